/*
 * Backs the wallet card list with the platform's two-line row: bank name above, number tail below.
 * The adapter holds the data list by reference, and the list may be null, which counts as no rows.
 */
package com.netease.epay.sdk.wallet.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.netease.epay.sdk.base.model.Card;

import java.util.List;

/**
 * One row a card: its bank and the tail of its number.
 */
public class WalletBankCardListAdapter extends BaseAdapter {
    private final Context context;
    private List<Card> datas;

    public WalletBankCardListAdapter(Context context, List<Card> datas) {
        this.context = context;
        this.datas = datas;
    }

    /**
     * Only swaps the reference; the list view redraws once notifyDataSetChanged is called on this
     * adapter.
     */
    public void setDatas(List<Card> datas) {
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Past the end this returns null, and so does every call while datas is null, because
        // getCount is then 0; with two cards, getItem(2) is null.
        return position < getCount() ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every row has the same layout, so any recycled view can be reused as it is.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        Card card = datas.get(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(card.bankName);
        ((TextView) view.findViewById(android.R.id.text2)).setText(card.cardNoTail);
        return view;
    }
}
