/*
 * Opens SecondActivity under Robolectric with each FragmentManager page code in the intent, then
 * checks which fragment ends up in the container. The open helper puts the code under
 * FragmentManager.INT_EXTRA and runs the activity through setup, so every call returns a fresh,
 * resumed activity. The table test looks the fragment up by the lyt_container id, and the second
 * test passes a code that has no row in the table.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.belmemex.eshop.R;
import com.belmemex.eshop.ShopRule;
import com.belmemex.eshop.fragment.ChooseBabyBirthFragment;
import com.belmemex.eshop.fragment.FragmentManager;
import com.belmemex.eshop.fragment.ProxyInfoFragment;
import com.belmemex.eshop.fragment.XcyAreaIndexFragment;
import com.belmemex.eshop.fragment.groupbuying.GroupBuyingFragment;
import com.belmemex.eshop.fragment.home.HomeFragmentNewItem;
import com.belmemex.eshop.fragment.messagecenter.MCCouponDetailFragment;
import com.belmemex.eshop.fragment.messagecenter.MessageCenterFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each frg_type code of FragmentManager opens its page in SecondActivity; an unknown code closes it. */
@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    @Rule
    public final ShopRule shop = new ShopRule();

    /**
     * Each call builds a new activity instance, so one row's fragment can't turn up in the next
     * row's lookup.
     */
    private static SecondActivity open(int frgType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SecondActivity.class);
        intent.putExtra(FragmentManager.INT_EXTRA, frgType);
        return Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheFragmentOfEachFrgType() {
        // Each row pairs a page code with the fragment class expected for it, so a new page code
        // needs a new row here; because the row's class is checked with isInstance, a subclass of
        // the listed fragment also passes.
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
            // The message holds the code and the fragment found (null if the container stayed
            // empty), so a failure names the row that broke.
            assertTrue("frg_type " + row[0] + " shows " + shown, ((Class<?>) row[1]).isInstance(shown));
        }
    }

    @Test
    public void unknownFrgTypeCloses() {
        // 99 has no row in the table above, and the activity must already have called finish by
        // the end of setup instead of showing an empty container.
        assertTrue(open(99).isFinishing());
    }
}
