/*
 * Draws a chat row for a message that carries order info, choosing its layout and content by
 * message direction and send status. Received messages use a plain text layout with a long-press
 * menu. Sent messages read an OrderInfo from the message: while still in CREATE status the row
 * shows a pending card with a send button, and otherwise it shows the order as sent. The send
 * button builds and sends a separate text message carrying the same order, then refreshes the list
 * on the main thread.
 */
package com.hyphenate.helpdesk.easeui.widget.chatrow;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.R;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.adapter.MessageAdapter;
import com.hyphenate.helpdesk.easeui.ui.ContextMenuActivity;
import com.hyphenate.helpdesk.model.MessageHelper;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.brilelia.lib.utils.UIUtil;

import org.jsoup.helper.StringUtil;

/** 咨询的订单项
 */
public class ChatRowOrder extends ChatRow {

    TextView mChatTextView;
    ImageView mImageView;
    ImageView mIvPicture;
    TextView mTextViewDes;
    TextView mTextViewNumber,mTvOrderName;
    TextView mTextTitle,mTvOrderPrice;
    TextView mTvSent;
    TextView mTextViewprice;
    /**
     * Holds the message most recently built by the send button; each click replaces it.
     */
    private Message sendMessage;
    private View llHasSent;
    private View rlWaitSent;

    public ChatRowOrder(Context context, Message message, int position,
                        BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Any direction other than RECEIVE uses the order layout, whose views back the sent branch
        // of onSetUpView.
        if(message.direct() != Message.Direct.RECEIVE){
			inflater.inflate(R.layout.em_row_sent_order, this);
        }else{
			inflater.inflate(R.layout.hd_row_received_message, this);
        }
    }

    @Override
    protected void onFindViewById() {
		mChatTextView = (TextView) findViewById(R.id.tv_chatcontent);

        // The two containers are toggled by send status, so exactly one is visible once a sent
        // message is set up.
        llHasSent = findViewById(R.id.ll_has_sent);//有发送订单的布局
        rlWaitSent = findViewById(R.id.rl_wait_sent);//没发送订单的布局
        mTextViewDes = (TextView) findViewById(R.id.tv_description);
        mTextViewprice = (TextView) findViewById(R.id.tv_price);
        mImageView=(ImageView) findViewById(R.id.iv_picture);
        mTextViewNumber = (TextView) findViewById(R.id.tv_number);
        mTextTitle = (TextView) findViewById(R.id.tv_title);

        //待发送
        mTvOrderName = (TextView) findViewById(R.id.tv_order_name);
        mTvOrderPrice = (TextView) findViewById(R.id.tv_order_price);
        mIvPicture = (ImageView) findViewById(R.id.iv_goods_picture);
        mTvSent = (TextView) findViewById(R.id.tv_sent);

    }

    @Override
    protected void onUpdateView() {

    }

    @Override
    protected void onSetUpView() {

		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();

		// Only the received branch uses the message body text; the sent branch reads the order
		// from the message instead.
		if(message.direct() == Message.Direct.RECEIVE){
			mChatTextView.setText(txtBody.getMessage());
			mChatTextView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Opens the context menu screen for a text item at this row's position; the
					// result comes back to the hosting activity under request code 13.
					activity.startActivityForResult(
							(new Intent(activity, ContextMenuActivity.class)).putExtra("position", position)
									.putExtra("type", Message.Type.TXT.ordinal()), 13);
					return true;
				}
			});
		}else{
			final OrderInfo orderInfo = MessageHelper.getOrderInfo(message);
			if (orderInfo != null){
                String orderDes = orderInfo.getDesc();//描述信息以"-"分隔，倒数第二段为名称，最后一段为数量
                if(message.getStatus() == Message.Status.CREATE){//待发送 订单
                    llHasSent.setVisibility(View.GONE);
                    rlWaitSent.setVisibility(View.VISIBLE);
                    if (orderDes != null){
                        if(orderDes.contains("-")){
                            // Example: "Shop-Shirt-2" splits into three parts and the last part
                            // "2" is digits only, so "Shirt" becomes the name. With fewer than
                            // three parts or a non-numeric last part, the name stays unset.
                            String[] desArray = orderDes.split("-");
                            if(desArray.length >= 3){//描述信息完整 包括名称和个数
                                String count = desArray[desArray.length - 1];
                                if(StringUtil.isNumeric(count)){
                                    mTvOrderName.setText(desArray[desArray.length - 2]);
                                }
                            }
                            // The price is set only when the description contains a dash, so an
                            // order without one leaves the price view untouched.
                            mTvOrderPrice.setText(orderInfo.getPrice());
                        }
                    }
                    String picUrl = orderInfo.getImageUrl();//图片
                    // TextUtils.isEmpty also covers a null URL, so no image request starts without
                    // an address; the placeholder shows while Glide loads.
                    if (!TextUtils.isEmpty(picUrl)) {
                        Glide.with(context)
                                .load(picUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有版本
                                .placeholder(R.drawable.hd_default_image)//默认图片
                                .into(mIvPicture);
                    }
                    // Each tap builds a fresh text message from the order title and "support_im",
                    // attaches the same OrderInfo as content and sends it; repeated taps send
                    // repeated messages.
                    mTvSent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //发送订单的
                            sendMessage = Message.createTxtSendMessage(orderInfo.getTitle(), "support_im");
                            sendMessage.addContent(orderInfo);
                            //send message
                            ChatClient.getInstance().chatManager().sendMessage(sendMessage, new Callback() {

                                @Override
                                public void onSuccess() {
                                    // The success callback may arrive off the UI thread, so the
                                    // toast and list refresh are posted to the main looper, since
                                    // views can only be touched there.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            UIUtil.toast(context, "发送成功");
                                            // MessageAdapter gets its own refresh; any other
                                            // adapter falls back to notifyDataSetChanged.
                                            if (adapter instanceof MessageAdapter) {
                                                ((MessageAdapter)adapter).refresh();
                                            } else {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                }

                                @Override
                                public void onError(int error, String errorMsg) {
                                }

                                @Override
                                public void onProgress(int progress, String status) {
                                }
                            });
                        }
                    });
                }else{//已发送订单
                    llHasSent.setVisibility(View.VISIBLE);
                    rlWaitSent.setVisibility(View.GONE);
                    if (orderDes != null){
                        if(orderDes.contains("-")) {
                            String[] desArray = orderDes.split("-");
                            if(desArray.length >= 3){//描述信息完整 包括名称和个数
                                String count = desArray[desArray.length - 1];
                                // This uses the same split as the pending branch: for
                                // "Shop-Shirt-2" the count line reads "共2种商品" and the title reads
                                // "Shirt". Otherwise both views keep whatever text they already
                                // had.
                                if(StringUtil.isNumeric(count)){
                                    mTextViewNumber.setText("共"+count+"种商品");
                                    mTextTitle.setText(desArray[desArray.length - 2]);
                                }
                            }
                        }
                    }
                    // Here the title and price are set whatever the description looks like, unlike
                    // the pending branch.
                    mTextViewDes.setText(orderInfo.getTitle());
                    mTextViewprice.setText(orderInfo.getPrice());
                    String picUrl = orderInfo.getImageUrl();//图片
                    if (!TextUtils.isEmpty(picUrl)) {
                        Glide.with(context)
                                .load(picUrl)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存所有版本
                                .placeholder(R.drawable.hd_default_image)//默认图片
                                .into(mImageView);
                    }
                }
			}
		}
    }

    @Override
    protected void onBubbleClick() {
    }
}
