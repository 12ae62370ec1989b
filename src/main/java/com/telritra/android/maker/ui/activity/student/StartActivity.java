/*
 * Splash screen. It sets the mask background from the package name, then after a delay opens the
 * student LoginActivity and finishes itself. That screen's initData waits another 800 ms before
 * autoLogin when permissions are present.
 */
package com.telritra.android.maker.ui.activity.student;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.telritra.android.maker.R;
import com.telritra.android.maker.R2;
import com.telritra.android.maker.ui.activity.BaseStartActivity;

public class StartActivity extends BaseStartActivity {

    @BindView(R2.id.mask) View mask;


    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * After 1500 ms, opens LoginActivity, on a first run as on a later one; the login screen logs
     * a stored user in again by itself.
     */
    private void init(){
        runDelayed(new Runnable() {

            @Override
            public void run() {
                navigateToLogin();
            }

        }, 1500);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The first match wins, so a package containing both "duofen" and "ethan" shows
        // bg_start_duo_fen; anything unmatched gets bg_start.
        if (getPackageName().contains("com.telritra.se.android.")) {
            mask.setBackgroundResource(R.drawable.bg_start_se);
        } else if (getPackageName().contains("duofen")) {
            mask.setBackgroundResource(R.drawable.bg_start_duo_fen);
        } else if (getPackageName().contains("ethan")) {
            mask.setBackgroundResource(R.drawable.bg_start_ethan);
        } else {
            mask.setBackgroundResource(R.drawable.bg_start);
        }
        init();
    }

    @Override
    protected int getLayoutId() {
        // Uses the teacher start layout, which must contain the mask view that the field binding
        // requires.
        return R.layout.activity_teacher_start;
    }

    @Override
    protected void navigateToLogin() {
        startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        // Finishing removes the splash screen from the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
