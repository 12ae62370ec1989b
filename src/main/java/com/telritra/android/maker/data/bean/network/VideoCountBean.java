package com.telritra.android.maker.data.bean.network;

/**
 * A video's play counts (VideoCountView); no member is read.
 */
public class VideoCountBean {
}
