/*
 * Tests under Robolectric that the web pages in MainActivity's four tab fragments, and in the
 * standalone screens, open the right native screen when they call a bridge handler by name, and
 * that each screen hands its page the values it was started with. Activities are created through
 * start, which records each controller so destroy can tear it down after the test. screen reuses
 * one extras-free instance per class across a test's loops. opens calls a handler and then checks
 * the next intent the host started. The back handlers fall into three forms: finish at once, walk
 * the page history first, or set RESULT_OK and finish.
 */
package com.jalnebex.ddlr;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jalnebex.ddlr.activity.*;
import com.jalnebex.ddlr.activity.popup.AnswerQuestionHelpPopup;
import com.jalnebex.ddlr.fragment.BookStoreFragment;
import com.jalnebex.ddlr.fragment.FindFragment;
import com.jalnebex.ddlr.fragment.HomeFragment;
import com.jalnebex.ddlr.fragment.MyFragment;
import com.jalnebex.ddlr.phone.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tabs and web screens: each handler, called as its page calls it, opens its screen with its extras. */
public class WebScreensTest extends AppTestBase {

    /**
     * JSON text as a page sends it; the badge handlers must parse badgeId out of it and pass it on
     * as the int extra 2.
     */
    private static final String BADGE = "{\"badgeId\":2}";
    private static final String QUESTION = "{\"bookid\":1,\"badgename\":\"阅读小明星\"}";

    /**
     * Every controller set up during the test, including the one built by hand for
     * BookDetailActivity, so that destroy reaches each of them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * JUnit makes a new test object for each test method, so this cache and the started list last
     * for one test only.
     */
    private final Map<Class<?>, Activity> screens = new HashMap<>();

    /** MainActivity and the tabs register on the app-wide EventBus until destroyed. */
    @After
    public void destroy() {
        for (ActivityController<?> c : started) {
            // Each activity is walked back down from resumed in lifecycle order rather than
            // dropped while still resumed.
            c.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume, so its layout and web view
        // exist when it is returned.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** One screen of each kind, started with no extras. */
    private Activity screen(Class<? extends Activity> type) {
        // A cached screen keeps whatever earlier steps did to it, for example a popup or a finish
        // call, so later checks in the same test see that state.
        Activity a = screens.get(type);
        if (a == null) {
            a = start(type, null);
            screens.put(type, a);
        }
        return a;
    }

    static BridgeWebView tab(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                // A fragment that was found but has no view yet would throw here rather than reach
                // the AssertionError below.
                return f.getView().findViewById(R.id.webView);
            }
        }
        throw new AssertionError(type.getSimpleName() + " is not there");
    }

