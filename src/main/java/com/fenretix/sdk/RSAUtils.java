/*
 * Computes a plain SHA-256 digest, 32 bytes for any input, using no key.
 */
package com.fenretix.sdk;

import java.security.MessageDigest;

public class RSAUtils {

    /**
     * SHA-256 digest of data.
     */
    public static byte[] encryptSHA(byte[] data) throws Exception {
        return MessageDigest.getInstance("SHA-256").digest(data);
    }
}
