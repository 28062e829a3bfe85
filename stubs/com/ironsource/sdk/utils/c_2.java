// Stand-in for ironSource's string helper that InterstitialLogger.md5Hex tries first: the MD5 of a text as hex.
package com.ironsource.sdk.utils;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class c_2 {
    public static String a(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
