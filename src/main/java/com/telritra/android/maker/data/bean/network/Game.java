package com.telritra.android.maker.data.bean.network;

/**
 * A game of the game contracts (GameView); they read none of its members.
 */
public class Game {
}
