/*
 * Holds a user as parsed from JSON, and the constants name the values compared against its fields.
 * Fields without @SerializedName use their own names as JSON keys. sex is a String, so compare it
 * with SEX_MAN or SEX_WOMAN using equals, not ==.
 */
package com.telritra.android.maker.data.bean.network;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class User implements Serializable{
    public static final int HAD_FACE = 1;
    public static final int UNFINISHED = 0;
    public static final int FINISHED = 1;
    public static final String SEX_WOMAN = "2";
    public static final String SEX_MAN = "1";
    public static final int UNLOCKED = 0;
    public static final int LOCKED = 1;
    /**
     * The ROLE_ constants are the values expected in type, which is filled from role_id.
     */
    public static final int ROLE_STUDENT = 1;          //学生
    public static final int ROLE_TEACHER = 2;          //老师
    public static final int ROLE_PARENT = 3;           //家长
    public int is_finished;
    @SerializedName("is_locked")
    public int locked;


    public String id;
    @SerializedName("nick_name")
    public String name;
    @SerializedName("class_id")
    public String classId;
    @SerializedName("role_id")
    public int type; //对应3个角色的常量

    public int age;
    public String sex;  //1是男, 2是女;
    public String vip_valid_start;
    public String vip_valid_end;             //VIP过期时间
    public int vip_level; //VIP等级
    public String phone;
    @SerializedName("portrait_file_path")
    public String avatar;
    @SerializedName("face_count")
    public int faceCount;
    @SerializedName("class_name")
    public String className;

}
