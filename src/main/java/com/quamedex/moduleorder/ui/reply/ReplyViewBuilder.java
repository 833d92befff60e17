/*
 * Turns one evaluation bean into a new vertical LinearLayout of up to five TextViews, each reading
 * its label followed by its value. The rows come in the fixed order staff, time, content, reply,
 * reply time. addRow drops a row whose value is null or empty, so a bean with no reply and no
 * reply time gives three rows.
 */
package com.quamedex.moduleorder.ui.reply;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quamedex.moduleorder.vo.LeaseOrderDetailBean;

/**
 * Builds the view of one customer-service evaluation and its reply, for CheckEvaluateDialog.
 */
public class ReplyViewBuilder {
    private final Context context;

    public ReplyViewBuilder(Context context) {
        this.context = context;
    }

    public View createView(LeaseOrderDetailBean.PingJiaKFDetailBean bean) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        addRow(layout, "评价客服：", bean.getKf_name());
        addRow(layout, "评价时间：", bean.getAddtime());
        addRow(layout, "评价内容：", bean.getReason());
        addRow(layout, "客服回复：", bean.getKf_reply());
        addRow(layout, "回复时间：", bean.getKf_reply_time());
        return layout;
    }

    private void addRow(LinearLayout layout, String label, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        TextView textView = new TextView(context);
        // The label already ends in a colon, so label and value are joined with no separator.
        textView.setText(label + value);
        layout.addView(textView);
    }
}
