/*
 * Keeps one shared list of result listeners. Screens register and unregister themselves, and
 * handleResult delivers each result to every listener registered at that moment.
 */
package com.telritra.android.maker.zxing;

import com.telritra.android.maker.zxing.listener.QrResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands a scan result to the screens registered for it.
 */
public class ScanManager {

    private static final ScanManager instance = new ScanManager();

    private final List<QrResultListener<String>> listeners = new ArrayList<>();

    public static ScanManager getInstance() {
        return instance;
    }

    public void register(QrResultListener<String> listener) {
        // A listener already present by equals is not added twice, so it is called once per
        // result.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unregister(QrResultListener<String> listener) {
        listeners.remove(listener);
    }

    public void handleResult(String result) {
        // Iterating over a copy lets a listener unregister itself from inside onScanResult without
        // breaking the loop.
        for (QrResultListener<String> listener : new ArrayList<>(listeners)) {
            listener.onScanResult(result);
        }
    }
}
