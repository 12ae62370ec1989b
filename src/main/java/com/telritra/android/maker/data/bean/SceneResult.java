/*
 * The type parameter fixes what data holds, and data stays null until setData is called.
 */
package com.telritra.android.maker.data.bean;

/**
 * One item of a learning run (a story to play) and what came of it.
 */
public class SceneResult<T> {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
