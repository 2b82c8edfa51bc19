/*
 * View callbacks for an alarm IO count update and a pause-refresh setting.
 */
package com.in05.link.CCTV.mvp.view;

public interface PandaDeviceActivityInterface {
    void updateAlarmIOUI(int num);
    void setIsPauseRefresh();
}
