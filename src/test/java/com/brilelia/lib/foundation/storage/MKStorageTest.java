/*
 * Writes values of each type through MKStorage, reads them back, and then clears everything. One
 * string is read straight from the application's SharedPreferences file named brilelia_storage.
 * That read shows the values are kept in that file. BrileliaLib.CONTEXT is set to null first to
 * check a read before init, then set to the application, which all later calls use.
 */
package com.brilelia.lib.foundation.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import com.brilelia.lib.BrileliaLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MKStorageTest {

    @Test
    public void storedValuesSurviveInThePreferencesFile() {
        Application app = RuntimeEnvironment.getApplication();
        BrileliaLib.CONTEXT = null;
        // before init (MKUrl's static initialiser) reads give the default
        assertEquals("d", MKStorage.getStringValue("KEY_URL_HTTP", "d"));
        BrileliaLib.CONTEXT = app;

        MKStorage.setStringValue("access_token", "A1");
        MKStorage.setIntValue("SKEY_FIRST_LOAD", 3);
        MKStorage.setLongValue("order_time", 1234567890123L);
        MKStorage.setObjectValue(app, "images", new ArrayList<String>(Arrays.asList("a.jpg", "b.jpg")));
        // Removing a key that was never set is expected to leave the other stored values
        // untouched.
        MKStorage.removeValues("images_gone");

        // a fresh read of the same preferences, as after a restart
        assertEquals("A1", app.getSharedPreferences("brilelia_storage", Context.MODE_PRIVATE).getString("access_token", null));
        assertEquals(3, MKStorage.getIntValue("SKEY_FIRST_LOAD", 0));
        assertEquals(1234567890123L, MKStorage.getLongValue("order_time", 0));
        // The list comes back equal by element and order, not merely non-null.
        assertEquals(Arrays.asList("a.jpg", "b.jpg"), MKStorage.getObjectValue(app, "images"));

        MKStorage.cleanAllValues();
        assertEquals("", MKStorage.getStringValue("access_token", ""));
        // After cleanAllValues the object read gives null, while the string read falls back to its
        // default.
        assertNull(MKStorage.getObjectValue(app, "images"));
    }
}
