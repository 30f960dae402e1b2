/*
 * Static helpers built around one application Context. init stores it, and getContext, inflate,
 * dp2px, getUUID and saveBmp2Gallery read it, so init must run before them. Size helpers derive
 * values from display density. Book files live under a fixed external-storage folder. Day
 * comparison, input rules (also reached through PwdRuleUtil) and reflective status bar flags round
 * out the class.
 */
package com.obvelix.FuzhuReader.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.icu.text.Transliterator;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.obvelix.FuzhuReader.PermissionUtils.PermissionUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * UI及通用工具类：全局Context、吐司、尺寸换算、设备标识、书籍文件、日期比较、输入校验、状态栏
 */
public class UIUtils {

    /** 一键登录SDK密钥 */
    public static final String ALP_KEY = "YOUR_ALP_KEY";

    /**
     * Null until init runs.
     */
    private static Context sContext;

    /**
     * 由ReaderApplication在onCreate中调用，保存全局Context
     */
    public static void init(Context context) {
        // Keeps the application context, so no Activity is held by this static field.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static View inflate(int layoutId) {
        // With no parent, the root element's layout params are not applied.
        return View.inflate(getContext(), layoutId, null);
    }

    // ---------------- 尺寸 ----------------

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: at density 2.75, 10 dp is 27.5 and becomes
        // 28.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPx(Context context, int dp) {
        // Not rounded: 3 dp at density 2.75 returns 8.25.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int px2dp(Context context, int px) {
        // Rounded to nearest the same way: 55 px at density 2.75 gives 20.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getPhoneWidthPixels(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getPhoneHeightPixels(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    /** 屏幕宽度，单位dp */
    public static float getScreenWidthDp(Activity activity) {
        DisplayMetrics metrics = getMetrics(activity);
        // For example, 1080 px at density 3.0 gives 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    /** 屏幕高度，单位dp */
    public static float getHeight(Activity activity) {
        DisplayMetrics metrics = getMetrics(activity);
        return metrics.heightPixels / metrics.density;
    }

    /** 状态栏高度，单位dp */
    public static float getStatusBarHeight(Activity activity) {
        // Divides the value from AutoUtils by density, so 75 at density 3.0 gives 25.
        return AutoUtils.getStatusBarHeight(activity) / getMetrics(activity).density;
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // A fresh DisplayMetrics is filled on each call, so results follow rotation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    // ---------------- 设备标识（/imei/add 返回后由 preferences 保存） ----------------

    /** 服务端分配的机器码 */
    public static String getIMEI(Context context) {
        return preferences.getImeivalue(context);
    }

    /** 服务端返回的androidID */
    public static String getAndroidId(Context context) {
        return preferences.getAndroidid(context);
    }

    /** 渠道标签 */
    public static String getSpreadtag(Context context) {
        return preferences.getSpreadtag(context);
    }

    /** 推送注册的设备token（PushHelper 注册成功后存入 preferences.UNIQUETOKEN） */
    public static String getdeviceToken(Context context) {
        return preferences.getUniquetoken(context);
    }

    /** 上报用的本机IMEI，读不到时用已保存的机器码 */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEIVALUE(Context context) {
        String imei = null;
        // The device id is read only when the phone-state permission is held.
        if (PermissionUtil.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            try {
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                imei = manager.getDeviceId();
            } catch (SecurityException e) {
                // Android 10起普通应用无法读取IMEI
            }
        }
        // A null device id, whether from a missing permission, a caught exception or the system,
        // falls back to the stored value.
        return imei == null ? preferences.getImeivalue(context) : imei;
    }

    /** 上报用的本机ANDROID_ID */
    public static String getImeiAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID becomes "", so getUUID always has bytes to hash.
        return androidId == null ? "" : androidId;
    }

    /** 本机固定的UUID（由ANDROID_ID生成） */
    public static String getUUID() {
        // nameUUIDFromBytes builds a name-based, MD5 UUID, so the same ANDROID_ID always yields
        // the same string.
        return UUID.nameUUIDFromBytes(getImeiAndroidId(getContext()).getBytes()).toString();
    }

    /** 机型 */
    public static String getPhoneName() {
        return Build.MODEL;
    }

    public static String getLang(Context context) {
        // Language code only, such as "zh", with no region.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives "" when package info is unavailable.
        return info == null ? "" : info.versionName;
    }

    public static String getVerName(Context context) {
        return getVersionName(context);
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Gives 0 when package info is unavailable.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Null lets the two callers choose their own defaults.
            return null;
        }
    }

    /** 接口缓存key：每个地址一个Service */
    public static String getApiKey(String host, Class<?> service) {
        // Service class com.x.Api with host "h" gives "com.x.Api@h", so one class used with two
        // hosts makes two keys.
        return service.getName() + "@" + host;
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Both no active network and a network that is not yet connected give false.
        return info != null && info.isConnected();
    }

