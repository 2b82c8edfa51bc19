package com.pelnodor.languagelib;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Keeps the app's chosen language (a LanguageType code) in preferences and applies its Locale to
 * the app's resources and to Locale.getDefault(). LANGUAGE_FOLLOW_SYSTEM (0) uses the phone's
 * own language. init(Context) must run before getInstance().
 */
public class MultiLanguageUtil {

    private static final String PREFS_NAME = "MultiLanguage";
    private static final String KEY_LANGUAGE_TYPE = "languageType";

    private static MultiLanguageUtil instance;

    private Context mContext;

    private MultiLanguageUtil(Context context) {
        mContext = context;
    }

    public static void init(Context context) {
        instance = new MultiLanguageUtil(context.getApplicationContext());
    }

    public static MultiLanguageUtil getInstance() {
        return instance;
    }

    /**
     * The saved LanguageType code; LANGUAGE_FOLLOW_SYSTEM until one is chosen.
     */
    public int getLanguageType() {
        return getLanguageType(mContext);
    }

    private static int getLanguageType(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getInt(KEY_LANGUAGE_TYPE, LanguageType.LANGUAGE_FOLLOW_SYSTEM);
    }

    /**
     * Saves languageType and shows the app in its language from now on.
     */
    public void updateLanguage(int languageType) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(KEY_LANGUAGE_TYPE, languageType);
        editor.commit();

        Locale locale = getLanguageLocale();
        Resources resources = mContext.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, displayMetrics);
        Locale.setDefault(locale);
    }

    /**
     * The Locale of the saved language; the phone's own for LANGUAGE_FOLLOW_SYSTEM.
     */
    public Locale getLanguageLocale() {
        return getLocale(getLanguageType());
    }

    /**
     * The saved language as a locale name such as "en" or "zh_CN", as the push server is told.
     */
    public String getLanguageName(Context context) {
        return getLocale(getLanguageType(context)).toString();
    }

    private static Locale getLocale(int languageType) {
        switch (languageType) {
            case LanguageType.LANGUAGE_FOLLOW_SYSTEM:
                return getSystemLocale();
            case LanguageType.LANGUAGE_EN:
                return Locale.ENGLISH;
            case LanguageType.LANGUAGE_CHINESE_SIMPLIFIED:
                return Locale.SIMPLIFIED_CHINESE;
            case LanguageType.LANGUAGE_RUSSIAN:
                return new Locale("ru");
            case LanguageType.LANGUAGE_FRENCH:
                return Locale.FRENCH;
            case LanguageType.LANGUAGE_KOREAN:
                return Locale.KOREAN;
            case LanguageType.LANGUAGE_SPANISH:
                return new Locale("es");
            case LanguageType.LANGUAGE_POOTUGUESE:
                return new Locale("pt");
            case LanguageType.LANGUAGE_POLISH:
                return new Locale("pl");
            case LanguageType.LANGUAGE_CHINESE_TRADITIONAL:
                return Locale.TRADITIONAL_CHINESE;
            case LanguageType.LANGUAGE_CZECH:
                return new Locale("cs");
            case LanguageType.LANGUAGE_DANISH:
                return new Locale("da");
            case LanguageType.LANGUAGE_NEDERLAND:
                return new Locale("nl");
            case LanguageType.LANGUAGE_SUOMI:
                return new Locale("fi");
            case LanguageType.LANGUAGE_DEUTSCH:
                return Locale.GERMAN;
            case LanguageType.LANGUAGE_ITALIAH:
                return Locale.ITALIAN;
            case LanguageType.LANGUAGE_TURKISH:
                return new Locale("tr");
            case LanguageType.LANGUAGE_HEBREW:
                return new Locale("iw");
            default:
                return Locale.ENGLISH;
        }
    }

    /**
     * The phone's language, read from the system resources, since Locale.getDefault() holds the
     * app's choice once updateLanguage has run.
     */
    private static Locale getSystemLocale() {
        return Resources.getSystem().getConfiguration().locale;
    }
}
