/*
 * Builds a real Activity, shows the dialog, reads its title and message views by id, and clicks
 * ok. The listener writes through a one-element array, since an anonymous class can only capture
 * effectively final locals. The last assertion expects confirming to dismiss the dialog as well as
 * call the listener.
 */
package com.brilelia.uikit.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The dialog opens with its layout at the ids pinned from com.brilelia.uikit.R, and its buttons answer. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    @Test
    public void showsTitleAndMessageAndConfirms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] confirmed = {false};
        ConfirmDialog dialog = new ConfirmDialog(activity, "Delete", "Delete this address?");
        dialog.setListener(new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirmOk() {
                confirmed[0] = true;
            }
        });
        dialog.show();
        assertEquals("Delete", ((TextView) dialog.findViewById(com.brilelia.uikit.R.id.title)).getText().toString());
        assertEquals("Delete this address?", ((TextView) dialog.findViewById(com.brilelia.uikit.R.id.msg)).getText().toString());
        dialog.findViewById(com.brilelia.uikit.R.id.ok).performClick();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isShowing());
    }
}
