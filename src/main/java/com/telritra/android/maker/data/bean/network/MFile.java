package com.telritra.android.maker.data.bean.network;

/**
 * A file of a theme (ThemeView2.showFile); no member is read.
 */
public class MFile {
}
