/*
 * Checks that EventBus delivers an event posted from a background thread to a subscriber's
 * onEventMainThread method on the main looper. The poster thread is joined before the main looper
 * is idled, so the post has been made before idle runs the delivery. Unregistering in finally
 * keeps this subscriber off the shared default bus for later tests.
 */
package com.brilelia.lib.foundation.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    public static class LoginEvent {
        final String who;

        LoginEvent(String who) {
            this.who = who;
        }
    }

    public static class Subscriber {
        String received;
        Looper looper;

        public void onEventMainThread(LoginEvent event) {
            received = event.who;
            // Recording the looper at delivery time is what lets the test tell main-thread
            // delivery apart from a call on the poster thread.
            looper = Looper.myLooper();
        }
    }

    @Test
    public void eventPostedFromAnotherThreadReachesOnEventMainThread() throws Exception {
        Subscriber subscriber = new Subscriber();
        EventBus.getDefault().register(subscriber);
        try {
            Thread poster = new Thread(() -> EventBus.getDefault().post(new LoginEvent("u1")));
            poster.start();
            poster.join();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("u1", subscriber.received);
            assertSame(Looper.getMainLooper(), subscriber.looper);
        } finally {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
