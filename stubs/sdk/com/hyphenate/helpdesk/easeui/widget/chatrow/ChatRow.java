// Stand-in for the Hyphenate (Easemob) helpdesk UI library, written from this project's callers:
// one row of the chat list. The constructor inflates and finds the views (onInflatView,
// onFindViewById); setUpView binds a message (onSetUpView, onUpdateView); a click on the row is
// onBubbleClick.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.Message;

public abstract class ChatRow extends LinearLayout {

    protected Context context;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected Message message;
    protected int position;
    protected BaseAdapter adapter;

    public ChatRow(Context context, Message message, int position, BaseAdapter adapter) {
        super(context);
        setOrientation(VERTICAL);
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.inflater = LayoutInflater.from(context);
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        onInflatView();
        onFindViewById();
        // In this stub a click anywhere on the row calls onBubbleClick; the library wires it to
        // the bubble view only.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBubbleClick();
            }
        });
    }

    public void setUpView(Message message, int position) {
        this.message = message;
        this.position = position;
        onSetUpView();
        onUpdateView();
    }

    protected abstract void onInflatView();

    protected abstract void onFindViewById();

    protected abstract void onUpdateView();

    protected abstract void onSetUpView();

    protected abstract void onBubbleClick();
}
