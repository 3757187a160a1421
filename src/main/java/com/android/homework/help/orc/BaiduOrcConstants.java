/*
 * Constant strings: an OAuth grant type and a public cloud API key and secret key.
 */
package com.android.homework.help.orc;

public class BaiduOrcConstants {

    public static final String CLIENT_CREDENTIALS="client_credentials";
    // 您使用的公有云的AK
    public static final String API_KEY ="YOUR_API_KEY";
    // 您使用的公有云的SK
    public static final String SECRET_KEY ="YOUR_SECRET_KEY";
}
