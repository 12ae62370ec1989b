/*
 * Generic two-method listener: one method receives a result of type T, the other an int code and a
 * message on failure.
 */
package com.telritra.android.callback;

/**
 * The answer of an asynchronous call: a result, or an error code and message.
 */
public interface ApiCallback<T> {

    void onSuccess(T result);

    void onError(int errorCode, String errorMsg);
}
