package com.telritra.android.maker.data.bean.network;

/**
 * A chapter of a game, as the game contracts pass it; they read none of its members.
 */
public class GameChapter {
}
