package com.telritra.android.maker.data.bean.local;

/**
 * The options of a scene group (TopicView); no member is read.
 */
public class SceneGroupOption {
}
