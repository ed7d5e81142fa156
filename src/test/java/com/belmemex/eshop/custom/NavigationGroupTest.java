/*
 * Inflates activity_main inside a bare Activity themed with AppTheme and checks the
 * NavigationGroup at R.id.navigation. There must be six items tagged with their fragment names in
 * order, the cart label must come from the nav_cart string, and select must mark the cart item.
 * The test installs a listener that accepts every tag before it selects. The selected item must
 * then report its tag, be selected and disabled, and show its label in the gold theme colour while
 * the home label stays gray.
 */
package com.belmemex.eshop.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belmemex.eshop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bottom bar of activity_main is built from group_navigation: tagged items, labels from the styleable, selection by tag. */
@RunWith(RobolectricTestRunner.class)
public class NavigationGroupTest {
    @Test
    public void itemsAreTaggedLabelledAndSelectedByTag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The theme is set before setContentView so the layout's theme attributes resolve when it
        // inflates.
        activity.setTheme(R.style.AppTheme);
        activity.setContentView(R.layout.activity_main);
        NavigationGroup group = (NavigationGroup) activity.findViewById(R.id.navigation);
        String[] tags = {"HomeFragment", "ClassifyFragment", "BbsFragment", "EarnFragment", "ShopCartFragment", "MineFragment"};
        assertEquals(tags.length, group.getChildCount());
        for (int i = 0; i < tags.length; i++) {
            // The order matters: index 4 is used below as the cart item and index 0 as home.
            assertEquals(tags[i], group.getChildAt(i).getTag());
        }
        // NavigationItem reads the label at styleable index 2
        TextView cartLabel = (TextView) group.getChildAt(4).findViewById(R.id.text);
        assertEquals(activity.getString(R.string.nav_cart), cartLabel.getText().toString());

        group.setOnNavigationItemSelectedTagListener(new NavigationGroup.OnNavigationItemSelectedTagListener() {
            @Override
            public boolean onSelected(String tag) {
                return true;
            }
        });
        group.select("ShopCartFragment");
        assertEquals("ShopCartFragment", group.getSelectedItemTag());
        assertTrue(group.getChildAt(4).isSelected());
        // The selected item is also disabled, so it takes no clicks while it is the current tab.
        assertFalse(group.getChildAt(4).isEnabled());
        TextView homeLabel = (TextView) group.getChildAt(0).findViewById(R.id.text);
        assertEquals(activity.getResources().getColor(R.color.theme_gold), cartLabel.getCurrentTextColor());
        assertEquals(activity.getResources().getColor(R.color.default_gray_6), homeLabel.getCurrentTextColor());
    }
}
