package com.jalnebex.ddlr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.example.zywedgitlibrary.viewpager.CustomViewPager;
import com.example.zywedgitlibrary.viewpager.FragmentListAdapter;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalnebex.ddlr.activity.ForgetPassswordActivity;
import com.jalnebex.ddlr.activity.GuideActivity;
import com.jalnebex.ddlr.activity.LoginActivity;
import com.jalnebex.ddlr.activity.MainActivity;
import com.jalnebex.ddlr.activity.UpdatePassswordActivity;
import com.jalnebex.ddlr.fragment.BookStoreFragment;
import com.jalnebex.ddlr.fragment.FindFragment;
import com.jalnebex.ddlr.fragment.HomeFragment;
import com.jalnebex.ddlr.fragment.MyFragment;
import com.jalnebex.ddlr.message.EBJumpBean;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a new user starts it: the manifest's launcher (onboarding), then sign-in, then the
 * main screen. The first test is the start that README names.
 */
public class StartTest extends AppTestBase {

    @Test
    public void launcherOnboardingSignInMainScreen() throws Exception {
        // 1. Onboarding: the launcher activity shows three guide pages; "start" on the last opens sign-in.
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity guide = Robolectric.buildActivity(launcher, launch).setup().get();
        assertTrue(guide instanceof GuideActivity);
        ViewPager guidePager = guide.findViewById(R.id.view_pager);
        assertEquals(3, guidePager.getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            guidePager.setCurrentItem(i);
            ImageView image = ((FragmentListAdapter) guidePager.getAdapter()).getItem(i).getView()
                    .findViewById(R.id.img_guide);
            idleUntil(() -> image.getDrawable() != null);
        }
        ((FragmentListAdapter) guidePager.getAdapter()).getItem(2).getView().findViewById(R.id.tv_start).performClick();
        idleClicks();
        assertTrue(guide.isFinishing());
        Intent toLogin = shadowOf(guide).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        // 2. Sign-in: the page hands over student id and token; both are kept, MainActivity opens.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        page(webView(login), "afterLogin", "{\"studentid\":3,\"stutoken\":\"5e0a91c2\"}");
        SharePreferenceHelper prefs = SharePreferenceHelper.getInstance(app);
        assertEquals(3, prefs.getInt("studentId", 1));
        assertEquals("5e0a91c2", prefs.getString("token", null));
        assertTrue(login.isFinishing());
        Intent toMain = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        assertEquals(1, toMain.getIntExtra("login", -1));

        // 3. Main screen: four tabs, home first; tapping a bottom tab selects its page and bar item.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        CustomViewPager pager = main.findViewById(R.id.view_pager);
        FragmentListAdapter tabs = (FragmentListAdapter) pager.getAdapter();
        assertEquals(4, tabs.getCount());
        assertTrue(tabs.getItem(0) instanceof HomeFragment);
        assertTrue(tabs.getItem(1) instanceof FindFragment);
        assertTrue(tabs.getItem(2) instanceof BookStoreFragment);
        assertTrue(tabs.getItem(3) instanceof MyFragment);
        assertSelected(main, 0);
        main.findViewById(R.id.bottom_bookstore_layout).performClick();
        idleClicks();
        assertSelected(main, 2);
    }

