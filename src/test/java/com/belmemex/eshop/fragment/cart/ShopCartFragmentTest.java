/*
 * Drives the cart tab with two goods added at the shop. Tapping + raises the first row's quantity
 * to 2. Then edit mode, with the first row selected and the delete confirmed, leaves only the
 * second row, reloaded from the shop. addToCart and rows are package helpers: the first adds a sku
 * and blocks until the shop answers, the second collects one view id from each laid-out cart row.
 * The tall-screen qualifier keeps every row attached, because rows reads only the RecyclerView's
 * current children.
 */
package com.belmemex.eshop.fragment.cart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.activity.MainActivity;
import com.brilelia.lib.business.base.MKBaseObject;
import com.brilelia.lib.business.base.MKBusinessListener;
import com.brilelia.lib.business.item.MKItemCenter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The cart tab: lists the goods in the cart, + raises a quantity at the shop, edit mode deletes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // the whole cart on one screen
public class ShopCartFragmentTest {
    @Rule
    public ShopRule shop = new ShopRule();

    /**
     * Adds one unit of skuUid to the signed-in user's cart and returns only after onSuccess.
     * onFail and onError throw an AssertionError carrying the shop's message or a fixed text.
     */
    static void addToCart(String skuUid) {
        // A mutable flag that the anonymous listener can set and the waitFor lambda can read.
        final boolean[] done = {false};
        MKItemCenter.addCart("", skuUid, 1, new MKBusinessListener() {
            @Override
            public void onSuccess(MKBaseObject result) {
                done[0] = true;
            }

            @Override
            public void onFail(MKBaseObject result) {
                throw new AssertionError(result.getMsg());
            }

            @Override
            public void onError() {
                throw new AssertionError("add cart: no answer");
            }
        });
        ShopRule.waitFor(() -> done[0]);
    }

    /** The views of the given id in the cart list, in list order. */
    static List<View> rows(RecyclerView list, int id) {
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) out.add(v);
        }
        return out;
    }

    @Test
    public void plusRaisesQuantityAndEditModeDeletesSelected() {
        shop.login();
        addToCart("100101");
        addToCart("100701");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tag", ShopCartFragment.TAG)).setup().get();
        ShopCartFragment cart = (ShopCartFragment) main.getSupportFragmentManager().findFragmentByTag(ShopCartFragment.TAG);
        final RecyclerView list = cart.getView().findViewById(R.id.listView);
        // Setup returns before the cart loads; the wait makes sure both rows exist before they are
        // indexed.
        ShopRule.waitFor(() -> rows(list, R.id.tv_name).size() == 2);
        assertEquals(2, rows(list, R.id.tv_name).size());

        rows(list, R.id.plus).get(0).performClick();
        // The quantity change goes through the shop, so the row's text is waited on until it reads
        // 2.
        ShopRule.waitFor(() -> "2".equals(((TextView) rows(list, R.id.numberText).get(0)).getText().toString()));
        assertEquals("2", ((TextView) rows(list, R.id.numberText).get(0)).getText().toString());

        // edit mode: select the first row, 删除, confirm
        String kept = ((TextView) rows(list, R.id.tv_name).get(1)).getText().toString();
        ArrayList<View> edit = new ArrayList<>();
        // The edit toggle is found by its 编辑 text within the title bar, not by an id.
        cart.getView().findViewById(R.id.cart_title).findViewsWithText(edit, "编辑", View.FIND_VIEWS_WITH_TEXT);
        edit.get(0).performClick();
        // Idling lets the switch to edit mode finish, so the select control and the bottom button
        // act in edit mode.
        shadowOf(Looper.getMainLooper()).idle();
        rows(list, R.id.ll_select).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In edit mode the bottom button deletes the selection after a confirm dialog, and
        // method_two is the dialog's confirming choice.
        cart.getView().findViewById(R.id.shop_cart_go_pay).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.method_two).performClick();
        ShopRule.waitFor(() -> rows(list, R.id.tv_name).size() == 1);

        // the reloaded cart (from the shop) holds the other goods only
        assertEquals(1, rows(list, R.id.tv_name).size());
        assertEquals(kept, ((TextView) rows(list, R.id.tv_name).get(0)).getText().toString());
    }
}
