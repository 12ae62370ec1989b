/*
 * Stand-in for com.zack.libs.httpclient's response envelope (not served by any registry): code 0
 * means success, otherwise message says what went wrong.
 */
package com.zack.libs.httpclient.data;

public class BaseResponse<T> {

    public int code;
    public String message;
    public T data;
}