    @Test
    public void guideJumpOnEarlierPagesOpensSignIn() {
        for (int i = 0; i < 2; i++) {
            GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
            ViewPager pager = guide.findViewById(R.id.view_pager);
            pager.setCurrentItem(i);
            ((FragmentListAdapter) pager.getAdapter()).getItem(i).getView().findViewById(R.id.tv_jump).performClick();
            idleClicks();
            assertTrue(guide.isFinishing());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void signInForgottenPasswordAndDoubleBackExit() {
        ActivityController<MainActivity> earlier = Robolectric.buildActivity(MainActivity.class).setup();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Forgotten password: the login page opens it, and its page goes on to the update screen.
        page(webView(login), "jumpToForgetPassword", null);
        Intent toForget = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetPassswordActivity.class.getName(), toForget.getComponent().getClassName());
        ForgetPassswordActivity forget = Robolectric.buildActivity(ForgetPassswordActivity.class, toForget).setup().get();
        page(webView(forget), "jumpToUpdatePassword", null);
        assertEquals(UpdatePassswordActivity.class.getName(),
                shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forget.isFinishing());

        // Back once only warns; a second Back at once closes every activity.
        ShadowToast.reset();
        assertTrue(login.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertEquals(login.getString(R.string.click_again_and_logout), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(earlier.get().isFinishing());
        login.onKeyDown(KeyEvent.KEYCODE_BACK, back());
        assertTrue(login.isFinishing());
        assertTrue(earlier.get().isFinishing());
    }

    @Test
    public void mainScreenEventsNewIntentAndBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        FragmentListAdapter tabs = (FragmentListAdapter) ((CustomViewPager) main.findViewById(R.id.view_pager)).getAdapter();
        BridgeWebView home = tabWebView(tabs, 0);

        // The home page's "my" link posts an EBJumpBean; any EBJumpBean switches the tab.
        page(home, "jumpToMyFragment", null);
        assertSelected(main, 3);
        EBJumpBean jump = new EBJumpBean();
        jump.setCurrentId(1);
        EventBus.getDefault().post(jump);
        assertSelected(main, 1);

        // The page hides the bottom bar (height 0) and shows it again at its own height.
        View bottom = main.findViewById(R.id.bottom_layout);
        int height = main.getResources().getDimensionPixelSize(R.dimen.bottom_bar_height);
        page(home, "hideBottom", null);
        assertEquals(0, bottom.getLayoutParams().height);
        page(home, "showBottom", null);
        assertEquals(height, bottom.getLayoutParams().height);

        // A page elsewhere asks for the book store tab (jumpToBookStore puts currentPage 2).
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("currentPage", 2));
        assertSelected(main, 2);

        // Back walks the current tab's page history first, then the double-Back exit.
        BridgeWebView store = tabWebView(tabs, 2);
        // (the shadow web view keeps history only as told: the page loaded, then a link was followed)
        shadowOf(store).pushEntryToHistory(shadowOf(store).getLastLoadedUrl());
        shadowOf(store).pushEntryToHistory("file:///android_asset/html/bookDetail.html");
        ShadowToast.reset();
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertEquals(1, shadowOf(store).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back()));
        assertEquals(main.getString(R.string.click_again_and_logout), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back());
        assertTrue(main.isFinishing());
    }

    @Test
    public void newIntentCurrentPageBeforeLogin() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        FragmentListAdapter tabs = (FragmentListAdapter) ((CustomViewPager) main.findViewById(R.id.view_pager)).getAdapter();

        // Both extras: currentPage wins, nothing reloads.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("currentPage", 3).putExtra("login", 1));
        assertSelected(main, 3);
        for (int i = 0; i < 4; i++) {
            assertEquals(0, shadowOf(tabWebView(tabs, i)).getReloadInvocations());
        }
        // Neither: the screen stays as it is.
        controller.newIntent(new Intent(main, MainActivity.class));
        assertSelected(main, 3);
        // login alone (a fresh sign-in): every tab's page reloads and home is selected.
        controller.newIntent(new Intent(main, MainActivity.class).putExtra("login", 1));
        assertSelected(main, 0);
        for (int i = 0; i < 4; i++) {
            assertEquals(1, shadowOf(tabWebView(tabs, i)).getReloadInvocations());
        }
    }

    /** ButterKnife ignores further clicks until the main looper has run its re-enable message. */
    static void idleClicks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static KeyEvent back() {
        return new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
    }

    static BridgeWebView tabWebView(FragmentListAdapter tabs, int i) {
        Fragment tab = tabs.getItem(i);
        return tab.getView().findViewById(R.id.webView);
    }

    /** Page position and bottom bar agree on tab i alone. */
    static void assertSelected(MainActivity main, int i) {
        assertEquals(i, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        int[] labels = {R.id.bottom_index_tv, R.id.bottom_find_tv, R.id.bottom_bookstore_tv, R.id.bottom_my_tv};
        int[] icons = {R.id.bottom_home_img, R.id.bottom_find_img, R.id.bottom_bookstore_img, R.id.bottom_my_img};
        for (int k = 0; k < 4; k++) {
            assertEquals(k == i, main.findViewById(labels[k]).isSelected());
            assertEquals(k == i, main.findViewById(icons[k]).isSelected());
        }
    }
}
