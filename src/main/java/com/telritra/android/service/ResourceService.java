package com.telritra.android.service;

/** A service of remote resources; StoryEditor takes one and does not use it. */
public interface ResourceService {
}
