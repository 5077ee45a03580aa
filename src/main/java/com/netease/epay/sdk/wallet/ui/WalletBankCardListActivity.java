/*
 * Shows the user's bound bank cards, fetched from "get_user_bank_card_list.htm", and lets the user
 * open a card's detail screen or start the add-card flow. The needRefresh flag links the parts.
 * Setup, a successful add-card result and a local "epaysdk.wallet.refresh" broadcast all set it,
 * and refresh() clears it and sends one request. When isBackground is true, a trigger only sets
 * the flag, and the next onResume does the fetch. In direct mode, destroying the screen also
 * reports to the "wallet" controller.
 */
package com.netease.epay.sdk.wallet.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.FragmentActivity;
import androidx.legacy.widget.Space;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.epay.sdk.NetCallback;
import com.netease.epay.sdk.base.core.CoreData;
import com.netease.epay.sdk.base.datacoll.EpayDaTrackUtil;
import com.netease.epay.sdk.base.event.BaseEvent;
import com.netease.epay.sdk.base.model.Card;
import com.netease.epay.sdk.base.network.HttpClient;
import com.netease.epay.sdk.base.ui.SdkActivity;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base.view.ActivityTitleBar;
import com.netease.epay.sdk.controller.ControllerCallback;
import com.netease.epay.sdk.controller.ControllerJsonBuilder;
import com.netease.epay.sdk.controller.ControllerResult;
import com.netease.epay.sdk.controller.ControllerRouter;
import com.netease.epay.sdk.model.BizType;
import com.netease.epay.sdk.model.JsonBuilder;
import com.netease.epay.sdk.wallet.R;
import com.netease.epay.sdk.wallet.WalletController;
import com.netease.epay.sdk.wallet.model.QuickpayCardsArray;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 银行卡列表
 */

