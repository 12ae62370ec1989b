/*
 * Adds to Resource the two fields that tell where the picture comes from. local starts false, so a
 * new instance counts as a server key until setLocal(true).
 */
package com.telritra.android.bean;

/**
 * The small helper picture beside an icon or a child scene: a key of the server's set, or a local
 * file (local = true) that is saved with the story.
 */
public class AssistantIcon extends Resource {

    private String iconKey;
    private boolean local;

    public String getIconKey() {
        return iconKey;
    }

    public void setIconKey(String iconKey) {
        this.iconKey = iconKey;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
