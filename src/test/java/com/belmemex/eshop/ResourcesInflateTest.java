package com.belmemex.eshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.belmemex.eshop.custom.NavigationGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Every layout of src/main/res inflates under the app theme; the bottom navigation is built from its styleable. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesInflateTest {
    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(activity, R.style.AppTheme));
        File[] files = new File("src/main/res/layout").listFiles();
        List<String> failed = new ArrayList<String>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            try {
                // <merge> roots need a parent to attach to
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(activity), true);
            } catch (Throwable e) {
                Throwable cause = e;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                failed.add(name + ": " + cause);
            }
        }
        assertTrue(files.length + " layouts, " + failed.size() + " fail:\n" + String.join("\n", failed), failed.isEmpty());
    }

    @Test
    public void navigationItemsCarryTagsAndLabels() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        activity.setContentView(R.layout.activity_main);
        NavigationGroup group = (NavigationGroup) activity.findViewById(R.id.navigation);
        String[] tags = {"HomeFragment", "ClassifyFragment", "BbsFragment", "ShopCartFragment", "MineFragment"};
        assertEquals(tags.length, group.getChildCount());
        for (int i = 0; i < tags.length; i++) {
            assertEquals(tags[i], group.getChildAt(i).getTag());
        }
        // NavigationItem reads the label at styleable index 2 and the unselected glyph at index 1
        View home = group.getChildAt(0);
        assertEquals(activity.getString(R.string.nav_home), ((TextView) home.findViewById(R.id.text)).getText().toString());
        assertEquals(activity.getString(R.string.iconFontHome), ((TextView) home.findViewById(R.id.iconFont)).getText().toString());
    }
}
