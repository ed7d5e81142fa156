// Stand-in for the Hyphenate (Easemob) helpdesk UI library: the default row, a text bubble on the
// right for sent and on the left for received messages; a long press opens ContextMenuActivity.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.easeui.ui.ContextMenuActivity;

public class ChatRowText extends ChatRow {

    protected TextView contentView;

    public ChatRowText(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        TextView text = new TextView(context);
        text.setPadding(pad, pad, pad, pad);
        text.setBackgroundColor(message.direct() == Message.Direct.RECEIVE ? 0xFFFFFFFF : 0xFFB2E281);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = message.direct() == Message.Direct.RECEIVE ? Gravity.LEFT : Gravity.RIGHT;
        addView(text, lp);
    }

    @Override
    protected void onFindViewById() {
        contentView = (TextView) getChildAt(0);
    }

    /**
     * Empty here, so no sending or failed state is ever shown; the library's row updates its
     * status views in this step.
     */
    @Override
    protected void onUpdateView() {
    }

    @Override
    protected void onSetUpView() {
        // The raw text is set as it is; the library's row turns emoji codes into images.
        contentView.setText(message.getBody() == null ? "" : message.getBody().getMessage());
        contentView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (activity != null) {
                    activity.startActivityForResult(new Intent(activity, ContextMenuActivity.class)
                            .putExtra("position", position).putExtra("type", Message.Type.TXT.ordinal()), 13);
                }
                return true;
            }
        });
    }

    @Override
    protected void onBubbleClick() {
    }
}
