/*
 * Hashes text to a 32-character lowercase hex MD5 of its UTF-8 bytes. getKey hashes the class name
 * joined directly to the key with no separator, so class "a.B" with key "c" gives the same result
 * as "a.Bc".
 */
package com.garvarel.library.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 工具
 */
public class MD5Utils {

    /**
     * 由类名和关键字生成的键（32位小写MD5），用作本地文件名
     */
    public static String getKey(Class<?> clazz, String key) {
        return md5(clazz.getName() + key);
    }

    public static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // The mask gives values 0 to 255, so byte -1 prints as "ff". Each of the 16 digest
                // bytes adds two digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
