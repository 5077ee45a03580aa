/*
 * Entry of the wallet route: sets the shared CoreData business type to wallet, then opens the card
 * list in direct mode.
 */
package com.netease.epay.sdk.wallet;

import android.content.Context;

import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.controller.BaseController;
import com.netease.epay.sdk.model.BizType;
import com.netease.epay.sdk.wallet.ui.WalletBankCardListActivity;

/**
 * The "wallet" route: opens the bank card list in direct mode. The list hands its result to
 * deal when it closes, and the route's caller gets it.
 */
public class WalletController extends BaseController {
    @Override
    public void start(Context context) {
        // Set before the launch; the list tests expect CoreData.biz to read BIZ_WALLET again after
        // an add-card route has run.
        CoreData.biz = BizType.BIZ_WALLET;
        WalletBankCardListActivity.launch(context, true);
    }
}
