/*
 * Holds a list of per-channel signal readings, each a channel number and an int level. The list is
 * null until setWifi_sign stores the caller's list by reference.
 */
package com.in05.link.CCTV.bean;

import java.util.List;

public class WiFiData {


    private List<WifiSign> wifi_sign;

    public void setWifi_sign(List<WifiSign> wifi_sign) {
        this.wifi_sign = wifi_sign;
    }

    public List<WifiSign> getWifi_sign() {
        return wifi_sign;
    }

    /**
     * Non-static inner class, so each WifiSign has to be created through an enclosing WiFiData
     * instance. Its chn and level fields default to 0.
     */
    public class WifiSign {

        private int chn;
        private int level;

        public void setChn(int chn) {
            this.chn = chn;
        }

        public int getChn() {
            return chn;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }
    }
}
