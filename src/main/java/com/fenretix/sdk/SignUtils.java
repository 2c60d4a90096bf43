/*
 * Signs a string with HmacMD5 under a text key and renders the 16-byte result as 32 lower-case hex
 * characters.
 */
package com.fenretix.sdk;

import com.fenretix.sdk.exception.UnknownException;

import java.nio.charset.StandardCharsets;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignUtils {

    /**
     * HmacMD5 of data's UTF-8 bytes under key, as lower-case hex.
     */
    public static String signMd5(String data, String key) {
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            // The key is used as its raw UTF-8 bytes; an empty or null key fails here and surfaces
            // as UnknownException.
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacMD5"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                // %02x keeps leading zeros and prints negative bytes unsigned, e.g. 10 gives 0a
                // and -1 gives ff.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new UnknownException(e);
        }
    }
}
