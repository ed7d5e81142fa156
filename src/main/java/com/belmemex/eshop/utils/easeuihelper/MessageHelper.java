/*
 * Turns a GoodsMsg or an OrderMsg into a text message addressed to the same support_im service
 * number that ChatHelper opens. The message text is the bean's title. The attached content is
 * either a visitor-track card or an order card, built from the remaining fields.
 */
package com.belmemex.eshop.utils.easeuihelper;

import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.OrderInfo;
import com.hyphenate.helpdesk.model.VisitorTrack;
import com.belmemex.eshop.utils.easeuihelper.bean.GoodsMsg;
import com.belmemex.eshop.utils.easeuihelper.bean.OrderMsg;

import org.jsoup.helper.StringUtil;

public class MessageHelper {


    public static Message createGoodsMessage(GoodsMsg goodsMsg) {
        Message message = Message.createTxtSendMessage(goodsMsg.getTitle(), "support_im");
        message.addContent(createGoodsTrack(goodsMsg));
        return message;
    }

    private static VisitorTrack createGoodsTrack(GoodsMsg goodsMsg) {
        // A non-blank number is appended to desc with a dash and written back onto the caller's
        // bean, so desc "Red shirt" with number "42" becomes "Red shirt-42". A blank number leaves
        // desc unchanged.
        if (!StringUtil.isBlank(goodsMsg.getNumber())) {
            goodsMsg.setDesc(goodsMsg.getDesc() + "-" + goodsMsg.getNumber());
        }

        // The factory is given null, and every card field is then set through the chained setters.
        VisitorTrack track = ContentFactory.createVisitorTrack(null);
        track.title(goodsMsg.getTitle())
                .price(goodsMsg.getPrice())
                .desc(goodsMsg.getDesc())
                .imageUrl(goodsMsg.getImageUrl())
                .itemUrl(goodsMsg.getItemUrl());

        return track;
    }

    public static Message createOrderMessage(OrderMsg orderMsg) {
        Message message = Message.createTxtSendMessage(orderMsg.getTitle(), "support_im");
        message.addContent(createOrderInfo(orderMsg));
        return message;
    }

    private static OrderInfo createOrderInfo(OrderMsg orderMsg) {
        // This uses the same dash-joined number suffix as the goods card. orderTitle is the one
        // field the order card adds beyond the goods fields.
        if (!StringUtil.isBlank(orderMsg.getNumber())) {
            orderMsg.setDesc(orderMsg.getDesc() + "-" + orderMsg.getNumber());
        }
        OrderInfo orderInfo = ContentFactory.createOrderInfo(null);
        orderInfo.title(orderMsg.getTitle())
                .orderTitle(orderMsg.getOrderTitle())
                .price(orderMsg.getPrice())
                .desc(orderMsg.getDesc())
                .imageUrl(orderMsg.getImageUrl())
                .itemUrl(orderMsg.getItemUrl());
        return orderInfo;
    }
}
