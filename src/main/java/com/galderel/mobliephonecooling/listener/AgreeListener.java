package com.galderel.mobliephonecooling.listener;

/**
 * Answer of the user to the start-up policy dialog.
 */
public interface AgreeListener {
    void agree();

    void disAgree();
}
