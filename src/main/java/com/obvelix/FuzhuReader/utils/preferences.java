/*
 * Stores small app settings in Android SharedPreferences through static get/set pairs. Most pairs
 * open a private file named after their key constant and keep one value under that same key, so
 * each setting lives in its own file; getBoolean/getString share the "config" file, while
 * getlogin, getExhibit, getTextRead and getPayType open their constant's file but take the entry
 * key from the caller. Setters use apply(), which updates memory at once and writes to disk in the
 * background, so an immediate get sees the new value. Getters fall back to a fixed or caller-given
 * default.
 */
package com.obvelix.FuzhuReader.utils;

import android.content.Context;

/**
 * shared数据管理类
 */

public class preferences {

    /**
     * These string values are written to disk as file names and keys, so changing one leaves data
     * saved under the old string unreachable; the Java constant names can be renamed freely.
     */
    public static final String LOCALTIME = "locatime";
    public static final String FREETIME = "freetime";
    public static final String READTIEM = "readtime";
    public static final String READDAY = "readday";
    public static final String NEWGIFTBAG = "newgiftbag";
    public static final String YINSIQUANXIAN = "yinsiquanxian";
    public static final String LOGINMETHOD = "loginmethod";
    public static final String LOGINUNAME = "loginuname";
    public static final String CALLBACK = "callback";
    public static final String LOGINPHONE = "loginphone";
    /**
     * Used only as a file name; the entry keys inside it come from getlogin/setlogin callers.
     */
    public static final String LOGIN_TYPE = "login";//登录
    public static final String EXHIBIT = "exhibit";
    public static final String TEXTREAD = "simple";//阅读方式
    public static final String PAYTYPE = "pay";//购买类型
    public static final String CLASSIFICATION = "classification";
    /**
     * Shared file for the caller-keyed getBoolean/setBoolean and getString/setString pairs; using
     * one key with both types here makes the later typed get throw ClassCastException.
     */
    public static final String PREF_NAME = "config";
    public static final String CHOICENESS = "choiceness";
    public static final String READINGGUIDE = "readingguide";
    public static final String SIGNREMIND = "signremind";
    public static final String SIGNREMINDTIME = "signremindtime";
    public static final String ISUNIQUE="isunique";//是否登录
    public static final String UNIQUETOKEN="uniquetoken";//token值
    public static final String IMEIVALUE="imeivalue";//机器码值
    public static final String ANDROIDID="androidid";//机器码值
    public static final String SPREADTAG="spreadtag";//渠道标签tag
    /**
     * 设置本地时间
     *
     * @param context
     * @param isFirst
     */

    public static void setLOCALTIME(Context context, long isFirst) {
        // Overwrites any earlier value; getLOCALTIME returns 0 when nothing is stored, so a stored
        // 0 and a never-set value read the same.
        context.getSharedPreferences(LOCALTIME, Context.MODE_PRIVATE)
                .edit()
                .putLong(LOCALTIME, isFirst)
                .apply();
    }

    /**
     * 获取本地时间
     *
     * @param context
     * @return
     */
    public static long getLOCALTIME(Context context) {
        return context.getSharedPreferences(LOCALTIME, Context.MODE_PRIVATE)
                .getLong(LOCALTIME, 0);
    }


    /**
     * 设置免费时间
     *
     * @param context
     * @param isFirst
     */

    public static void setFREETIME(Context context, long isFirst) {
        // Same one-value-per-file pattern as setLOCALTIME; despite the parameter name isFirst, any
        // long is stored as given.
        context.getSharedPreferences(FREETIME, Context.MODE_PRIVATE)
                .edit()
                .putLong(FREETIME, isFirst)
                .apply();
    }

    /**
     * 获取免费时间
     *
     * @param context
     * @return
     */
    public static long getFREETIME(Context context) {
        return context.getSharedPreferences(FREETIME, Context.MODE_PRIVATE)
                .getLong(FREETIME, 0);
    }

    /**
     * 设置阅读时间
     *
     * @param context
     * @param isFirst
     */

