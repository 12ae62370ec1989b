/*
 * Reads a raw resource fully into memory and returns it as a UTF-8 string, or null on a read
 * error.
 */
package com.telritra.android.maker.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a raw resource as UTF-8 text. */
public class RawReader {

    public static String readString(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops at the end of the stream, where read returns -1.
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            // Decodes only after all bytes are gathered, so a multi-byte character split between
            // two 4096-byte reads still decodes whole.
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Null on failure, so callers must check before using the text.
            return null;
        }
    }
}
