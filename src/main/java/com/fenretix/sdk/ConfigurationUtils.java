/*
 * Loads fenretix-sdk.properties from the classpath root once, on first use of the class. It
 * answers per-id keys as <id>.hmacKey or <id>.aesKey, plus one URL; an absent property gives null.
 */
package com.fenretix.sdk;

import java.io.InputStream;
import java.util.Properties;

/**
 * Settings read once from fenretix-sdk.properties on the classpath.
 */
public class ConfigurationUtils {

    private static final Properties PROPERTIES = new Properties();

    static {
        try (InputStream in = ConfigurationUtils.class.getResourceAsStream("/fenretix-sdk.properties")) {
            PROPERTIES.load(in);
        } catch (Exception e) {
            // A missing or unreadable file fails class initialization, so later uses of the class
            // fail too.
            throw new ExceptionInInitializerError(e);
        }
    }

    public static String getHmacKey(String id) {
        return PROPERTIES.getProperty(id + ".hmacKey");
    }

    public static String getAesKey(String id) {
        return PROPERTIES.getProperty(id + ".aesKey");
    }

    public static String getFrQueryListPriceUrl() {
        return PROPERTIES.getProperty("fr.queryListPrice.url");
    }
}
