/*
 * Returns a fresh random UUID string, 36 characters with hyphens, on every call.
 */
package com.telritra.android.utils;

import java.util.UUID;

/** Fresh random ids, such as the cache key that makes edited pictures load anew. */
public class UuidUtils {

    public static String newUuid() {
        return UUID.randomUUID().toString();
    }
}
