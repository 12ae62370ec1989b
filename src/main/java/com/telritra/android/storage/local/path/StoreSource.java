package com.telritra.android.storage.local.path;

/** A source of stored resources; StoryEditor takes one and does not use it. */
public interface StoreSource {
}
