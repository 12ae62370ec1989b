/*
 * Holds the raw SceneResult type, so each entry's getData returns Object.
 */
package com.telritra.android.maker.data.bean;

import java.util.List;

/**
 * The items of a learning run, in play order.
 */
public class SceneResultsGroup {

    public List<SceneResult> sceneResults;
}
