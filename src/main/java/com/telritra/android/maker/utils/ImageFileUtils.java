/*
 * Checks a picture file on a fresh thread by reading only its header, then reports the result as
 * an EventBus event carrying the caller's tag.
 */
package com.telritra.android.maker.utils;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.utils.EventType;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Checks a picked picture off the main thread: IMAGE_PREPARED when it is a readable image,
 * IMAGE_PREPARE_FAILED otherwise, each with the caller's tag as its data.
 */
public class ImageFileUtils {

    public static void prepareAsync(Context context, final File file, final String tag) {
        // Each call starts its own thread; the result reaches the caller only through the event.
        new Thread(new Runnable() {
            @Override
            public void run() {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the header is read to get the size; no pixels are decoded, so large
                // pictures cost little memory.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), options);
                // outWidth and outHeight stay at -1 when the file is not a decodable image; isFile
                // also rejects folders and missing paths.
                boolean readable = file.isFile() && options.outWidth > 0 && options.outHeight > 0;
                // Posted from the worker thread, so subscribers get it on that thread unless their
                // thread mode moves it.
                EventBus.getDefault().post(new BaseEvent(readable ? EventType.IMAGE_PREPARED : EventType.IMAGE_PREPARE_FAILED, tag));
            }
        }).start();
    }
}
