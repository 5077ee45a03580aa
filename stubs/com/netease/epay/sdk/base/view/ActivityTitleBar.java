// Stand-in for the wallet SDK's title bar (the wallet SDK is not served): a back button, the
// screen's title and a done text, hidden until the screen shows it.
package com.netease.epay.sdk.base.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.epay.sdk.base.ui.SdkActivity;

public class ActivityTitleBar extends LinearLayout {
    private final TextView tvDone;

    public ActivityTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(context);
        back.setText("<");
        back.setPadding(32, 24, 32, 24);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof SdkActivity) {
                    ((SdkActivity) getContext()).back(v);
                }
            }
        });
        addView(back);
        TextView title = new TextView(context);
        if (context instanceof Activity) {
            title.setText(((Activity) context).getTitle());
        }
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        tvDone = new TextView(context);
        tvDone.setPadding(32, 24, 32, 24);
        tvDone.setVisibility(GONE);
        addView(tvDone);
    }

    public TextView getTvDone() {
        return tvDone;
    }

    public void setDoneShow(boolean show) {
        tvDone.setVisibility(show ? VISIBLE : GONE);
    }
}
