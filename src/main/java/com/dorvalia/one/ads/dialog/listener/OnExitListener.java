package com.dorvalia.one.ads.dialog.listener;

/** Told when the user has chosen to leave the game. */
public interface OnExitListener {
    /**
     * Takes no arguments: the call itself is the whole event.
     */
    void onExitEvent();
}
