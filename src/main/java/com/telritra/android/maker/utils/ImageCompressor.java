/*
 * Compresses an image off the main thread and announces the outcome over EventBus.
 * compressImageAsync wraps the work in an RxJava Observable that runs on the IO scheduler and
 * delivers results on the Android main thread. The work itself is compressToFile: BitmapCompressor
 * decodes the source with the given width and height ratios, then saves it at quality 140.
 * Subscribers receive a BaseEvent carrying the caller's flag and either the new file path or null
 * on failure.
 */
package com.telritra.android.maker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telritra.android.bean.BaseEvent;
import com.telritra.android.maker.MakerApp;
import com.telritra.android.utils.FileUtils;
import com.telritra.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class ImageCompressor {

    /**
     * 异步压缩图片
     * @param eventCallerFlag 压缩完成之后，发送eventCallerFlag标识的EventBus消息
     */
    public static Disposable compressImageAsync(final Context context, String path,
                                                final float ratioWidth, final float ratioHeight,
                                                final int eventCallerFlag) {
        // A final copy lets the anonymous subscriber capture the path.
        final String srcPath = path;
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // If the caller disposed before the IO thread started, the work is skipped and no
                // event is posted.
                if (e.isDisposed()) {
                    return;
                }
                try {
                    if (!TextUtils.isEmpty(srcPath) && FileUtils.isFileExists(srcPath)) {
                        // Output goes to the app's image directory, named with the current
                        // milliseconds plus "_compress.png".
                        String targetPath = MakerApp.getInstance().getPathManager().getImageDir()
                                + File.separator + System.currentTimeMillis() + "_compress.png";
                        compressToFile(context, srcPath, targetPath, ratioWidth, ratioHeight, 140);
                        // compressToFile writes nothing when decoding returns null, so this
                        // existence check is how that case becomes an error.
                        if (FileUtils.isFileExists(targetPath)) {
                            e.onNext(targetPath);
                        } else {
                            e.onError(new IOException("Compressed file was not written: " + targetPath));
                        }
                    } else {
                        // An empty path or missing source file takes the error path, so
                        // subscribers get a null result.
                        e.onError(null);
                    }
                } catch (Throwable throwable) {
                    e.onError(throwable);
                }
            }
        });

        // Work runs on the IO pool, and both consumers below run on the main thread, so events are
        // posted from there.
        observable = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        // The returned Disposable lets the caller cancel; after disposal, neither consumer posts
        // an event.
        return observable.subscribe(new Consumer<String>() {
            @Override
            public void accept(String result) throws Exception {
                EventBus.getDefault().post(new BaseEvent(eventCallerFlag, result));
                Logger.log("成功 ");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable t) throws Exception {
                // Failure posts the same flag with a null payload, so listeners tell the two
                // outcomes apart by the result.
                EventBus.getDefault().post(new BaseEvent(eventCallerFlag, null));
                Logger.log("失败 ");
            }
        });
    }

    /**
     * 压缩图片并保存到文件
     */
    public static void compressToFile(Context context, String fromPath, String toPath,
                                      float ratioWidth, float ratioHeight, int quality) throws IOException {
        // The quality value is passed through to saveBitmap unchanged.
        BitmapCompressor compressor = new BitmapCompressor();
        Bitmap bmp = compressor.decodeBitmap(fromPath, ratioWidth, ratioHeight);
        if (bmp != null) {
            compressor.saveBitmap(bmp, toPath, quality);
        }
    }

}
