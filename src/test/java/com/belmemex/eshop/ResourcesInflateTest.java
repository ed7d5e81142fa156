/*
 * Inflates each file in src/main/res/layout under AppTheme and collects every failure instead of
 * stopping at the first, so one run lists all broken layouts together with their root causes.
 */
package com.belmemex.eshop;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout of src/main/res inflates under the app theme: each view class it names exists and takes its attributes. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        // The plain Activity only supplies a context; the theme wrapper provides the attributes
        // that the layouts' styles refer to.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
        File[] files = new File("src/main/res/layout").listFiles();
        List<String> failed = new ArrayList<String>();
        for (File file : files) {
            // The R.layout field name is the file name without .xml: foo.xml is looked up as
            // R.layout.foo. A file with no such field fails with NoSuchFieldException and is
            // listed.
            String name = file.getName().replace(".xml", "");
            try {
                // <merge> roots need a parent to attach to
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (Throwable e) {
                // Walks to the innermost cause, because inflation wraps the real error, such as a
                // class that cannot be found, in outer exceptions.
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        assertTrue(files.length + " layouts, " + failed.size() + " fail:\n" + String.join("\n", failed), failed.isEmpty());
    }
}
