// Stand-in for the Hyphenate (Easemob) helpdesk UI library: the customer-service chat screen
// opened through IntentBuilder. It lists the conversation with MessageAdapter (rows from the
// project's CustomChatRowProviderImpl, e.g. ChatRowOrder) and sends typed text through
// ChatClient; sent messages are kept and shown. Needs a manifest entry, as does
// ContextMenuActivity.
package com.hyphenate.helpdesk.easeui.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;

public class ChatActivity extends Activity {

    public static final String EXTRA_IM_NUMBER = "im_number";
    public static final String EXTRA_SHOW_NICK = "show_nick";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_VISITOR_INFO = "visitor_info";
    private static final int REQUEST_CONTEXT_MENU = 13;

    private MessageAdapter adapter;
    private ListView listView;
    private EditText input;
    private String toChatUsername;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("客服");
        // Only the IM number and the draft are read here; EXTRA_SHOW_NICK and EXTRA_VISITOR_INFO
        // are ignored, while the library's chat screen uses them to show nicknames and to pass the
        // visitor's details to the agent.
        toChatUsername = getIntent().getStringExtra(EXTRA_IM_NUMBER);
        Message draft = (Message) getIntent().getSerializableExtra(EXTRA_MESSAGE);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setDivider(null);
        root.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        input = new EditText(this);
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText(input.getText().toString());
            }
        });
        bar.addView(send);
        root.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        // No listener for incoming messages is registered, so the list changes only after a local
        // send; the library's screen refreshes when the agent replies.
        adapter = new MessageAdapter(this, toChatUsername, draft);
        listView.setAdapter(adapter);
        listView.setSelection(adapter.getCount() - 1);
    }

    private void sendText(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        ChatClient.getInstance().chatManager().sendMessage(Message.createTxtSendMessage(text, toChatUsername), new Callback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        input.setText("");
                        adapter.refresh();
                        listView.setSelection(adapter.getCount() - 1);
                    }
                });
            }

            // A failed send is dropped silently in this stub; the library marks the message as
            // failed in the list.
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CONTEXT_MENU && resultCode == RESULT_OK && data != null) {
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && position < adapter.getCount() && adapter.getItem(position).getBody() != null) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(null, adapter.getItem(position).getBody().getMessage()));
            }
        }
    }
}
