/*
 * Keeps each theme's unpacked resources in a directory of its own and reads their subject.json
 * with Gson. getSubjectPath gives the directory every other method works in. unpackSubject fills
 * it from a zip stream. isSubjectExist checks on the calling thread that the file parses and
 * matches the wanted resource format version. loadSubject parses it on a new thread and answers on
 * the main thread through handler.
 */
package com.telritra.android.maker;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.telritra.android.bean.Subject;
import com.telritra.android.callback.ApiCallback;
import com.telritra.android.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The themes' resources on this device: each theme's subject, unpacked from the zip the server
 * serves into subjects/<theme id>/ under the root path, its content in subject.json.
 */
public class SubjectManager {

    private static final String SUBJECT_FILE = "subject.json";

    /**
     * Bound to the main looper, so callbacks posted from the loader threads run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public String getSubjectPath(String themeId) {
        // The path always ends with a separator; for example, a root of /r and theme id 7 give
        // /r/subjects/7/.
        return new File(MakerApp.getInstance().getPathManager().getRootPath(), "subjects/" + themeId).getPath() + File.separator;
    }

    /** True when the theme's subject is here in the resource format the theme asks for. */
    public boolean isSubjectExist(String resFormatVersion, String themeId) {
        File file = new File(getSubjectPath(themeId), SUBJECT_FILE);
        if (!file.isFile()) {
            return false;
        }
        try {
            Subject subject = read(file);
            // String.valueOf lets a null wanted version be compared as text without a
            // NullPointerException; a file that parses to null counts as missing.
            return subject != null && String.valueOf(resFormatVersion).equals(subject.getResourceFormatVersion());
        } catch (Exception e) {
            // Any read or parse error reports the subject as absent instead of failing the caller.
            return false;
        }
    }

    /** Reads the theme's subject off the main thread; the callback comes on the main thread. */
    public void loadSubject(String resFormatVersion, String themeId, ApiCallback<Subject> callback) {
        // Each call starts a new thread, and nothing limits how many run at once.
        new Thread(() -> {
            try {
                Subject subject = read(new File(getSubjectPath(themeId), SUBJECT_FILE));
                handler.post(() -> callback.onSuccess(subject));
            } catch (Exception e) {
                // Failures reach the callback as code -1; a null exception message arrives as the
                // text "null".
                handler.post(() -> callback.onError(-1, String.valueOf(e.getMessage())));
            }
        }).start();
    }

    /** Unpacks the theme's resource zip in place of what was there before. */
    public void unpackSubject(String themeId, InputStream zip) throws IOException {
        File dir = new File(getSubjectPath(themeId));
        // The old directory is deleted first, so files from an earlier zip can't remain beside the
        // new ones.
        FileUtils.deleteFile(dir);
        try (ZipInputStream in = new ZipInputStream(zip)) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                File file = new File(dir, entry.getName());
                // Each entry name is resolved and must stay under the theme directory. An entry
                // that escapes it, such as ../x, aborts the unpack with an IOException, and the
                // entries already written stay on disk.
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry outside subject directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent directories are made here because a file entry can come before its
                // directory entry, or without one.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // read returns -1 at the end of the current entry, which ends this copy so the
                    // outer loop moves to the next entry.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
    }

    private static Subject read(File file) throws IOException {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, Subject.class);
        }
    }
}
