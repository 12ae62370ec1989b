package com.telritra.android.maker.utils;

import com.telritra.android.maker.MakerConfig;

/**
 * Holds the speech settings of the logged-in user; they are set at each login.
 */
public class SpeechManager {

    private static final SpeechManager instance = new SpeechManager();

    private MakerConfig.UserConfig config;

    public static SpeechManager getInstance() {
        return instance;
    }

    public void setConfig(MakerConfig.UserConfig config) {
        this.config = config;
    }
}
