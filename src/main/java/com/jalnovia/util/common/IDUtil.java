/*
 * Generates random UUID strings, by default as 32 hex characters with the hyphens of the standard
 * 36-character form removed.
 */
package com.jalnovia.util.common;

import java.util.UUID;

public class IDUtil {
    public static String generateUuid(boolean hasConnector) {
        String uuid = UUID.randomUUID().toString();
        if (!hasConnector) {
            uuid = uuid.replaceAll("-", "");
        }
        return uuid;
    }

    public static String generateUuid() {
        return generateUuid(false);
    }
}
