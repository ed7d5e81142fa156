package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.widget.TextView;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.db.SearchHistoryUtil;
import com.belmemex.eshop.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A keyword kept in the search history searches the goods list again. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private ShopServer server;

    @Before
    public void pointAppAtStandInShop() throws Exception {
        server = new ShopServer();
        server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        BrileliaLib.CONTEXT = app;
        MKStorage.setStringValue("KEY_URL_HTTP", server.getBaseUrl());
        MKStorage.setStringValue("KEY_URL_HTTPS", server.getBaseUrl());
        BrileliaLib.init(app);
    }

    @After
    public void stopShop() {
        server.stop();
    }

    @Test
    public void searchFromHistoryOpensGoodsList() {
        SearchHistoryUtil.addValue(RuntimeEnvironment.getApplication(), "奶粉", SearchActivity.SEARCH_TYPE_GOODS);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();

        TextView word = (TextView) activity.historyLayout.getChildAt(0);
        assertEquals("奶粉", word.getText().toString());
        word.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("奶粉", next.getStringExtra("keyWords"));
    }
}
