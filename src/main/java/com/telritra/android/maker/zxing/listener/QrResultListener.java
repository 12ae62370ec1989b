/*
 * Callback type that ScanManager uses, with String results, to deliver scans.
 */
package com.telritra.android.maker.zxing.listener;

/**
 * Told the contents of a scanned QR code.
 */
public interface QrResultListener<T> {

    void onScanResult(T result);
}