    public static void setREADTIEM(Context context, long isFirst) {
        // Writes to the "readtime" file and key; getREADTIEM returns 0 until this has run.
        context.getSharedPreferences(READTIEM, Context.MODE_PRIVATE)
                .edit()
                .putLong(READTIEM, isFirst)
                .apply();
    }

    /**
     * 获取阅读时间
     *
     * @param context
     * @return
     */
    public static long getREADTIEM(Context context) {
        return context.getSharedPreferences(READTIEM, Context.MODE_PRIVATE)
                .getLong(READTIEM, 0);
    }

    /**
     * 设置阅读天数
     *
     * @param context
     * @param isFirst
     */

    public static void setREADDAY(Context context, long isFirst) {
        // Stored as a long count; getREADDAY reads the same file and key and returns 0 before the
        // first call.
        context.getSharedPreferences(READDAY, Context.MODE_PRIVATE)
                .edit()
                .putLong(READDAY, isFirst)
                .apply();
    }

    /**
     * 获取阅读天数
     *
     * @param context
     * @return
     */
    public static long getREADDAY(Context context) {
        return context.getSharedPreferences(READDAY, Context.MODE_PRIVATE)
                .getLong(READDAY, 0);
    }

    /**
     * 新人礼包
     *
     * @param context
     * @param isFirst
     */
    public static void setNewgiftbag(Context context, long isFirst) {
        // Any long is accepted; getNewgiftbag returns 0 when unset, so only a non-zero value can
        // be told apart from no record.
        context.getSharedPreferences(NEWGIFTBAG, Context.MODE_PRIVATE)
                .edit()
                .putLong(NEWGIFTBAG, isFirst)
                .apply();
    }

    public static long getNewgiftbag(Context context) {
        return context.getSharedPreferences(NEWGIFTBAG, Context.MODE_PRIVATE)
                .getLong(NEWGIFTBAG, 0);
    }

    /**
     * 隐私权限
     *
     * @param context
     * @param isFirst
     */
    public static void setYinsiquanxian(Context context, long isFirst) {
        // Same pattern as setNewgiftbag in the "yinsiquanxian" file; getYinsiquanxian returns 0
        // until a value is written.
        context.getSharedPreferences(YINSIQUANXIAN, Context.MODE_PRIVATE)
                .edit()
                .putLong(YINSIQUANXIAN, isFirst)
                .apply();
    }

    public static long getYinsiquanxian(Context context) {
        return context.getSharedPreferences(YINSIQUANXIAN, Context.MODE_PRIVATE)
                .getLong(YINSIQUANXIAN, 0);
    }

    /**
     * 登录方式
     *
     * @param context
     * @param methos
     */

    public static void setLoginmethod(Context context, String methos) {
        // Passing null removes the entry under SharedPreferences rules, so getLoginmethod falls
        // back to "aly" again.
        context.getSharedPreferences(LOGINMETHOD, Context.MODE_PRIVATE)
                .edit()
                .putString(LOGINMETHOD, methos)
                .apply();
    }

    public static String getLoginmethod(Context context) {
        return context.getSharedPreferences(LOGINMETHOD, Context.MODE_PRIVATE)
                .getString(LOGINMETHOD, "aly");
    }

    /**
     * 登录名称
     *
     * @param context
     * @param name
     */

    public static void setLoginuname(Context context, String name) {
        context.getSharedPreferences(LOGINUNAME, Context.MODE_PRIVATE)
                .edit()
                .putString(LOGINUNAME, name)
                .apply();
    }

    /**
     * Never returns null: storing null removes the entry, after which the built-in placeholder
     * name comes back.
     */
    public static String getLoginuname(Context context) {
        return context.getSharedPreferences(LOGINUNAME, Context.MODE_PRIVATE)
                .getString(LOGINUNAME, "伯乐");
    }

    /**
     * 登录电话
     *
     * @param context
     * @param phone
     */

    public static void setLoginphone(Context context, String phone) {
        context
                .getSharedPreferences(LOGINPHONE, Context.MODE_PRIVATE)
                .edit()
                .putString(LOGINPHONE, phone)
                .apply();
    }

