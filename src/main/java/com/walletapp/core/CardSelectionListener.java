package com.walletapp.core;

/** Told which card was tapped in the card list: its id and its category id. */
public interface CardSelectionListener {
    void openCard(int id, String categoryId);
}
