/*
 * Builds a sign string by encrypting the content with an RSA public key read from shared
 * preferences, then Base64-encoding the result; any failure yields null.
 */
package com.evberex.app.base.utils;

import android.content.Context;
import android.util.Log;

import java.security.PublicKey;

public class LoginRsaHelper {


    private static final String TAG = "LoginRsaHelper";

    /**
     * 获取签名
     */
    public static String getSign(Context context, String content) {
        String sign = null;
        try {
            SharedPreferencesManager manager = new SharedPreferencesManager(context);
            // The stored value is the Base64 form of PEM text; after decoding, the header, footer
            // and line breaks are removed so that only the key body reaches RSAUtil.loadPublicKey.
            String publicKey = new String(Base64Utils.decode(manager.getString("KEY_PUBLICK_KEY_PEM")));
            publicKey = publicKey.replace("-----BEGIN PUBLIC KEY-----", "");
            publicKey = publicKey.replace("-----END PUBLIC KEY-----", "");
            publicKey = publicKey.replace("\r", "");
            publicKey = publicKey.replace("\n", "");
            PublicKey publicKeyObj = RSAUtil.loadPublicKey(publicKey);
            // getBytes uses the platform default charset.
            byte[] encryptDataPublic = RSAUtil.encryptDataPublic(content.getBytes(), publicKeyObj);
            sign = Base64Utils.encode(encryptDataPublic);
            Log.d(TAG, "getSign");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }
}
