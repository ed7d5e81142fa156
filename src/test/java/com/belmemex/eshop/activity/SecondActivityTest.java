package com.belmemex.eshop.activity;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.support.v4.app.Fragment;

import com.brilelia.lib.BrileliaLib;
import com.brilelia.lib.foundation.storage.MKStorage;
import com.belmemex.eshop.R;
import com.belmemex.eshop.fragment.ChooseBabyBirthFragment;
import com.belmemex.eshop.fragment.FragmentManager;
import com.belmemex.eshop.fragment.ProxyInfoFragment;
import com.belmemex.eshop.fragment.XcyAreaIndexFragment;
import com.belmemex.eshop.fragment.groupbuying.GroupBuyingFragment;
import com.belmemex.eshop.fragment.home.HomeFragmentNewItem;
import com.belmemex.eshop.fragment.messagecenter.MCCouponDetailFragment;
import com.belmemex.eshop.fragment.messagecenter.MessageCenterFragment;
import com.belmemex.eshop.stub.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each frg_type code of FragmentManager opens its page in SecondActivity; an unknown code closes it. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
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

    private static SecondActivity open(int frgType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class);
        intent.putExtra(FragmentManager.INT_EXTRA, frgType);
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFragmentOfEachFrgType() {
        Object[][] expected = {
                {FragmentManager.FGT_CHOOSE_BIRTH, ChooseBabyBirthFragment.class},
                {FragmentManager.FGT_PROXY_INFO, ProxyInfoFragment.class},
                {FragmentManager.FGT_GROUP_BUYING, GroupBuyingFragment.class},
                {FragmentManager.FGT_MESSAGE_CENTER, MessageCenterFragment.class},
                {FragmentManager.FGT_MESSAGE_COUPON, MCCouponDetailFragment.class},
                {FragmentManager.FGT_JSON, HomeFragmentNewItem.class},
                {FragmentManager.FGT_XCY_AREA_INDEX, XcyAreaIndexFragment.class},
        };
        for (Object[] row : expected) {
            SecondActivity activity = open((Integer) row[0]);
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.lyt_container);
            assertTrue("frg_type " + row[0] + " shows " + shown, ((Class<?>) row[1]).isInstance(shown));
        }
    }

    @Test
    public void unknownFrgTypeCloses() {
        assertTrue(open(99).isFinishing());
    }
}
