package com.telritra.android.maker.data.bean;

/**
 * A speaking exercise's preview, as the topic contracts pass it; no member is read.
 */
public class SpeckProspect {
}
