package com.telritra.android.maker.data.bean.local;

/**
 * What is copied for a later paste; kept in the preferences as JSON (PreferenceHelper).
 */
public class CopyScene {
}