    // ---------------- 书籍文件：<sd>/FZReader/FZBooks/<bID>/c<cID>.txt ----------------

    private static String getBooksDir() {
        // The trailing slash lets callers append bID directly.
        return Environment.getExternalStorageDirectory().getPath() + "/FZReader/FZBooks/";
    }

    /** 创建书籍目录 */
    public static void createSD(String bID) {
        // mkdirs also creates FZReader and FZBooks when they are missing, and does nothing if the
        // folder already exists.
        new File(getBooksDir() + bID).mkdirs();
    }

    /** 保存书籍文件 c<name>.txt（目录缓存传 "m"+bID，得到 cm<bID>.txt） */
    public static void put(String content, String name, String bID) {
        // For example, name "12" and bID "7" write FZBooks/7/c12.txt.
        CreateTxt.writeTxtToFile(content, getBooksDir() + bID + "/", "c" + name + ".txt");
    }

    /** 章节文件 c<cID>.txt 是否已存在 */
    public static boolean fileIsExists(String bID, String cID) {
        // Checks the same path that put creates when it is given cID as name.
        return new File(getBooksDir() + bID + "/c" + cID + ".txt").exists();
    }

    /** 删除书籍目录下的文件（相对路径） */
    public static void delFile(String path) {
        // path is relative to FZBooks, for example "7/c12.txt".
        new File(getBooksDir() + path).delete();
    }

