package com.yaming.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding, Base64 (no wrap). The key is the UTF-8 bytes of the key text, zero-padded
 * or cut to 16 bytes. encrypt(plain) uses KEY, which the server shares
 * (it checks with decrypt(AesUtils.KEY, text)).
 */
public final class AesUtils {

    public static final String KEY = "yaming_rubik_key";

    public static String encrypt(String plain) {
        return encrypt(KEY, plain);
    }

    /** Returns "" when the text cannot be encrypted. */
    public static String encrypt(String key, String plain) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(plain.getBytes("UTF-8"));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** Returns "" for text that encrypt did not make with this key (also for null or ""). */
    public static String decrypt(String key, String cipher) {
        try {
            byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(cipher, Base64.NO_WRAP));
            return new String(out, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes("UTF-8"), 16), "AES"));
        return c;
    }
}
