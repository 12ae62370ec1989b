package com.telritra.android.maker.data.bean;

/**
 * A speaking exercise's story, as the topic contracts pass it; no member is read.
 */
public class SpeckStory {
}
