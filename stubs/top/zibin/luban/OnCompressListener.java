/*
 * Stand-in for Luban's listener (top.zibin.luban, not served by any registry): called on the main
 * thread when compression starts, ends with the compressed file, or fails.
 */
package top.zibin.luban;

import java.io.File;

/**
 * Luban.launch posts onStart, then one of the other two.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
