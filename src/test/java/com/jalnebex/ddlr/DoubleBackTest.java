/*
 * Drives the exit rule with key events alone. back() hands a screen a Back key-down through
 * onKeyDown, and later() moves Robolectric's clock between presses. Each check reads isFinishing
 * on the pressed screen, and also on a MainActivity where one was built first. The tests mark the
 * window's edges: 2.5 s and exactly 3000 ms close the app, 3001 ms and 3.5 s only warn, and a
 * warning press restarts the window.
 */
package com.jalnebex.ddlr;

import android.app.Activity;
import android.view.KeyEvent;

import com.jalnebex.ddlr.activity.LoginActivity;
import com.jalnebex.ddlr.activity.MainActivity;
import com.jalnebex.ddlr.activity.NoNetWorkActivity;
import com.jalnebex.ddlr.phone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The double-Back exit's 3 s window on the sign-in, main and no-network screens. The screens read
 * System.currentTimeMillis(); with their package instrumented, Robolectric answers that from its
 * clock, which the test advances.
 */
@Config(instrumentedPackages = "com.jalnebex.ddlr.activity")
public class DoubleBackTest extends AppTestBase {

    @Test
    public void signInBackWindowIsThreeSeconds() {
        // Presses 2.5 s apart close every activity.
        Activity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The MainActivity built first is still open, so its finishing below shows that the second
        // press closes more than the screen that was pressed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        back(login);
        later(2500);
        back(login);
        assertTrue(login.isFinishing());
        assertTrue(other.isFinishing());

        // Presses 3.5 s apart only warn again; the window runs from the later press.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        back(login);
        later(3500);
        // Cleared so that the latest toast checked next can only come from the late press.
        ShadowToast.reset();
        back(login);
        assertEquals(login.getString(R.string.click_again_and_logout), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        later(2500);
        back(login);
        assertTrue(login.isFinishing());

        // Other keys are left to the system: two volume presses neither warn nor exit.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowToast.reset();
        KeyEvent volume = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // False means the screen does not consume the key, so the system keeps its volume
        // handling.
        assertFalse(login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertFalse(login.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, volume));
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(login.isFinishing());
    }

    @Test
    public void mainBackWindowIncludesThreeSeconds() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        back(main);
        // 3001 ms is 1 ms past the window, so this press only warns and becomes the new start.
        later(3001);
        back(main);
        assertFalse(main.isFinishing());
        // Exactly 3000 ms after that warning still counts, so the window's end is inclusive.
        later(3000);
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void noNetworkBackWindow() {
        Activity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        NoNetWorkActivity noNet = Robolectric.buildActivity(NoNetWorkActivity.class).setup().get();
        back(noNet);
        later(3500);
        back(noNet);
        assertFalse(noNet.isFinishing());
        later(2500);
        back(noNet);
        assertTrue(noNet.isFinishing());
        assertTrue(other.isFinishing());
    }

    private static void back(Activity activity) {
        // Only a key-down is sent, and onKeyDown's return value is ignored here.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private static void later(long ms) {
        // Moves the clock that the instrumented screens read as each press's time, by ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
    }
}