public class WalletBankCardListActivity extends SdkActivity implements
        AdapterView.OnItemClickListener {
    private final static String EXTRA_KEY_DIRECT_MODE = "is_directMode";
    /**
     * Read from the launch intent in onCreate and used only in onDestroy, where it decides whether
     * the "wallet" controller is told that the screen finished.
     */
    private boolean directMode = false;

    WalletBankCardListAdapter adapter = null;
    private View vBtnAddCard;
    /**
     * Height of a blank footer under the list, converted from dp to pixels with UiUtil.dp2px
     * before use.
     */
    private static final int FOOT_SPACE_VIEW_HEIGHT_DP = 50;
    /**
     * Every trigger sets this, and refresh() clears it before its request goes out. A trigger that
     * arrives while a request is in flight therefore queues exactly one more fetch.
     */
    boolean needRefresh = false;

    private ActivityTitleBar activityTitleBar;

    /**
     * The empty-list add button and the title bar's done text both use this one listener, so they
     * start the same card flow.
     */
    View.OnClickListener addCardClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            EpayDaTrackUtil.trackEvent("cardBind", "myCard", "topNavigationBar", "addButton", "click", null);
            // Switches the global business type to add-card for the card flow. The callback sets
            // it back to wallet on every result, so a failed or cancelled add also restores it.
            CoreData.biz = BizType.BIZ_ADD_CARD;
            // Only a successful result from the "card" controller marks the list stale. A failed
            // or cancelled add leaves the shown cards as they are.
            ControllerRouter.route("card", WalletBankCardListActivity.this,
                    ControllerJsonBuilder.getCardJson(false, 3, null),
                    new ControllerCallback() {
                        @Override
                        public void dealResult(ControllerResult result) {
                            CoreData.biz = BizType.BIZ_WALLET;
                            if (result.isSuccess) {
                                needRefresh = true;
                                // When isBackground is set, the fetch waits for onResume, which
                                // calls refresh() and finds the flag still set.
                                if (!isBackground) {
                                    refresh();
                                }
                            }
                        }
                    });
        }
    };

    /**
     * isDirectMode travels as the "is_directMode" extra, and onCreate reads it back with a default
     * of false.
     */
    public static void launch(Context context, boolean isDirectMode) {
        Intent i = new Intent(context,
                WalletBankCardListActivity.class);
        i.putExtra(EXTRA_KEY_DIRECT_MODE, isDirectMode);
        context.startActivity(i);
    }

    /**
     * Synchronized so that the broadcast, the add-card callback and onResume check and clear
     * needRefresh one at a time. When the flag is false, the call does nothing.
     */
    private synchronized void refresh() {
        if (needRefresh) {
            JSONObject json = new JsonBuilder().build();
            // The flag is cleared before the request, not after it succeeds. A failed request
            // therefore leaves it false, and the list is not fetched again until another trigger
            // sets it.
            needRefresh = false;
            HttpClient.startRequest("get_user_bank_card_list.htm", json,
                    false, this, new NetCallback<QuickpayCardsArray>() {
                        @Override
                        public void success(FragmentActivity context,
                                            QuickpayCardsArray response) {
                            ArrayList<Card> list = response.cardInfos;
                            // A null or empty list shows the add button in the body and hides the
                            // title-bar add action. A non-empty list does the reverse, so exactly
                            // one add entry is visible. The adapter receives the list in both
                            // cases, null included.
                            if (list == null || list.size() == 0) {
                                vBtnAddCard.setVisibility(View.VISIBLE);
                                activityTitleBar.setDoneShow(false);
                            } else {
                                vBtnAddCard.setVisibility(View.GONE);
                                activityTitleBar.setDoneShow(true);
                            }
                            adapter.setDatas(response.cardInfos);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void back(View v) {
        EpayDaTrackUtil.trackEvent("cardBind", "myCard", "topNavigationBar", "back", "click", null);
        super.back(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            directMode = intent.getBooleanExtra(EXTRA_KEY_DIRECT_MODE, false);
        }
        // Registered on the application context's local broadcast manager. onDestroy unregisters
        // it through the same manager, and the two calls must stay paired.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(refreshReceiver,
                new IntentFilter("epaysdk.wallet.refresh"));

    }

    @Override
    protected void onCreateSdkActivity(Bundle savedInstanceState) {
        EpayDaTrackUtil.trackEvent("cardBind", "myCard", null, null, "enter", null);
        setContentView(R.layout.epaysdk_actv_wallet_bankcard_list);
        activityTitleBar = findViewById(R.id.atb);
        ListView listView = findViewById(R.id.lv_wallet_bank_card_list);
        vBtnAddCard = findViewById(R.id.fl_add_card);
        vBtnAddCard.setOnClickListener(addCardClick);

        // The adapter starts with no data. The first fill comes from refresh() in onResume,
        // because setup ends by setting needRefresh.
        adapter = new WalletBankCardListAdapter(this, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Space space = new Space(this);
        space.setMinimumHeight(UiUtil.dp2px(this, FOOT_SPACE_VIEW_HEIGHT_DP));
        // The footer is added as not selectable, so tapping it fires no item click. Card positions
        // still match adapter indexes because the footer comes after them.
        listView.addFooterView(space, null, false);
        // Makes the first onResume load the cards. Later resumes load them only if a trigger set
        // the flag in between.
        needRefresh = true;
        activityTitleBar.getTvDone().setText(R.string.epaysdk_add);
        activityTitleBar.getTvDone().setOnClickListener(addCardClick);
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Ignores a null intent and any other action, even though the filter already limits
            // the action.
            if (intent == null || !"epaysdk.wallet.refresh".equals(intent.getAction()))
                return;
            needRefresh = true;
            if(!isBackground)
                refresh();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(refreshReceiver);

        // Only in direct mode. If a controller is registered under "wallet", it receives a
        // BaseEvent with code "000000" and this activity.
        if (directMode) {
            WalletController controller = (WalletController) ControllerRouter.getController("wallet");
            if (controller != null) {
                controller.deal(new BaseEvent("000000",null,this));
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // A null item is skipped. Otherwise the card opens in WalletBankCardDetailActivity.
        Card item = (Card) adapter.getItem(position);
        if (item != null) {
            WalletBankCardDetailActivity.startActivity(this, item);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches only when needRefresh is set, so returning from a card's detail screen does not
        // reload the list unless a broadcast or an add-card result flagged it.
        refresh();
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }
}
