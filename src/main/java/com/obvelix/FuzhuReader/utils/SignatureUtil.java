/*
 * Computes request signatures for the server API. Each public method passes its arguments to sign
 * in parameter order, and sign joins their string forms with "&" and returns the MD5 of that UTF-8
 * text as 32 lowercase hex characters. The method and url are always the last two fields, so
 * endpoints with the same parameter shape still get different digests. Any change of a single
 * character in any field changes the whole digest, so values must be passed in exactly the form
 * the server signs.
 */
package com.obvelix.FuzhuReader.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 接口签名：每个接口一个方法，参数为 consumerKey、时间戳、接口参数、请求方式、接口地址，
 * 返回全部参数以 "&" 连接后的MD5（32位小写十六进制）
 */
public class SignatureUtil {

    /**
     * For example, sign("k", "123", "u9", "POST", "/a") hashes the text "k&123&u9&POST&/a".
     */
    private static String sign(Object... values) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            // The separator goes only between values, so n values produce n − 1 ampersands, and an
            // empty value leaves "&&".
            if (i > 0) {
                builder.append('&');
            }
            // append(Object) uses String.valueOf, so a null argument adds the text "null" and
            // numbers add their decimal digits.
            builder.append(values[i]);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(builder.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps each byte to 0–255, so every byte prints as exactly two hex
                // digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected to run; if it
            // does, it surfaces as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Seven fields, with bID, cID and uID in that order; pubchapter uses the identical shape.
     */
    public static String addBookShelf(String consumerKey, String timestamp, String bID, String cID, String uID, String method, String url) {
        return sign(consumerKey, timestamp, bID, cID, uID, method, url);
    }

    /**
     * Five fields with only uID, the same shape as booklist, myhome and userInfo, so only url
     * tells their digests apart.
     */
    public static String addCommentFuli(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * Seven fields; doWhat comes before minutes, and minutes is signed as the caller's text.
     */
    public static String addDayRead(String consumerKey, String timestamp, String uID, String doWhat, String minutes, String method, String url) {
        return sign(consumerKey, timestamp, uID, doWhat, minutes, method, url);
    }

    /**
     * Six fields, with uID before uniqueToken.
     */
    public static String addunique(String consumerKey, String timestamp, String uID, String uniqueToken, String method, String url) {
        return sign(consumerKey, timestamp, uID, uniqueToken, method, url);
    }

    /**
     * Six fields, with nDay after uID.
     */
    public static String afterDaySign(String consumerKey, String timestamp, String uID, String nDay, String method, String url) {
        return sign(consumerKey, timestamp, uID, nDay, method, url);
    }

    /**
     * rmb is signed as given, so "1" and "1.0" give different digests.
     */
    public static String aliFuzhu(String consumerKey, String timestamp, String uID, String itemID, String rmb, String method, String url) {
        return sign(consumerKey, timestamp, uID, itemID, rmb, method, url);
    }

    /**
     * doWhat comes before uID here, the reverse of getUserCountry.
     */
    public static String bookType(String consumerKey, String timestamp, String doWhat, String uID, String method, String url) {
        return sign(consumerKey, timestamp, doWhat, uID, method, url);
    }

    /**
     * The long timestamp is signed as its plain decimal digits.
     */
    public static String bookcata(String consumerKey, long timestamp, String bID, String isUpdate, String uID, String method, String url) {
        return sign(consumerKey, timestamp, bID, isUpdate, uID, method, url);
    }

    /**
     * Six fields, with columnID before uID.
     */
    public static String bookcolumn(String consumerKey, String timestamp, String columnID, String uID, String method, String url) {
        return sign(consumerKey, timestamp, columnID, uID, method, url);
    }

    /**
     * Long timestamp; bID, then lmID, then uID.
     */
    public static String bookindex(String consumerKey, long timestamp, String bID, String lmID, String uID, String method, String url) {
        return sign(consumerKey, timestamp, bID, lmID, uID, method, url);
    }

    /**
     * Five fields, uID only.
     */
    public static String booklist(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * prefer comes before uID.
     */
    public static String booksorts(String consumerKey, String timestamp, String prefer, String uID, String method, String url) {
        return sign(consumerKey, timestamp, prefer, uID, method, url);
    }

    /**
     * doWhat comes before uID, the same order as bookType.
     */
    public static String changeTask(String consumerKey, String timestamp, String doWhat, String uID, String method, String url) {
        return sign(consumerKey, timestamp, doWhat, uID, method, url);
    }

    /**
     * Eight fields: prefer, uID, rank and pn sit between the timestamp and the method.
     */
    public static String commbooks(String consumerKey, String timestamp, String prefer, String uID, String rank, String pn, String method, String url) {
        return sign(consumerKey, timestamp, prefer, uID, rank, pn, method, url);
    }

    /**
     * The first field is clientId; four fields and no user.
     */
    public static String currency(String clientId, String timestamp, String method, String url) {
        return sign(clientId, timestamp, method, url);
    }

    /**
     * bList is one field, signed as a single string.
     */
    public static String delBookShelf(String consumerKey, String timestamp, String bList, String uID, String method, String url) {
        return sign(consumerKey, timestamp, bList, uID, method, url);
    }

    /**
     * uID comes before goID.
     */
    public static String detail(String consumerKey, String timestamp, String uID, String goID, String method, String url) {
        return sign(consumerKey, timestamp, uID, goID, method, url);
    }

    /**
     * Eight fields: bID, batch, cNoList, uID.
     */
    public static String downbatchfree(String consumerKey, String timestamp, String bID, String batch, String cNoList, String uID, String method, String url) {
        return sign(consumerKey, timestamp, bID, batch, cNoList, uID, method, url);
    }

    /**
     * uID comes first here, before bID and cID, unlike addBookShelf.
     */
    public static String downnum(String consumerKey, String timestamp, String uID, String bID, String cID, String method, String url) {
        return sign(consumerKey, timestamp, uID, bID, cID, method, url);
    }

    /**
     * newUBirthday follows uID.
     */
    public static String editUserBirthday(String consumerKey, String timestamp, String uID, String newUBirthday, String method, String url) {
        return sign(consumerKey, timestamp, uID, newUBirthday, method, url);
    }

    /**
     * Only uID is signed; no name value enters the digest.
     */
    public static String editUserName(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * Eight fields, in the same order as editUserPwd and userAnnul.
     */
    public static String editUserPhone(String consumerKey, String timestamp, String uID, String pNo, String dCode, String vCode, String method, String url) {
        return sign(consumerKey, timestamp, uID, pNo, dCode, vCode, method, url);
    }

    /**
     * No password value enters the digest; the shape matches editUserPhone.
     */
    public static String editUserPwd(String consumerKey, String timestamp, String uID, String pNo, String dCode, String vCode, String method, String url) {
        return sign(consumerKey, timestamp, uID, pNo, dCode, vCode, method, url);
    }

    /**
     * newUSex follows uID.
     */
    public static String editUserSex(String consumerKey, String timestamp, String uID, String newUSex, String method, String url) {
        return sign(consumerKey, timestamp, uID, newUSex, method, url);
    }

    /**
     * Only uID is signed.
     */
    public static String editUserSig(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * Long timestamp; page comes before uID.
     */
    public static String elitebook(String consumerKey, long timestamp, String page, String uID, String method, String url) {
        return sign(consumerKey, timestamp, page, uID, method, url);
    }

    /**
     * bID, cID, cNum, then uID.
     */
    public static String evokebatchfree(String consumerKey, String timestamp, String bID, String cID, String cNum, String uID, String method, String url) {
        return sign(consumerKey, timestamp, bID, cID, cNum, uID, method, url);
    }

    /**
     * bID, cNoList, then uID.
     */
    public static String evokeselectfree(String consumerKey, String timestamp, String bID, String cNoList, String uID, String method, String url) {
        return sign(consumerKey, timestamp, bID, cNoList, uID, method, url);
    }

    /**
     * uID then doWhat, the same shape as getUserCountry and motivateRead.
     */
    public static String freshGitt(String consumerKey, String timestamp, String uID, String doWhat, String method, String url) {
        return sign(consumerKey, timestamp, uID, doWhat, method, url);
    }

    /**
     * No uID; pNo, dCode and country are signed.
     */
    public static String getSMSCode(String consumerKey, String timestamp, String pNo, String dCode, String country, String method, String url) {
        return sign(consumerKey, timestamp, pNo, dCode, country, method, url);
    }

    /**
     * uID then doWhat.
     */
    public static String getUserCountry(String consumerKey, String timestamp, String uID, String doWhat, String method, String url) {
        return sign(consumerKey, timestamp, uID, doWhat, method, url);
    }

    /**
     * uID then pn.
     */
    public static String hdBalance(String consumerKey, String timestamp, String uID, String pn, String method, String url) {
        return sign(consumerKey, timestamp, uID, pn, method, url);
    }

    /**
     * uID, bID, then doWhat.
     */
    public static String hdUnlock(String consumerKey, String timestamp, String uID, String bID, String doWhat, String method, String url) {
        return sign(consumerKey, timestamp, uID, bID, doWhat, method, url);
    }

    /**
     * The first field is clientId; only prefer is signed, with no user.
     */
    public static String hotbookss(String clientId, String timestamp, String prefer, String method, String url) {
        return sign(clientId, timestamp, prefer, method, url);
    }

    /**
     * imei is the only field besides the key, timestamp, method and url.
     */
    public static String imeiadd(String consumerKey, String timestamp, String imei, String method, String url) {
        return sign(consumerKey, timestamp, imei, method, url);
    }

    /**
     * uID only.
     */
    public static String inviteInfo(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * uID then pn.
     */
    public static String inviteList(String consumerKey, String timestamp, String uID, String pn, String method, String url) {
        return sign(consumerKey, timestamp, uID, pn, method, url);
    }

    /**
     * uID then pn.
     */
    public static String keyBooks(String consumerKey, String timestamp, String uID, String pn, String method, String url) {
        return sign(consumerKey, timestamp, uID, pn, method, url);
    }

    /**
     * pn comes before uID here, unlike hdBalance.
     */
    public static String lastchapter(String consumerKey, String timestamp, String bID, String pn, String uID, String method, String url) {
        return sign(consumerKey, timestamp, bID, pn, uID, method, url);
    }

    /**
     * Eleven fields, the longest: prefer, uID, bt, vip, state, rank, pn.
     */
    public static String listcommbook(String consumerKey, String timestamp, String prefer, String uID, String bt, String vip, String state, String rank, String pn, String method, String url) {
        return sign(consumerKey, timestamp, prefer, uID, bt, vip, state, rank, pn, method, url);
    }

    /**
     * uID then pn, the same shape as memberLog.
     */
    public static String loglist(String consumerKey, String timestamp, String uID, String pn, String method, String url) {
        return sign(consumerKey, timestamp, uID, pn, method, url);
    }

    /**
     * uID then pn, the same shape as loglist.
     */
    public static String memberLog(String consumerKey, String timestamp, String uID, String pn, String method, String url) {
        return sign(consumerKey, timestamp, uID, pn, method, url);
    }

    /**
     * uID then doWhat.
     */
    public static String motivateRead(String consumerKey, String timestamp, String uID, String doWhat, String method, String url) {
        return sign(consumerKey, timestamp, uID, doWhat, method, url);
    }

    /**
     * uID only.
     */
    public static String myhome(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * Four fields only, the same as qqinterLogOn, wechatLogOn and weiborLogOn.
     */
    public static String operatorLogOnsign(String consumerKey, String timestamp, String method, String url) {
        return sign(consumerKey, timestamp, method, url);
    }

    /**
     * uID only.
     */
    public static String orderFuzhu(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * Same order as addBookShelf.
     */
    public static String pubchapter(String consumerKey, String timestamp, String bID, String cID, String uID, String method, String url) {
        return sign(consumerKey, timestamp, bID, cID, uID, method, url);
    }

    /**
     * account and pwd are signed exactly as passed in.
     */
    public static String pwdLogOn(String consumerKey, String timestamp, String account, String pwd, String method, String url) {
        return sign(consumerKey, timestamp, account, pwd, method, url);
    }

    /**
     * Four fields, no user.
     */
    public static String qqinterLogOn(String consumerKey, String timestamp, String method, String url) {
        return sign(consumerKey, timestamp, method, url);
    }

    /**
     * The long timestamp, int pn and long intBhSynTime are appended as decimal text, so pn 2
     * becomes "2".
     */
    public static String shelfbooks(String consumerKey, long timestamp, String uID, int pn, long intBhSynTime, String method, String url) {
        return sign(consumerKey, timestamp, uID, pn, intBhSynTime, method, url);
    }

    /**
     * uID only.
     */
    public static String signInfo(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * uID only.
     */
    public static String tokenLogOn(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * Same shape as editUserPhone.
     */
    public static String userAnnul(String consumerKey, String timestamp, String uID, String pNo, String dCode, String vCode, String method, String url) {
        return sign(consumerKey, timestamp, uID, pNo, dCode, vCode, method, url);
    }

    /**
     * uID only.
     */
    public static String userInfo(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * No uID; pNo, dCode, vCode, the same as vCodeLogOn.
     */
    public static String userRestore(String consumerKey, String timestamp, String pNo, String dCode, String vCode, String method, String url) {
        return sign(consumerKey, timestamp, pNo, dCode, vCode, method, url);
    }

    /**
     * Same shape as userRestore.
     */
    public static String vCodeLogOn(String consumerKey, String timestamp, String pNo, String dCode, String vCode, String method, String url) {
        return sign(consumerKey, timestamp, pNo, dCode, vCode, method, url);
    }

    /**
     * uID only.
     */
    public static String wechatBind(String consumerKey, String timestamp, String uID, String method, String url) {
        return sign(consumerKey, timestamp, uID, method, url);
    }

    /**
     * Four fields, no user.
     */
    public static String wechatLogOn(String consumerKey, String timestamp, String method, String url) {
        return sign(consumerKey, timestamp, method, url);
    }

    /**
     * Four fields, no user.
     */
    public static String weiborLogOn(String consumerKey, String timestamp, String method, String url) {
        return sign(consumerKey, timestamp, method, url);
    }
}
