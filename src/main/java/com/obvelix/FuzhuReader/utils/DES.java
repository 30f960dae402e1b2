// 密码设置：Cipher "DES/ECB/PKCS5Padding"，密钥取 key 的UTF-8字节前8位（DESKeySpec），密文为Base64文本，明文UTF-8。
package com.obvelix.FuzhuReader.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 章节文件解密（服务端以相同设置加密 CTXT）
 */
public class DES {

    public static String decryptDES(String decryptString, String decryptKey) throws Exception {
        // A key shorter than 8 UTF-8 bytes makes DESKeySpec throw InvalidKeyException, which
        // reaches the caller.
        DESKeySpec keySpec = new DESKeySpec(decryptKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(keySpec));
        // Base64.DEFAULT tolerates line breaks in the text; a wrong key or damaged text can make
        // doFinal throw, which also reaches the caller.
        byte[] plain = cipher.doFinal(Base64.decode(decryptString, Base64.DEFAULT));
        return new String(plain, StandardCharsets.UTF_8);
    }
}
