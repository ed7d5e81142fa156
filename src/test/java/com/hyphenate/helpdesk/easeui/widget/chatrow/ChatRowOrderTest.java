/*
 * Builds a chat message that carries an OrderInfo, renders it through MessageAdapter under
 * Robolectric, and checks the ChatRowOrder row in both of its states. The draft row shows the
 * waiting panel with name and price. Clicking its send text queues work on the main looper, so the
 * looper is idled before the test reads the adapter again. Afterwards the adapter holds two
 * messages, and the first one renders the sent panel with count, name and title. An account is
 * created and logged in before any message is built.
 */
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;
import com.hyphenate.helpdesk.easeui.provider.CustomChatRowProviderImpl;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An order card brought into the chat is a draft with a send button; sending it adds a sent order card. */
@RunWith(RobolectricTestRunner.class)
public class ChatRowOrderTest {

    /**
     * Drops every result, because the test never checks how account creation or login ended.
     */
    private static final Callback IGNORE = new Callback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(int code, String error) {
        }

        @Override
        public void onProgress(int progress, String status) {
        }
    };

    @Test
    public void orderDraftIsSentAndShownAsSentCard() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatClient.getInstance().createAccount("visitor", "pw", IGNORE);
        ChatClient.getInstance().login("visitor", "pw", IGNORE);
        // The description splits on '-' into shop, Shirt and 2, and the assertions below expect
        // the row to show these parts.
        OrderInfo order = ContentFactory.createOrderInfo(null).title("订单 A1").price("¥99").desc("shop-Shirt-2");
        Message draft = Message.createTxtSendMessage("订单 A1", "support_im");
        draft.addContent(order);

        // The unsent draft already has the sent-order type; it still shows the draft panel below,
        // so this type does not pick the panel.
        assertEquals(CustomChatRowProviderImpl.MESSAGE_TYPE_SENT_ORDER,
                new CustomChatRowProviderImpl(activity).getCustomChatRowType(draft));
        // The adapter starts with the single draft message at position 0.
        MessageAdapter adapter = new MessageAdapter(activity, "support_im", draft);
        ListView list = new ListView(activity);
        View row = adapter.getView(0, null, list);
        assertTrue(row instanceof ChatRowOrder);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rl_wait_sent).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.ll_has_sent).getVisibility());
        // the name is the second-to-last part of the description
        assertEquals("Shirt", ((TextView) row.findViewById(R.id.tv_order_name)).getText().toString());
        assertEquals("¥99", ((TextView) row.findViewById(R.id.tv_order_price)).getText().toString());

        row.findViewById(R.id.tv_sent).performClick();
        // Idling runs what the click queued on the main looper, so the sent message is in the
        // adapter before the count is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the sent copy comes first, the draft stays after it
        assertEquals(2, adapter.getCount());
        // A fresh getView for position 0 renders the sent copy instead of reusing the draft row.
        View sent = adapter.getView(0, null, list);
        assertEquals(View.VISIBLE, sent.findViewById(R.id.ll_has_sent).getVisibility());
        assertEquals(View.GONE, sent.findViewById(R.id.rl_wait_sent).getVisibility());
        // The 2 matches the last '-' part of the description shop-Shirt-2.
        assertEquals("共2种商品", ((TextView) sent.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("Shirt", ((TextView) sent.findViewById(R.id.tv_title)).getText().toString());
        // On the sent card the order title, not the description string, fills tv_description.
        assertEquals("订单 A1", ((TextView) sent.findViewById(R.id.tv_description)).getText().toString());
    }
}
