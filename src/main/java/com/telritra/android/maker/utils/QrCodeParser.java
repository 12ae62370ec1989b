/*
 * Reads fields from a login QR code's JSON text. Each call parses the text again, and anything
 * that is not a JSON object gives null. The getters return only plain values as strings, so a
 * missing or non-primitive field also gives null.
 */
package com.telritra.android.maker.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Reads a login QR code: a JSON object with the role it is for ("type": "1" student, "2" teacher,
 * "3" parent) and the login value under "id" (or "token", "uuid").
 */
public class QrCodeParser {

    /** True when the text is such an object with a type. */
    public static boolean isValid(String text) {
        JsonObject code = parse(text);
        // A type present as any value counts; it is not checked against the known roles.
        return code != null && code.has("type");
    }

    public static String getType(String text) {
        return field(text, "type");
    }

    public static String getId(String text) {
        return field(text, "id");
    }

    public static String getToken(String text) {
        return field(text, "token");
    }

    public static String getUuid(String text) {
        return field(text, "uuid");
    }

    private static String field(String text, String name) {
        JsonObject code = parse(text);
        JsonElement value = code == null ? null : code.get(name);
        // Objects, arrays and JSON null give null. Numbers come back as text, so "type":1 reads as
        // "1".
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }

    private static JsonObject parse(String text) {
        try {
            // Malformed text throws a runtime exception here, which the catch turns into null.
            JsonElement element = JsonParser.parseString(text);
            // Arrays and lone values are rejected; a bare word such as abc parses as a string
            // value and so also gives null.
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
