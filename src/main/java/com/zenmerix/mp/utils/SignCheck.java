package com.zenmerix.mp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks that the app is signed with the expected certificate: the SHA1 fingerprint of the app's
 * signing certificate must equal the expected one (hex, colons and case ignored). An app that
 * cannot be read or is signed with another key fails.
 */
public class SignCheck {
    private final Context context;
    private final String expectedSha1;

    public SignCheck(Context context, String expectedSha1) {
        this.context = context;
        this.expectedSha1 = expectedSha1;
    }

    public boolean check() {
        if (expectedSha1 == null || expectedSha1.trim().isEmpty()) {
            return false;
        }
        String actual = getCertificateSHA1Fingerprint();
        return actual != null && normalize(actual).equals(normalize(expectedSha1));
    }

    /** SHA1 of the first signing certificate as "AB:CD:...", or null when it cannot be read. */
    public String getCertificateSHA1Fingerprint() {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return null;
            }
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < digest.length; i++) {
                if (i > 0) {
                    sb.append(':');
                }
                sb.append(String.format("%02X", digest[i] & 0xff));
            }
            return sb.toString();
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return null;
        }
    }

    private static String normalize(String sha1) {
        return sha1.replace(":", "").trim().toUpperCase();
    }
}
