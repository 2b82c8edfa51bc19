package com.in05.link.CCTV.bean.initAppInfo;

/**
 * The inviewUser part of the app info; the app reads none of its fields.
 */
public class InviewUser {
}
