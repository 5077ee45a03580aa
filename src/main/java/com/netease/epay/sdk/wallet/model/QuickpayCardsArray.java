/*
 * Plain holder that the card list reply is read into; each JSON object under cardInfos becomes one
 * Card.
 */
package com.netease.epay.sdk.wallet.model;

import com.netease.epay.sdk.base.model.Card;

import java.util.ArrayList;

/**
 * The server's answer to get_user_bank_card_list.htm: the user's bank cards.
 */
public class QuickpayCardsArray {
    public ArrayList<Card> cardInfos;
}
