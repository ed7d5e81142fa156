/*
 * Feeds text to CaptureActivity through its scan_result extra instead of a camera. It then checks
 * both the screen that is started and what is recorded. Each scan builds a fresh activity, and the
 * history check reads the stored scan history after three scans.
 */
package com.belmemex.eshop.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.belmemex.eshop.R;
import com.belmemex.eshop.db.ScanHistoryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Scan a QR code: scanned text is shown on the result screen and kept in the scan history. */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    /**
     * Builds the capture screen with the given text as if it had just been scanned. Returns the
     * intent it started, or null if it started none.
     */
    private static Intent scan(String text) {
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class).putExtra("scan_result", text)).setup().get();
        return shadowOf(capture).getNextStartedActivity();
    }

    @Test
    public void scannedTextIsShownOnTheResultScreen() {
        Intent next = scan("ABC-123");
        assertEquals(ScannerResultActivity.class.getName(), next.getComponent().getClassName());
        ScannerResultActivity result = Robolectric.buildActivity(ScannerResultActivity.class, next).setup().get();
        assertEquals("ABC-123", ((TextView) result.findViewById(R.id.scan_result)).getText().toString());
    }

    @Test
    public void historyKeepsEachScanOnceNewestFirst() {
        // The scans are A, B, A. The repeat of A is not stored twice but moves to the front, so
        // the history reads A, then B.
        scan("A");
        scan("B");
        scan("A");
        assertEquals(Arrays.asList("A", "B"), ScanHistoryUtil.queryValues(RuntimeEnvironment.getApplication()));
    }
}
