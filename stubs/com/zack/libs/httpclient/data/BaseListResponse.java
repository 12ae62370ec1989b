/*
 * Stand-in for com.zack.libs.httpclient's list envelope (not served by any registry).
 */
package com.zack.libs.httpclient.data;

import java.util.List;

public class BaseListResponse<T> {

    public int code;
    public String message;
    public List<T> data;
}
