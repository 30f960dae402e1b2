/*
 * Each method forwards to a UIUtils check and returns its answer unchanged: codes of 4 to 6
 * digits, 11-digit numbers starting 1[3-9], and other numbers of 5 to 20 digits.
 */
package com.obvelix.FuzhuReader.utils;

/**
 * 输入校验（注销恢复、换绑手机）：规则与 UIUtils 中的同名校验一致
 */
public class PwdRuleUtil {

    /** 注销恢复页的验证码 */
    public static boolean cancelcheckPwd(String code) {
        return UIUtils.checkCode(code);
    }

    public static boolean checkCode(String code) {
        return UIUtils.checkCode(code);
    }

    public static boolean isPhone(String phone) {
        return UIUtils.isPhone(phone);
    }

    public static boolean newPhone(String phone) {
        return UIUtils.newPhone(phone);
    }
}
