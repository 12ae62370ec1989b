/*
 * A wrapper whose only field is final and set only in the constructor, though the IconGroup it
 * points to can still change.
 */
package com.telritra.android.maker.data.bean.local;

import com.telritra.android.bean.IconGroup;

/**
 * What is copied for a later paste; kept in the preferences as JSON (PreferenceHelper): a story's
 * icon group, which may hold a child scene.
 */
public class CopyChildScene {

    private final IconGroup iconGroup;

    public CopyChildScene(IconGroup iconGroup) {
        this.iconGroup = iconGroup;
    }

    public IconGroup getIconGroup() {
        return iconGroup;
    }
}