    /** The page calls handler with data: host must have started target; returns that intent. */
    static Intent opens(Activity host, BridgeWebView webView, String handler, String data, Class<?> target) {
        page(webView, handler, data);
        // getNextStartedActivity takes the intent off the shadow's queue. Each check therefore
        // sees only the next start, and it gets null when the handler started nothing.
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The message names the host and the handler, for example "MainActivity.jumpToMyClass", so
        // a failing row in a loop can be identified.
        String where = host.getClass().getSimpleName() + "." + handler;
        assertNotNull(where, intent);
        assertEquals(where, target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void tabsOpenTheirScreensAndDriveTheBottomBar() {
        MainActivity main = start(MainActivity.class, null);
        BridgeWebView home = tab(main, HomeFragment.class), find = tab(main, FindFragment.class),
                store = tab(main, BookStoreFragment.class), my = tab(main, MyFragment.class);
        // Rows of tab, handler and target. These handlers get empty data and are checked only for
        // the screen they open.
        Object[][] plain = {
                {home, "jumpToBookStore", BookStoreActivity.class},
                {home, "jumpToBadgeListActivity", BadgeListActivity.class},
                {home, "jumpToMyAchievement", MyAchievementActivity.class},
                {home, "jumpToMileStoneActivity", MyMileStoneActivity.class},
                {home, "jumpToMyBadgeActivity", MyBadgeActivity.class},
                {home, "jumpToMyClass", MyClassActivity.class},
                {home, "jumpToCharacterExam", RecognizeCharacterBeginActivity.class},
                {home, "jumpToWordExam", RecognizeWordBeginActivity.class},
                {find, "jumpToBadgeRankingList", BadgeRankingListActivity.class},
                {find, "jumpToGoodArticle", GoodArticleActivity.class},
                {store, "jumpToMyAchievement", MyAchievementActivity.class},
                {my, "jumpToMyCenter", MyCenterActivity.class},
                {my, "jumpToMyAchievement", MyAchievementActivity.class}};
        for (Object[] row : plain) {
            opens(main, (BridgeWebView) row[0], (String) row[1], "", (Class<?>) row[2]);
        }
        // These two handlers pass their data through as the String extra "tagId": "5" in gives "5"
        // out, not an int.
        assertEquals("5", opens(main, home, "jumpToRecommendGoodBook", "5", RecommondBookActivity.class).getStringExtra("tagId"));
        assertEquals("6", opens(main, home, "jumpToClassDynamics", "6", ClassDynamicsActivity.class).getStringExtra("tagId"));

        View bar = main.findViewById(R.id.bottom_layout);
        // The height is captured and required to be positive, so that restoring it can be told
        // apart from hiding, which sets it to 0.
        int height = bar.getLayoutParams().height;
        assertTrue(height > 0);
        for (BridgeWebView tab : new BridgeWebView[]{home, find, store, my}) {
            page(tab, "hideBottom", "");
            assertEquals(0, bar.getLayoutParams().height);
            page(tab, "showBottom", "");
            assertEquals(height, bar.getLayoutParams().height);
        }

        // jumpToMyFragment must move the pager to index 3, the fourth tab, and mark the "my"
        // bottom item as selected.
        page(home, "jumpToMyFragment", "");
        assertEquals(3, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        assertTrue(main.findViewById(R.id.bottom_my_tv).isSelected());
    }

    @Test
    public void bookAndBadgeLinksOpenTheirScreens() {
        MainActivity main = start(MainActivity.class, null);
        BridgeWebView home = tab(main, HomeFragment.class), find = tab(main, FindFragment.class),
                store = tab(main, BookStoreFragment.class), my = tab(main, MyFragment.class);
        for (BridgeWebView tab : new BridgeWebView[]{home, find, store}) {
            // The page sends "3" as text and the screen must receive the int extra bookId 3. A
            // missing extra would read as the default 0 and fail.
            assertEquals(3, opens(main, tab, "jumpToBookDetail", "3", BookDetailActivity.class).getIntExtra("bookId", 0));
        }
        for (BridgeWebView tab : new BridgeWebView[]{home, find, store, my}) {
            assertEquals(2, opens(main, tab, "jumpToBadgeBookListActivity", BADGE, BadgeBookListActivity.class).getIntExtra("badgeId", 0));
        }
        // jumpToReadThought opens the same book detail screen, with the book 4 and a fromFindPage
        // marker of 6.
        Intent thought = opens(main, find, "jumpToReadThought", "4", BookDetailActivity.class);
        assertEquals(4, thought.getIntExtra("bookId", 0));
        assertEquals(6, thought.getIntExtra("fromFindPage", 0));

        for (Class<? extends Activity> type : Arrays.asList(BookStoreActivity.class, GoodArticleActivity.class,
                MessageActivity.class, OtherPersonActivity.class, RecommondBookActivity.class, ScanResultActivity.class)) {
            Activity a = screen(type);
            Intent book = opens(a, webView(a), "jumpToBookDetail", "3", BookDetailActivity.class);
            assertEquals(3, book.getIntExtra("bookId", 0));
            // Only GoodArticleActivity adds fromFindPage 6. The other screens leave it out, and it
            // then reads as the default 0.
            assertEquals(type == GoodArticleActivity.class ? 6 : 0, book.getIntExtra("fromFindPage", 0));
        }
        for (Class<? extends Activity> type : Arrays.asList(ArticleDetail.class, BadgeRankingListActivity.class,
                BookDetailActivity.class, BookStoreActivity.class, MessageActivity.class, MyClassActivity.class,
                OtherPersonActivity.class)) {
            Activity a = screen(type);
            assertEquals(2, opens(a, webView(a), "jumpToBadgeBookListActivity", BADGE, BadgeBookListActivity.class).getIntExtra("badgeId", 0));
        }
        for (Class<? extends Activity> type : Arrays.asList(BookStoreActivity.class, MessageActivity.class)) {
            Activity a = screen(type);
            // From these two screens jumpToBookStore goes back to MainActivity on page 2 rather
            // than opening BookStoreActivity.
            Intent toStore = opens(a, webView(a), "jumpToBookStore", "", MainActivity.class);
            assertEquals(2, toStore.getIntExtra("currentPage", 0));
        }
        for (Class<? extends Activity> type : Arrays.asList(BookDetailActivity.class, BookStoreActivity.class, MessageActivity.class)) {
            Activity a = screen(type);
            page(webView(a), "jumpToAnswerQuestion", QUESTION);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(type.getSimpleName(), popup instanceof AnswerQuestionHelpPopup && popup.isShowing());
            // Dismissing it matters: if the next screen showed no popup, this stale one would
            // still be the latest and would fail the isShowing check.
            popup.dismiss();
        }

        // What each screen hands its page: the book (again on each return), the tag.
        Intent intent = new Intent().putExtra("bookId", 3).putExtra("fromFindPage", 6);
        // Built by hand rather than through start because the controller is needed below to take
        // the screen through a restart.
        ActivityController<BookDetailActivity> controller = Robolectric.buildActivity(BookDetailActivity.class, intent).setup();
        started.add(controller);
        BookDetailActivity detail = controller.get();
        // The book goes to the page as a JSON object encoded again as a string, so its inner
        // quotes are escaped and both values arrive as strings, "3" and "6".
        String sent = "\"handlerName\":\"bookDetail\",\"data\":\"{\\\"bookId\\\":\\\"3\\\",\\\"fromFindPage\\\":\\\"6\\\"}\"";
        assertTrue(sentToPage(webView(detail)).contains(sent));
        // Overwrites the last evaluated script, so the check after the restart proves the book was
        // sent again on return and is not left over from the first load.
        webView(detail).evaluateJavascript("", null);
        controller.pause().stop().restart().start().resume();
        assertTrue(shadowOf(webView(detail)).getLastEvaluatedJavascript().contains(sent));
        RecommondBookActivity recommend = start(RecommondBookActivity.class, new Intent().putExtra("tagId", "5"));
        assertTrue(sentToPage(webView(recommend)).contains("\"handlerName\":\"tagId\",\"data\":\"5\""));
        // No starter puts GoodArticleActivity's "tagId": the page gets null, as written.
        assertTrue(sentToPage(webView(screen(GoodArticleActivity.class))).contains("\"handlerName\":\"tagId\",\"data\":null"));
    }

    @Test
    public void peopleAndArticleLinksOpenTheirScreens() {
        MainActivity main = start(MainActivity.class, null);
        BridgeWebView home = tab(main, HomeFragment.class);
        // The article id stays a String extra: "9" in, "9" out.
        assertEquals("9", opens(main, home, "jumpToArticleDetail", "9", ArticleDetail.class).getStringExtra("articleId"));
        for (BridgeWebView tab : new BridgeWebView[]{home, tab(main, FindFragment.class)}) {
            assertEquals("2", opens(main, tab, "jumpToOtherPersonPage", "2", OtherPersonActivity.class).getStringExtra("studentId"));
        }
        // Each of these screens must also link to a person's page with the student id taken from
        // the page's data.
        for (Class<? extends Activity> type : Arrays.asList(ArticleDetail.class, BadgeRankingListActivity.class,
                BookDetailActivity.class, ClassDynamicsActivity.class, MyClassActivity.class)) {
            Activity a = screen(type);
            assertEquals("2", opens(a, webView(a), "jumpToOtherPersonPage", "2", OtherPersonActivity.class).getStringExtra("studentId"));
        }

        // Each screen forwards its starting extra to its page under its own handler name:
        // studentId becomes otherBlog, articleId becomes articleDetail, and on
        // MyAchievementActivity studentId becomes successReport.
        OtherPersonActivity person = start(OtherPersonActivity.class, new Intent().putExtra("studentId", "2"));
        assertTrue(sentToPage(webView(person)).contains("\"handlerName\":\"otherBlog\",\"data\":\"2\""));
        ArticleDetail article = start(ArticleDetail.class, new Intent().putExtra("articleId", "9"));
        assertTrue(sentToPage(webView(article)).contains("\"handlerName\":\"articleDetail\",\"data\":\"9\""));
        MyAchievementActivity report = start(MyAchievementActivity.class, new Intent().putExtra("studentId", "2"));
        assertTrue(sentToPage(webView(report)).contains("\"handlerName\":\"successReport\",\"data\":\"2\""));
    }

    @Test
    public void messagesOpenForResultAndRefreshOnReturn() {
        MainActivity main = start(MainActivity.class, null);
        BridgeWebView my = tab(main, MyFragment.class);
        // jumpToMessage starts the list for a result, so it is read from the for-result queue
        // instead of through opens.
        page(my, "jumpToMessage", "");
        IntentForResult toList = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MessageActivity.class.getName(), toList.intent.getComponent().getClassName());
        // The request comes from MyFragment. The support library then puts the fragment's index in
        // the upper 16 bits of the code, so only the low 16 bits hold 1005.
        assertEquals(1005, toList.requestCode & 0xffff);

        MessageActivity list = start(MessageActivity.class, toList.intent);
        BridgeWebView listPage = webView(list);
        page(listPage, "jumpToMsgDetail", "m7");
        IntentForResult toDetail = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(MessageDetailActivity.class.getName(), toDetail.intent.getComponent().getClassName());
        // MessageActivity starts the detail itself, so its code 100 arrives unmasked.
        assertEquals(100, toDetail.requestCode);
        assertEquals("m7", toDetail.intent.getStringExtra("messageId"));

        MessageDetailActivity detail = start(MessageDetailActivity.class, toDetail.intent);
        assertTrue(sentToPage(webView(detail)).contains("\"handlerName\":\"messageDetail\",\"data\":\"m7\""));
        // This is back form C: the detail sets RESULT_OK and finishes.
        page(webView(detail), "back", "");
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // Only a RESULT_OK return from the detail makes the list refresh.
        assertNull(sentToPage(listPage));
        // A cancelled return must leave the list's page untouched; its last script stays null.
        shadowOf(list).receiveResult(toDetail.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(listPage).getLastEvaluatedJavascript());
        // The detail's own result code, RESULT_OK, is passed back, so the refresh follows from
        // what back actually set.
        shadowOf(list).receiveResult(toDetail.intent, shadowOf(detail).getResultCode(), null);
        assertTrue(shadowOf(listPage).getLastEvaluatedJavascript().contains("\"handlerName\":\"refreshMsg\""));

        // A volume key leaves the list open; Back closes it.
        list.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // The volume key must not be handled as back.
        assertFalse(list.isFinishing());
        page(listPage, "back", "");
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        // The count is read first, so the check shows that one returned RESULT_OK reloads
        // MyFragment's page exactly once.
        int reloads = shadowOf(my).getReloadInvocations();
        shadowOf(main).receiveResult(toList.intent, shadowOf(list).getResultCode(), null);
        assertEquals(reloads + 1, shadowOf(my).getReloadInvocations());
    }

    @Test
    public void settingsLinksAndTheBackForms() {
        SettingActivity setting = start(SettingActivity.class, null);
        // Screens whose back handler finishes at once: the settings screen, MyAchievementActivity
        // and the three screens the settings links open.
        List<Activity> finishOnly = new ArrayList<>();
        finishOnly.add(setting);
        finishOnly.add(screen(MyAchievementActivity.class));
        Object[][] links = {{"jumpToAboutOur", AboutBWJActivity.class}, {"jumpToFeedBack", FeedBackActivity.class},
                {"jumpToModifyPassword", ModifyPasswordActivity.class}};
        for (Object[] link : links) {
            Intent intent = opens(setting, webView(setting), (String) link[0], "", (Class<?>) link[1]);
            // Each link target is started with the very intent the link produced, so it runs with
            // whatever extras the settings screen put in.
            finishOnly.add(start(((Class<?>) link[1]).asSubclass(Activity.class), intent));
        }
        // back A: finishes even with page history, and sets no result.
        for (Activity a : finishOnly) {
            // Page history is made available, so a back that ignored it and finished proves this
            // is form A.
            shadowOf(webView(a)).setCanGoBack(true);
            page(webView(a), "back", "");
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
            assertEquals(0, shadowOf(webView(a)).getGoBackInvocations());
            // RESULT_CANCELED is the result an activity reports when nothing set one.
            assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        }
        // back B: walks the page history first, then finishes.
        for (Class<? extends Activity> type : Arrays.asList(ArticleDetail.class, BadgeRankingListActivity.class,
                BookDetailActivity.class, ClassDynamicsActivity.class, GoodArticleActivity.class,
                ModifyPhoneNumActivity.class, MyClassActivity.class, OtherPersonActivity.class,
                RecommondBookActivity.class, ScanResultActivity.class)) {
            Activity a = screen(type);
            BridgeWebView page = webView(a);
            // With history available, back must go back one page and leave the screen open. Once
            // history is gone, the same call must finish it.
            shadowOf(page).setCanGoBack(true);
            page(page, "back", "");
            assertEquals(type.getSimpleName(), 1, shadowOf(page).getGoBackInvocations());
            assertFalse(a.isFinishing());
            shadowOf(page).setCanGoBack(false);
            page(page, "back", "");
            assertTrue(type.getSimpleName(), a.isFinishing());
        }
        // back C (setResult(RESULT_OK) + finish) is in messagesOpenForResultAndRefreshOnReturn.
        // The book store's back goes to the main screen and leaves itself open.
        Activity store = screen(BookStoreActivity.class);
        // The book store's back starts MainActivity, which opens checks, and the store itself must
        // stay open.
        opens(store, webView(store), "back", "", MainActivity.class);
        assertFalse(store.isFinishing());
    }
}
