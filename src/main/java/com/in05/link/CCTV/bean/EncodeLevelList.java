/*
 * Wraps a single encoder level int, stored and returned unchanged.
 */
package com.in05.link.CCTV.bean;

public class EncodeLevelList {
    private int encoder_level;//编码等级列表 0=main 1=basice baseine 2=high",

    public void setEncoder_level(int encoder_level) {
        this.encoder_level = encoder_level;
    }

    public int getEncoder_level() {
        return encoder_level;
    }
}
