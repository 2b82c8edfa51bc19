package com.in05.link.CCTV.guide.model;

/**
 * The options of a highlight (HighLight.getOptions()); the guide pages shown so far set none.
 */
public class HighlightOptions {
}
