/*
 * Inherits every field and save() from Resource unchanged; only its type differs.
 */
package com.telritra.android.bean;

public class ReplacementImage extends Resource {
}
