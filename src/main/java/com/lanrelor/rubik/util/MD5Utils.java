/*
 * Computes a lowercase hex digest of the app's own signing certificate with MD5, SHA1 or SHA256.
 * getSignatureHash reads the package's signatures through getSignatures and hashes each one with
 * digestSignature. Any failure along the way yields the string "error!" instead of an exception.
 */
package com.lanrelor.rubik.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    public static String getSignatureHash(Context context, String algorithm) {

        String result = "error!";

        try {
            Signature[] signs = getSignatures(context, context.getPackageName());
            // Each pass overwrites result, so with several signatures the last one's digest is
            // returned. An unrecognised algorithm name or an empty array leaves "error!".
            for (Signature s : signs) {
                if ("MD5".equals(algorithm)) {
                    result = digestSignature(s, "MD5");
                } else if ("SHA1".equals(algorithm)) {
                    result = digestSignature(s, "SHA1");
                } else if ("SHA256".equals(algorithm)) {
                    result = digestSignature(s, "SHA256");
                }
            }
        } catch (Exception e) {
            // This also catches the NullPointerException from looping over a null array when
            // getSignatures failed, so "error!" is returned.
            e.printStackTrace();
        }

        return result;
    }

    private static Signature[] getSignatures(Context context, String packageName) {
        Signature[] signs = null;
        try {
            PackageInfo pkgInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            signs = pkgInfo.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return signs;
    }

    private static String digestSignature(Signature s, String algorithm) {

        String result = "error!";

        byte[] signature = s.toByteArray();
        try {

            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            if (messageDigest != null) {
                byte[] digested = messageDigest.digest(signature);
                StringBuilder builder = new StringBuilder();
                // & binds before |, so b = 0x0A gives 0x10A, hex "10a", kept as "0a"; b = -1 gives
                // 0x1FF, hex "1ff", kept as "ff".
                for (byte b : digested) {
                    // two lowercase hex digits per byte, zero-padded
                    String hex = Integer.toHexString(0xFF & b | 0x100).substring(1, 3);
                    builder.append(hex);
                }
                result = builder.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return result;
    }

}
