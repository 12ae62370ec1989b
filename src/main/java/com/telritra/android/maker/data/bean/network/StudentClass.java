package com.telritra.android.maker.data.bean.network;

/**
 * A school class of students, as the class contracts pass it; they read none of its members.
 */
public class StudentClass {
}