    /** 读取整个文本文件，文件不存在时返回空串 */
    public static String ReadTxtFile(String path) {
        File file = new File(path);
        // Missing paths and directories both give "".
        if (!file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                out.write(buffer, 0, length);
            }
            // All bytes are collected first and decoded once, so UTF-8 characters split across
            // 8192-byte reads stay intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A read failure also gives "", which looks the same as an empty file.
            return "";
        }
    }

    /** <sd>/FZReader/<name> 是否存在 */
    public static boolean isExists(String name) {
        // Relative to FZReader, not to the books folder.
        return new File(Environment.getExternalStorageDirectory().getPath() + "/FZReader/" + name).exists();
    }

    /** 图片保存到 <sd>/FZReader/Photo/<name>.jpg 并通知图库 */
    @SuppressWarnings("deprecation")
    public static void saveBmp2Gallery(Bitmap bitmap, String name) {
        File dir = new File(Environment.getExternalStorageDirectory().getPath() + "/FZReader/Photo");
        // The folder must exist before FileOutputStream can create the file.
        dir.mkdirs();
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90; the stream closes when the try block ends.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            LogUtils.i("保存图片失败：" + e.getMessage());
            // After a failure no scan broadcast is sent.
            return;
        }
        // Uses the global context, so init must have run; the scan lets the gallery list the new
        // file.
        getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    // ---------------- 权限 ----------------

    public static void verifyStoragePermissions(Activity activity) {
        // Request code 1 identifies this result in the activity's permission callback.
        PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
    }

    public static void verifyCalendarPermissions(Activity activity) {
        // Request code 2 keeps this result apart from the storage request.
        PermissionUtil.requestPermissions(activity, new String[]{Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR}, 2);
    }

    // ---------------- 日期 ----------------

    /** 两个时间戳按自然日比较：now所在日期晚于saved返回1，同一天返回0，更早返回-1 */
    private static int compareDay(long now, long saved) {
        // A new formatter on each call, because SimpleDateFormat holds mutable state; it uses the
        // device time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        int today = Integer.parseInt(format.format(new Date(now)));
        int savedDay = Integer.parseInt(format.format(new Date(saved)));
        // yyyyMMdd is fixed-width with the year first, so integer order matches day order: 23:59
        // and 00:01 on the next day give 1, though they are two minutes apart.
        return Integer.compare(today, savedDay);
    }

    /** 签到提醒：是否已过一天 */
    public static int DataTime(long now, long saved) {
        return compareDay(now, saved);
    }

    /** 权限申请：是否已过一天 */
    public static int Date2Compare(long now, long saved) {
        return compareDay(now, saved);
    }

    /** 新人礼包：是否已过一天 */
    public static int DateCompare(long now, long saved) {
        return compareDay(now, saved);
    }

    /** 毫秒时间戳比较："1" 前者晚，"0" 相同，"-1" 前者早 */
    public static String CompareTIME(String first, String second) {
        // Both strings must parse as long; null or non-numeric text throws NumberFormatException.
        return String.valueOf(Long.compare(Long.parseLong(first), Long.parseLong(second)));
    }

    /** 毫秒时间戳转 yyyy-MM-dd HH:mm:ss（与 TimeUtils 同为东八区） */
    public static String DataToTime(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // Fixed to GMT+08 whatever the device zone is, unlike compareDay.
        format.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        return format.format(new Date(Long.parseLong(time)));
    }

    /** 当前时间（毫秒），书架同步时间 */
    public static long getCTime() {
        return System.currentTimeMillis();
    }

    // ---------------- 文本 ----------------

    /** 简体转繁体 */
    public static String change(String text) {
        // android.icu.text.Transliterator exists from API 29, so older devices get the text back
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return text;
        }
        // Creates a new transliterator instance on each call.
        return Transliterator.getInstance("Simplified-Traditional").transliterate(text);
    }

    /** 手机号中间四位打星号 */
    public static String getStarMobile(String mobile) {
        // Null or input shorter than 11 characters comes back unchanged.
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        // "13812345678" becomes "138****5678"; longer input keeps only its first 3 and last 4
        // characters.
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** 去掉价格末尾多余的0和小数点 */
    public static String subZeroAndDot(String number) {
        // indexOf > 0 skips strings without a dot, so "100" keeps its zeros, and it also skips
        // ".5".
        if (number != null && number.indexOf('.') > 0) {
            // "12.50" becomes "12.5", and "12.00" becomes "12." and then "12".
            number = number.replaceAll("0+$", "").replaceAll("\\.$", "");
        }
        return number;
    }

    // ---------------- 输入校验 ----------------

    /** 账户不少于4个字符 */
    public static boolean checkAccount(String account) {
        // Trimmed, so padding spaces do not count toward the 4.
        return account != null && account.trim().length() >= 4;
    }

    /** 密码不少于6位 */
    public static boolean checkPwd(String pwd) {
        // Not trimmed, so spaces count toward the 6.
        return pwd != null && pwd.length() >= 6;
    }

    /** 短信验证码：4-6位数字 */
    public static boolean checkCode(String code) {
        // Pattern.matches needs the whole string to match: "12345" passes and "12a4" fails.
        return code != null && Pattern.matches("\\d{4,6}", code);
    }

    /** 昵称：2-12位 */
    public static boolean checkName(String name) {
        // Length is measured after trimming, in UTF-16 units.
        return name != null && name.trim().length() >= 2 && name.trim().length() <= 12;
    }

    /** 国内手机号（+86） */
    public static boolean isPhone(String phone) {
        // Exactly 11 digits: 1, then 3–9, then nine more.
        return phone != null && Pattern.matches("1[3-9]\\d{9}", phone);
    }

    /** 境外手机号（其他区号）：5-20位数字 */
    public static boolean newPhone(String phone) {
        // Digits only, so "+" or spaces fail.
        return phone != null && Pattern.matches("\\d{5,20}", phone);
    }

    /** 点击位置不在输入框内时需要隐藏键盘 */
    public static boolean isShouldHideInput(View view, MotionEvent event) {
        // A focus that is not an EditText never asks for the keyboard to hide.
        if (!(view instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        // The event's x and y are compared with the view's window position, so the event must be
        // in window coordinates, as events seen by the root view are.
        view.getLocationInWindow(location);
        float x = event.getX();
        float y = event.getY();
        // Points on the edges count as inside; only points strictly outside give true.
        return x < location[0] || x > location[0] + view.getWidth()
                || y < location[1] || y > location[1] + view.getHeight();
    }

    // ---------------- 状态栏 ----------------

    /** 沉浸式状态栏：由窗口绘制状态栏背景 */
    public static void getWindow(Window window) {
        // Without this flag the window does not draw a status bar color set on it.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    }

    /** 魅族Flyme状态栏深色图标，其他系统无效果 */
    public static void FlymeSetStatusBarLightMode(Window window, boolean dark) {
        try {
            WindowManager.LayoutParams params = window.getAttributes();
            // The fields exist only on one vendor's system; elsewhere getDeclaredField throws and
            // the catch turns the call into a no-op.
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // A static field, so it is read with a null target.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(params);
            // Sets or clears only the dark-icon bit and leaves the other flags in the field
            // untouched.
            meizuFlags.setInt(params, dark ? value | bit : value & ~bit);
            // The params are applied to the window only after setAttributes.
            window.setAttributes(params);
        } catch (Exception e) {
            // 非Flyme系统
        }
    }

    /** 小米MIUI状态栏深色图标，其他系统无效果 */
    public static void MIUISetStatusBarLightMode(Window window, boolean dark) {
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // getInt reads a static field, so its argument is ignored.
            int darkModeFlag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark-mode bit changes: it is set to the
            // flag or cleared to 0.
            setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
        } catch (Exception e) {
            // 非MIUI系统
        }
    }
}