    /**
     * Falls back to the string "0" rather than an empty string, so a missing phone reads as "0".
     */
    public static String getLoginphone(Context context) {
        return context
                .getSharedPreferences(LOGINPHONE, Context.MODE_PRIVATE)
                .getString(LOGINPHONE, "0");
    }

    /**
     * Reads one boolean from the "callback" file; false until setCallback stores true.
     */
    public static boolean getCallback(Context context) {
        return context
                .getSharedPreferences(CALLBACK, Context.MODE_PRIVATE)
                .getBoolean(CALLBACK, false);
    }

    public static void setCallback(Context context, boolean callback) {
        context
                .getSharedPreferences(CALLBACK, Context.MODE_PRIVATE)
                .edit()
                .putBoolean(CALLBACK, callback)
                .apply();

    }


    /**
     * SharedPreferences工具类
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Caller-keyed boolean in the shared "config" file; defValue is returned only when the key
        // is absent, not when it holds false.
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Same as getBoolean but in the "login" file, so an identical key here and in "config" are
     * separate entries.
     */
    public static boolean getlogin(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(LOGIN_TYPE, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setlogin(Context context, String key, boolean value) {
        context.getSharedPreferences(LOGIN_TYPE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Caller-keyed boolean in the "exhibit" file, kept apart from "config" and "login" entries
     * with the same key.
     */
    public static boolean getExhibit(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(EXHIBIT, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setExhibit(Context context, String key, boolean value) {
        context.getSharedPreferences(EXHIBIT, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * Caller-keyed string in "config"; the result can be null only if defValue is null.
     */
    public static String getString(Context context, String key, String defValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /**
     * 阅读方式简装
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getTextRead(Context context, String key, boolean defValue) {
        // The file is "simple", taken from TEXTREAD; the entry key comes from the caller.
        return context.getSharedPreferences(TEXTREAD, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setTextRead(Context context, String key, boolean value) {
        context.getSharedPreferences(TEXTREAD, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * 购买类型
     *
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static boolean getPayType(Context context, String key, boolean defValue) {
        // Caller-keyed boolean in the "pay" file named by PAYTYPE.
        return context.getSharedPreferences(PAYTYPE, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void setPayType(Context context, String key, boolean value) {
        context.getSharedPreferences(PAYTYPE, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    /**
     * 分类页面分类选择
     *
     * @param context
     * @param classification
     */
    public static void setClassification(Context context, String classification) {
        context.getSharedPreferences(CLASSIFICATION, Context.MODE_PRIVATE)
                .edit()
                .putString(CLASSIFICATION, classification)
                .apply();
    }

    /**
     * Returns an empty string before the first setClassification call.
     */
    public static String getClassification(Context context) {
        return context.getSharedPreferences(CLASSIFICATION, Context.MODE_PRIVATE)
                .getString(CLASSIFICATION, "");
    }

    /**
     * 精选页面选中的tab
     *
     * @param context
     * @param choiceness
     */
    public static void setChoiceness(Context context, int choiceness) {
        context.getSharedPreferences(CHOICENESS, Context.MODE_PRIVATE)
                .edit()
                .putInt(CHOICENESS, choiceness)
                .apply();
    }

    /**
     * Stores an int in its own file; 0 is returned before any setChoiceness call, the same as a
     * stored 0.
     */
    public static int getChoiceness(Context context) {
        return context.getSharedPreferences(CHOICENESS, Context.MODE_PRIVATE)
                .getInt(CHOICENESS, 0);
    }

    /**
     * Unlike the other fixed-key getters, the fallback comes from the caller instead of being
     * built in.
     */
    public static boolean getReadingGuide(Context context, boolean defValue) {
        return context.getSharedPreferences(READINGGUIDE, Context.MODE_PRIVATE).getBoolean(READINGGUIDE, defValue);
    }

    public static void setReadingGuide(Context context, boolean value) {
        context.getSharedPreferences(READINGGUIDE, Context.MODE_PRIVATE).edit().putBoolean(READINGGUIDE, value).apply();
    }

    /**
     * Kept in a separate file from setSignremind's count, so the time and the count are written
     * and read independently.
     */
    public static void setSignremindtime(Context context, long time) {
        context.getSharedPreferences(SIGNREMINDTIME, Context.MODE_PRIVATE)
                .edit()
                .putLong(SIGNREMINDTIME, time)
                .apply();
    }

    public static long getSignremindtime(Context context) {
        return context.getSharedPreferences(SIGNREMINDTIME, Context.MODE_PRIVATE)
                .getLong(SIGNREMINDTIME, 0);
    }

    /**
     * 签到提醒次数
     *
     * @param context
     * @param value
     */
    public static void setSignremind(Context context, int value) {
        context.getSharedPreferences(SIGNREMIND, Context.MODE_PRIVATE)
                .edit()
                .putInt(SIGNREMIND, value)
                .apply();
    }

    /**
     * Returns 0 before the first setSignremind call.
     */
    public static int getSignremind(Context context) {
        return context.getSharedPreferences(SIGNREMIND, Context.MODE_PRIVATE)
                .getInt(SIGNREMIND, 0);
    }
    /**
     * 是否登录
     * @param context
     * @param value
     */
    public static void setIsunique(Context context, String value) {
        context.getSharedPreferences(ISUNIQUE, Context.MODE_PRIVATE)
                .edit()
                .putString(ISUNIQUE, value)
                .apply();
    }

    /**
     * Login state is kept as a string, not a boolean; an unset value reads as "0", so checks
     * compare strings.
     */
    public static String getIsunique(Context context) {
        return context.getSharedPreferences(ISUNIQUE, Context.MODE_PRIVATE)
                .getString(ISUNIQUE, "0");
    }
    /**
     * 保存Token
     * @param context
     * @param value
     */
    public static void setUniquetoken(Context context, String value) {
        context.getSharedPreferences(UNIQUETOKEN, Context.MODE_PRIVATE)
                .edit()
                .putString(UNIQUETOKEN, value)
                .apply();
    }

    /**
     * Empty string when no token has been saved; storing null removes the entry and brings the
     * empty default back.
     */
    public static String getUniquetoken(Context context) {
        return context.getSharedPreferences(UNIQUETOKEN, Context.MODE_PRIVATE)
                .getString(UNIQUETOKEN, "");
    }
    /**
     * 保存机器码
     * @param context
     * @param value
     */
    public static void setImeivalue(Context context, String value) {
        context.getSharedPreferences(IMEIVALUE, Context.MODE_PRIVATE)
                .edit()
                .putString(IMEIVALUE, value)
                .apply();
    }

    /**
     * Same empty-string fallback as getUniquetoken, in the "imeivalue" file.
     */
    public static String getImeivalue(Context context) {
        return context.getSharedPreferences(IMEIVALUE, Context.MODE_PRIVATE)
                .getString(IMEIVALUE, "");
    }

    /**
     * Stores the value as given; null removes the entry.
     */
    public static void setAndroidid(Context context, String value) {
        context.getSharedPreferences(ANDROIDID, Context.MODE_PRIVATE)
                .edit()
                .putString(ANDROIDID, value)
                .apply();
    }

    /**
     * Reads from the "androidid" file; empty until setAndroidid stores a value.
     */
    public static String getAndroidid(Context context) {
        return context.getSharedPreferences(ANDROIDID, Context.MODE_PRIVATE)
                .getString(ANDROIDID, "");
    }
    /**
     * 保存渠道标签Tag
     * @param context
     * @param value
     */
    public static void setSpreadtag(Context context, String value) {
        context.getSharedPreferences(SPREADTAG, Context.MODE_PRIVATE)
                .edit()
                .putString(SPREADTAG, value)
                .apply();
    }

    /**
     * Returns an empty string until setSpreadtag stores a tag.
     */
    public static String getSpreadtag(Context context) {
        return context.getSharedPreferences(SPREADTAG, Context.MODE_PRIVATE)
                .getString(SPREADTAG, "");
    }

}
