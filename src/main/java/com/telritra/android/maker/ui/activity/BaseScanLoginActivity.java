/*
 * Drives a camera scanner in single-decode mode. Each decoded text goes through QrCodeParser: a
 * valid code is passed to onScanResult, and any other text re-arms the scanner and shows an error
 * toast. The loggingIn flag from the base class decides what happens when the loading dialog
 * finishes, either moving on to the opening video or re-arming the scan. showVerifyCode and
 * showSchoolName clear that flag, so a dialog that ends after them goes back to scanning.
 */
package com.telritra.android.maker.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.telritra.android.maker.R;
import com.telritra.android.maker.data.bean.network.Token;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.utils.QrCodeParser;
import com.telritra.android.maker.widget.LoadingDialog2;
import com.telritra.android.utils.ToastUtils;

/**
 * The capture screen of a QR login (IntentIntegrator's capture activity, extras "tips" and
 * "KEY_STRING"): it scans with the camera, hands a login code to the subclass, which logs in with
 * its presenter, and after the login leads on to the opening video. A code that is no login code,
 * or a failed login, is said and scanning goes on.
 */
public abstract class BaseScanLoginActivity extends BaseLoginActivity {

    private DecoratedBarcodeView barcodeView;

    /**
     * Kept as one instance so every re-arm passes the same callback to decodeSingle.
     */
    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            onCodeScanned(result.getText());
        }
    };

    /** A login code was scanned: id is its login value, type the role it is for. */
    protected abstract void onScanResult(String id, String type);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_login;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        barcodeView = findViewById(R.id.barcode_view);
        barcodeView.setStatusText(getIntent().getStringExtra("tips"));
        // Only one code is decoded per arming; any later scan needs refreshSchoolList.
        barcodeView.decodeSingle(callback);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera preview follows the activity lifecycle: it is resumed in onResume and paused
        // in onPause.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    void onCodeScanned(String text) {
        if (QrCodeParser.isValid(text)) {
            onScanResult(QrCodeParser.getId(text), QrCodeParser.getType(text));
        } else {
            // An unreadable or foreign code also clears loggingIn and re-arms the scanner.
            refreshSchoolList();
            ToastUtils.show(this, getString(R.string.error_qrcode));
        }
    }

    /**
     * Scans for the next code, once the BarcodeView has handed out the result it is on (it ends
     * single decoding when the callback returns, and would drop a callback set within it).
     */
    @Override
    public void refreshSchoolList() {
        // With loggingIn cleared, a loading dialog that finishes afterwards goes back to scanning
        // rather than on to the video.
        loggingIn = false;
        barcodeView.post(() -> barcodeView.decodeSingle(callback));
    }

    /**
     * Left empty because the move to the opening video happens when the loading dialog finishes,
     * guarded by loggingIn.
     */
    @Override
    protected void onLoginSuccess(Token token, User user, User wsUser) {
    }

    @Override
    public void showVerifyCode(String code) {
        loggingIn = false;
    }

    @Override
    public void showSchoolName(String name) {
        loggingIn = false;
    }

    @Override
    public void setLoading(boolean loading) {
    }

    /** When the dialog ends after a login, the opening video takes the place of the login screens. */
    @Override
    public void showLoading(String message, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog2.show(this, false, cancelListener);
        LoadingDialog2.setOnFinishListener(new LoadingDialog2.OnFinishListener() {
            @Override
            public void onFinish() {
                // The listener is held statically by LoadingDialog2, so it is cleared first to
                // keep a later dialog from running this screen's navigation again.
                LoadingDialog2.setOnFinishListener(null);
                if (loggingIn) {
                    Intent intent = new Intent(getApplicationContext(), OpenVideoActivity.class);
                    // CLEAR_TASK together with NEW_TASK removes every activity of the task, so
                    // pressing back in the video cannot return to the login screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    refreshSchoolList();
                }
            }
        });
    }

    @Override
    public void hideLoading() {
        LoadingDialog2.dismiss(false);
    }
}
