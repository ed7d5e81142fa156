/*
 * Seeds two point-log entries for the logged-in user into the server data, opens the points record
 * screen, and checks the year summary and the first list row. Both entries are dated in the
 * current year, so they fall inside the summary's range.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.belmemex.eshop.ShopRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Points bill: the year's total and the entries, newest first. */
@RunWith(RobolectricTestRunner.class)
public class PointRecordActivityTest {
    @Rule
    public ShopRule shop = new ShopRule();

    @Test
    public void showsTheYearsPointsAndEachEntry() throws Exception {
        shop.login();
        // The dates are built from today's year because the summary covers only the current year;
        // a fixed year would stop matching once it passed.
        String year = new java.text.SimpleDateFormat("yyyy").format(new java.util.Date());
        shop.server.data().getJSONArray("users").getJSONObject(0).put("pointLog", new JSONArray()
                .put(new JSONObject().put("pointType", "签到").put("dateStr", year + "-01-02").put("point", 5).put("isExpired", "N"))
                .put(new JSONObject().put("pointType", "兑换优惠券").put("dateStr", year + "-01-03").put("point", -200).put("isExpired", "N")));
        final PointRecordActivity activity = Robolectric.buildActivity(PointRecordActivity.class).setup().get();
        // The list and the summary fill asynchronously, so the test waits for both before reading
        // either.
        ShopRule.waitFor(() -> activity.listView.getAdapter().getCount() == 2 && activity.tv_summary.length() > 0);
        // Only the positive entry counts as earned: the 5 from signing in. The -200 redemption is
        // not subtracted, so the text starts with 5.
        assertTrue(activity.tv_summary.getText().toString().startsWith("今年获得 5 积分"));
        TextView first = (TextView) activity.listView.getAdapter().getView(0, null, activity.listView);
        // Row 0 is the 01-03 entry even though it was seeded second, because the list is newest
        // first. Each row reads the type, two spaces, the signed points, a newline, then the date.
        assertEquals("兑换优惠券  -200\n" + year + "-01-03", first.getText().toString());
    }
}
