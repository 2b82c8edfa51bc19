/*
 * Marker interface with no methods, so implementing it adds no behavior.
 */
package com.in05.link.CCTV.mvp.view;

public interface PandaDeviceWindowInterfase {
}
