package com.telritra.android.maker.data.bean.network;

/**
 * A bulletin shown to a student (BulletinPresenter's list items); no member is read.
 */
public class StudentBulletinBean {
}
