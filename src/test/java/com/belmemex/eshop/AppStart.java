/*
 * Walks the app from its launcher entry the way a user would, against the shop server that the
 * rule starts for each test. Each round opens the current intent as a real activity and lets about
 * 1.5 s of wall time pass. It then saves a PNG of the window and, on any screen but MainActivity,
 * waits for the next activity that screen starts and follows it. The walk ends at MainActivity,
 * after five screens, or when no further screen is started within the wait.
 */
package com.belmemex.eshop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.belmemex.eshop.activity.MainActivity;
import com.belmemex.eshop.activity.StartActivity;
import com.belmemex.eshop.activity.WelcomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * 启动命令：mvn -B test -Dtest=AppStart
 * Does the host's part: starts the stand-in shop server, points the app at it through the debug
 * setting, opens the manifest's launcher as a user does (splash countdown, first-run guide, main
 * screen), writes target/screens/N-Screen.png for each screen reached and prints their names.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Wraps each test method: the server runs and the app's URLs point at it only while the method
     * runs.
     */
    @Rule
    public final ShopRule shop = new ShopRule();

    /** Lets the main looper run (its clock advancing by step each round) until done or 30 s of real time. */
    public static boolean waitFor(Duration step, BooleanSupplier done) throws InterruptedException {
        // At most 1200 rounds of 25 ms sleeps, about 30 s of wall time. Each round also moves the
        // looper's clock on by step, so delayed posts such as countdown ticks can fire; with a 250
        // ms step the looper clock can advance by up to 300 s.
        for (int i = 0; i < 1200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(step);
        }
        // Checked once more after the loop, so false means the 30 s ran out without the condition
        // holding.
        return done.getAsBoolean();
    }

    /**
     * Loads the activity class named by the intent's component, so only explicit intents work
     * here; setup() drives the activity through create, start and resume and makes its window
     * visible.
     */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void startFromLauncher() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> shown = new ArrayList<>();
        // The manifest's launcher entry; the assertion below pins it to StartActivity, so the walk
        // always begins at the splash.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), intent.getComponent().getClassName());
        // The cap of five stops the walk if screens keep starting one another; a splash, guide and
        // main run uses three rounds.
        while (intent != null && shown.size() < 5) {
            final Activity screen = open(intent);
            final long opened = System.currentTimeMillis();
            String name = screen.getClass().getSimpleName();
            // Measured in wall time, not looper time, because answers from the server thread need
            // real time to arrive; about 60 rounds of 25 ms pass before 1500 ms elapse.
            waitFor(Duration.ofMillis(10), () -> System.currentTimeMillis() > opened + 1500); // the shop's first answers
            // Numbering from 1 keeps the files in visit order; the first is always
            // 1-StartActivity.png.
            shot(screen, (shown.size() + 1) + "-" + name);
            shown.add(name);
            if (screen instanceof WelcomeActivity) {
                tapLastGuidePage(screen);
            }
            // the splash counts down by itself; the main screen is where the user stays
            final Intent[] next = {null};
            // A one-element array lets the lambda hand the started intent out; it stays null on
            // MainActivity, which ends the loop.
            if (!(screen instanceof MainActivity)) {
                // peekNextStartedActivity leaves the intent queued. The 250 ms looper steps let a
                // countdown run quickly, and if nothing starts within about 30 s, next stays null.
                waitFor(Duration.ofMillis(250), () -> (next[0] = shadowOf(screen).peekNextStartedActivity()) != null);
            }
            intent = next[0];
        }
        System.out.println("Screens shown: " + String.join(" -> ", shown) + " (PNG in target/screens/)");
        // The last screen reached must be the main one, so a walk cut short by the cap or by a
        // timeout fails here.
        assertEquals("MainActivity", shown.get(shown.size() - 1));
    }

    /** The last guide page leaves on a tap. */
    public static void tapLastGuidePage(Activity welcome) {
        // The guide pager; with no adapter or no pages there is nothing to tap, and the method
        // returns.
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpaper);
        if (pager.getAdapter() == null || pager.getAdapter().getCount() == 0) {
            return;
        }
        // Jumps there without smooth scrolling, then idles the looper so the last page's view is
        // attached before the clicks.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Clicks every attached child that has a listener; neighbouring pages kept attached by the
        // pager are clicked too if they have one.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).hasOnClickListeners()) {
                pager.getChildAt(i).performClick();
            }
        }
    }

    /** PNG of the activity's window under target/screens/. */
    public static void shot(Activity activity, String name) throws IOException {
        // The decor view spans the whole window. Width and height are kept at 1 or more because
        // createBitmap rejects zero, which a view that has not been laid out reports.
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, the module root under Maven. mkdirs
        // creates the folder on first use, and a file of the same name is overwritten.
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
