/*
 * Int constants that name selectable languages, one code per language, with zero reserved for
 * following the system language rather than a fixed one.
 */
package com.pelnodor.languagelib;

/**
 * 语言类型
 */
public class LanguageType {

    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;//跟随系统
    public static final int LANGUAGE_EN = 1;//英文
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;//中文
    public static final int LANGUAGE_RUSSIAN = 3;//俄语
    public static final int LANGUAGE_FRENCH = 4;//法语
    public static final int LANGUAGE_KOREAN = 5;//韩语
    /**
     * Codes are not contiguous; 6 and several later values are unassigned here, so treat these as
     * identifiers, not as array indices or a range.
     */
    public static final int LANGUAGE_SPANISH = 7;//西班牙语
    public static final int LANGUAGE_POOTUGUESE = 8;//葡萄牙语
    public static final int LANGUAGE_POLISH = 9;//波兰语
    public static final int LANGUAGE_CHINESE_TRADITIONAL = 14;//繁体中文
    public static final int LANGUAGE_CZECH = 16;//捷克语
    public static final int LANGUAGE_DANISH = 17;//丹麦语
    public static final int LANGUAGE_NEDERLAND = 18;//荷兰
    public static final int LANGUAGE_SUOMI = 22;//芬兰
    public static final int LANGUAGE_DEUTSCH = 23;//德语
    public static final int LANGUAGE_ITALIAH = 26;//意大利语
    public static final int LANGUAGE_TURKISH = 36;
    public static final int LANGUAGE_HEBREW = 40;

}
