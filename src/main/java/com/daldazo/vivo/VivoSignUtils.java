/*
 * Computes the lowercase hex MD5 signature for a parameter map and an app key. The result is what
 * an order request carries as its signature.
 */
package com.daldazo.vivo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {
    // 签名规则：去掉空值及 signature、signMethod，按 key 排序拼成 k1=v1&k2=v2，
    // 再拼上 "&" + md5(appKey)，整串取 md5
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap copy sorts keys in natural String order, which is case-sensitive, and only
        // reads the caller's map.
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            String key = e.getKey();
            if (e.getValue() == null || e.getValue().isEmpty()
                    || key.equals("signature") || key.equals("signMethod")) {
                continue;
            }
            // Every kept pair ends with '&', so the last separator falls just before the key's
            // hash. With no kept pairs, the input is md5(appKey) alone.
            sb.append(key).append('=').append(e.getValue()).append('&');
        }
        sb.append(md5(appKey));
        return md5(sb.toString());
    }

    private static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff and using %02x keeps leading zeros, so each byte gives two
                // digits and the hash gives 32.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this only wraps a checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
