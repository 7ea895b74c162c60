package com.jalnebex.ddlr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.example.zywedgitlibrary.viewpager.CustomViewPager;
import com.example.zywedgitlibrary.viewpager.FragmentListAdapter;
import com.jalnebex.ddlr.activity.LoginActivity;
import com.jalnebex.ddlr.activity.MainActivity;
import com.jalnebex.ddlr.activity.NoNetWorkActivity;
import com.jalnebex.ddlr.phone.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * No connection: the no-network screen over a resumed screen, its refresh and back, the rules by
 * which BaseActivity decides, and the manifest's connectivity receiver.
 */
public class OfflineTest extends AppTestBase {

    @Test
    public void offlineScreenRefreshAndBack() {
        // A signed-in user is on the find tab when the connection drops.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.bottom_find_layout).performClick();
        idle();
        network(false, false);
        Intent toNoNet = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NoNetWorkActivity.class.getName(), toNoNet.getComponent().getClassName());
        assertEquals(main.getString(R.string.find), toNoNet.getStringExtra("title"));

        // Refresh while still offline: a toast, the screen stays.
        NoNetWorkActivity noNet = Robolectric.buildActivity(NoNetWorkActivity.class, toNoNet).setup().get();
        assertEquals(main.getString(R.string.find), ((TextView) noNet.findViewById(R.id.tv_item_title)).getText().toString());
        noNet.findViewById(R.id.tv_refresh).performClick();
        assertEquals(noNet.getString(R.string.net_not_connect), ShadowToast.getTextOfLatestToast());
        assertFalse(noNet.isFinishing());

        // Connected again: refresh returns RESULT_OK and the main screen reloads its pages.
        network(true, false);
        noNet.findViewById(R.id.tv_refresh).performClick();
        assertTrue(noNet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(noNet).getResultCode());
        returnTo(controller, toNoNet, Activity.RESULT_OK);
        FragmentListAdapter tabs = (FragmentListAdapter) ((CustomViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        for (int i = 0; i < 4; i++) {
            assertEquals(1, shadowOf(StartTest.tabWebView(tabs, i)).getReloadInvocations());
        }

        // Offline again, and the user backs out: the screen returns and is not reopened at once.
        network(false, false);
        toNoNet = shadowOf(main).getNextStartedActivityForResult().intent;
        noNet = Robolectric.buildActivity(NoNetWorkActivity.class, toNoNet).setup().get();
        noNet.findViewById(R.id.ll_title_back).performClick();
        assertTrue(noNet.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(noNet).getResultCode());
        returnTo(controller, toNoNet, Activity.RESULT_CANCELED);
        network(false, false);
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void connectivityDecisions() {
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        ShadowActivity screen = shadowOf(controller.get());
        // No mobile network on the device: Wi-Fi alone decides.
        networkInfo(ConnectivityManager.TYPE_MOBILE, null);
        networkInfo(ConnectivityManager.TYPE_WIFI, true);
        broadcast();
        assertNull(screen.getNextStartedActivityForResult());
        networkInfo(ConnectivityManager.TYPE_WIFI, false);
        broadcast();
        ShadowActivity.IntentForResult opened = screen.getNextStartedActivityForResult();
        assertEquals(NoNetWorkActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertEquals(1001, opened.requestCode);
        assertEquals(controller.get().getString(R.string.login), opened.intent.getStringExtra("title"));

        // With mobile data: either connection up is online; both down is offline.
        network(false, true);
        network(true, false);
        network(true, true);
        assertNull(screen.getNextStartedActivityForResult());
        network(false, false);
        assertEquals(NoNetWorkActivity.class.getName(),
                screen.getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Backed out of the no-network screen: not reopened while offline, until a connection is seen.
        returnTo(controller, opened.intent, Activity.RESULT_CANCELED);
        network(false, false);
        assertNull(screen.getNextStartedActivityForResult());
        network(false, true);
        network(false, false);
        assertEquals(NoNetWorkActivity.class.getName(),
                screen.getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Paused screens don't watch the connection.
        controller.pause();
        network(false, false);
        assertNull(screen.getNextStartedActivityForResult());
    }

    @Test
    public void manifestReceiverToastsConnectionType() {
        Context app = RuntimeEnvironment.getApplication();
        // No mobile network on the device: Wi-Fi alone.
        networkInfo(ConnectivityManager.TYPE_MOBILE, null);
        networkInfo(ConnectivityManager.TYPE_WIFI, true);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(app.getString(R.string.wifi_network), ShadowToast.getTextOfLatestToast());
        networkInfo(ConnectivityManager.TYPE_WIFI, false);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());

        // With mobile data: whichever one is up is named; both down is no network.
        network(false, true);
        assertEquals(app.getString(R.string.phone_network), ShadowToast.getTextOfLatestToast());
        network(true, false);
        assertEquals(app.getString(R.string.wifi_network), ShadowToast.getTextOfLatestToast());
        network(false, false);
        assertEquals(app.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
    }

    /** Sets Wi-Fi and mobile state (the active network is the connected one) and sends the system's broadcast. */
    static void network(boolean wifi, boolean mobile) {
        ConnectivityManager cm = connectivity();
        shadowOf(cm).setActiveNetworkInfo(null);
        networkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        networkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        if (wifi || mobile) {
            shadowOf(cm).setActiveNetworkInfo(cm.getNetworkInfo(wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE));
        }
        broadcast();
    }

    static void networkInfo(int type, Boolean connected) {
        NetworkInfo info = connected == null ? null : ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(connectivity()).setNetworkInfo(type, info);
    }

    /** The system's connectivity broadcast, sticky as on a device, so a screen that registers later gets it too. */
    static void broadcast() {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The no-network screen finishes with resultCode and its opener comes back to the front. */
    static void returnTo(ActivityController<? extends Activity> opener, Intent request, int resultCode) {
        opener.pause();
        shadowOf(opener.get()).receiveResult(request, resultCode, null);
        opener.resume();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
