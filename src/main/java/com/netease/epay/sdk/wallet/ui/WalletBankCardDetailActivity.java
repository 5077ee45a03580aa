/*
 * Shows one card's bank name and number tail: startActivity puts the Card into the intent under
 * EXTRA_KEY_CARD, and onCreateSdkActivity reads it back once the layout is set.
 */
package com.netease.epay.sdk.wallet.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.wallet.R;

/**
 * 银行卡详情
 */
public class WalletBankCardDetailActivity extends SdkActivity {
    /**
     * Both methods use this key, so changing it on one side only leaves the detail screen blank.
     */
    private static final String EXTRA_KEY_CARD = "card";

    public static void startActivity(Context context, Card card) {
        Intent i = new Intent(context, WalletBankCardDetailActivity.class);
        i.putExtra(EXTRA_KEY_CARD, card);
        context.startActivity(i);
    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        setContentView(R.layout.epaysdk_actv_wallet_bankcard_detail);
        // The cast matches the Serializable extra that startActivity put in.
        Card card = (Card) getIntent().getSerializableExtra(EXTRA_KEY_CARD);
        // Without the extra, the two text views keep the layout's own texts.
        if (card != null) {
            ((TextView) findViewById(R.id.tv_bank_name)).setText(card.bankName);
            ((TextView) findViewById(R.id.tv_card_no_tail)).setText(card.cardNoTail);
        }
    }
}
