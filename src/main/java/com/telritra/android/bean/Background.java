/*
 * Declares no members; everything it has, such as setSrcPath and save, comes from Resource.
 */
package com.telritra.android.bean;

public class Background extends Resource {
}
