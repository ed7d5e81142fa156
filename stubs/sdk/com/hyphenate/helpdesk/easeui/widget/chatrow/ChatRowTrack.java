// Stand-in for the Hyphenate (Easemob) helpdesk UI library: the goods (visitor track) card row.
// A card not yet sent (status CREATE) has a send button that sends a copy of it.
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.VisitorTrack;

public class ChatRowTrack extends ChatRowText {

    private Button sendButton;

    public ChatRowTrack(Context context, Message message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        super.onInflatView();
        Button button = new Button(context);
        button.setText("发送");
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFindViewById() {
        super.onFindViewById();
        sendButton = (Button) getChildAt(1);
    }

    @Override
    protected void onSetUpView() {
        super.onSetUpView();
        final VisitorTrack track = MessageHelper.getVisitorTrack(message);
        if (track == null) {
            sendButton.setVisibility(GONE);
            return;
        }
        // Shows text only and never loads the image URL; the library's card also shows the goods
        // picture.
        contentView.setText(track.getTitle() + "\n" + track.getPrice() + "\n" + track.getDesc());
        sendButton.setVisibility(message.getStatus() == Message.Status.CREATE ? VISIBLE : GONE);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Message copy = Message.createTxtSendMessage(track.getTitle(), ((MessageAdapter) adapter).getToChatUsername());
                copy.addContent(track);
                ChatClient.getInstance().chatManager().sendMessage(copy, new Callback() {
                    @Override
                    public void onSuccess() {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ((MessageAdapter) adapter).refresh();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String error) {
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }
        });
    }
}
