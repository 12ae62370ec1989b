package com.telritra.android.bean;

/** The hint shown when a click icon is answered (chosen in the click-tips dialog). */
public class ClickTips {
}
