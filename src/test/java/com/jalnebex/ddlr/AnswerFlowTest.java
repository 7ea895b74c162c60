/*
 * Robolectric tests that run the quiz of book 1 end to end against the stub server from
 * AppTestBase: the detail page's bridge call and help popup, the four question pages, submitting,
 * the result screen and the wrong-answer pages with feedback. Screens are opened through open,
 * which records each controller in the static opened list; setUp sets student 3, and tearDown's
 * closeAll destroys every recorded screen and drops the student id, so no timer or subscriber
 * outlives its test. Helpers pair each user action with a main-looper idle, and waits on server
 * replies go through idleUntil, since replies come from background threads.
 */
package com.jalnebex.ddlr;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnebex.ddlr.activity.AnswerQuestionActivity;
import com.jalnebex.ddlr.activity.AnswerQuestionResultActivity;
import com.jalnebex.ddlr.activity.BadgeBookListActivity;
import com.jalnebex.ddlr.activity.BookDetailActivity;
import com.jalnebex.ddlr.activity.BookStoreActivity;
import com.jalnebex.ddlr.activity.MyBadgeActivity;
import com.jalnebex.ddlr.activity.SeekErrorAnswerActivity;
import com.jalnebex.ddlr.activity.popup.LightBadgeSuccessPopup;
import com.jalnebex.ddlr.bean.AnswerResultBean;
import com.jalnebex.ddlr.bean.BookQuestionBean;
import com.jalnebex.ddlr.bean.Timebean;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;
import com.jalnebex.ddlr.widget.OrderOptionLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import rx.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Answering a book's questions: help popup, the four question types, submit, result, review, feedback. */
public class AnswerFlowTest extends AppTestBase {

    /**
     * Static because the helpers are static; it holds only the current test's screens, since
     * closeAll empties it after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        asStudent3();
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void detailPageOpensTheHelpPopupWhichStartsTheQuiz() {
        BookDetailActivity detail = open(BookDetailActivity.class, new Intent().putExtra("bookId", 1));
        // The script sent when loading ends, with backslashes removed and double quotes made
        // single so the expected text needs no escaping; fromFindPage is '0' since the intent has
        // no such extra.
        assertTrue(sentToPage(webView(detail)).replace("\\", "").replace('"', '\'')
                .contains("'bookDetail','data':'{'bookId':'1','fromFindPage':'0'}'"));
        // Acts as the page calling the jumpToAnswerQuestion bridge handler, which puts up the help
        // popup.
        page(webView(detail), "jumpToAnswerQuestion", "{\"bookid\":1,\"badgename\":\"寓言徽章\"}");
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View help = popup.getContentView();
        // The question count comes from the server, so it is waited for; time and badge are then
        // asserted without waiting.
        idleUntil(() -> text(help, R.id.tv_question_num).equals("共4道题"));
        assertEquals("限时5分钟", text(help, R.id.tv_time));
        assertEquals("寓言徽章", text(help, R.id.tv_badge));
        tap(help.findViewById(R.id.tv_start));
        // Start hands the same book id, 1, to the quiz and closes the popup.
        assertEquals(1, started(detail, AnswerQuestionActivity.class).getIntExtra("bookId", 0));
        assertFalse(popup.isShowing());

        // A book the server doesn't know: its message is toasted and the popup closes.
        page(webView(detail), "jumpToAnswerQuestion", "{\"bookid\":99,\"badgename\":\"\"}");
        // The latest popup is now the one for book 99; the wait ends when the failed lookup closes
        // it.
        PopupWindow failed = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        idleUntil(() -> !failed.isShowing());
        assertEquals("书籍不存在：99", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userAnswersEveryTypeRightAndSubmits() {
        AnswerQuestionActivity a = quiz();
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Waits until the countdown shows in m:ss form, so the timer is running before any answer
        // is given.
        idleUntil(() -> text(page(a, 0), R.id.tv_time).matches("\\d:\\d\\d"));
        // Page 0 is single choice, page 1 multiple choice, page 2 ordering and page 3 matching;
        // every answer given here is right.
        click(page(a, 0), "乌龟");
        next(a, 0);
        click(page(a, 1), "中途睡觉");
        click(page(a, 1), "骄傲自大");
        // Back from page 1 to page 0 and forward twice again; the body still carries page 1's two
        // picks, so they survive the round trip.
        tap(page(a, 1).findViewById(R.id.rl_last_question));
        assertEquals(0, pager.getCurrentItem());
        next(a, 0);
        next(a, 1);
        dragInto((OrderOptionLayout) page(a, 2).findViewById(R.id.order_option_layout),
                "兔子和乌龟约定比赛", "兔子跑到了前面", "兔子在树下睡觉", "乌龟先到达终点");
        next(a, 2);
        View match = page(a, 3);
        idleUntil(() -> text(match, R.id.tv_time).matches("\\d:\\d\\d"));
        // Left option, then its partner on the right, for each of the two pairs.
        click(match, "兔子");
        click(match, "骄傲自大");
        click(match, "乌龟");
        click(match, "坚持不懈");

        // submit strips the quotes, so the body shows bare keys; each answer lists option keys,
        // e.g. both keys for page 1's two picks.
        assertEquals("{book_id:1,score:10,answers:[{problem_id:11,options:[option1]},{problem_id:12,options:[option1,option2]},"
                + "{problem_id:13,options:[option1,option2,option3,option4]},{problem_id:14,options:[option1,option2,option3,option4]}]}",
                submit(a, () -> match.findViewById(R.id.tv_commit).performClick()));
        // A fully right quiz leaves no errors and counts 4 correct answers.
        assertTrue(a.getDataManager().getErrorList().isEmpty());
        assertEquals(4, a.getDataManager().getResultBean().getCorrectAnswer());
        assertTrue(a.isFinishing());
        Intent result = started(a, AnswerQuestionResultActivity.class);
        assertTrue(result.getStringExtra("time").matches("\\d+分\\d+秒"));
        AnswerQuestionResultActivity shown = open(AnswerQuestionResultActivity.class, result);
        assertEquals("闯关成功", text(shown, R.id.tv_answer_result_state));
        // Accuracy is 4 of 4, shown as 100.0%.
        assertEquals("100.0%", text(shown, R.id.tv_aaccuracy));
    }

    @Test
    public void picksShowAgainWhenTheirPageIsBuiltAgain() {
        AnswerQuestionActivity a = quiz();
        ViewPager pager = a.findViewById(R.id.view_pager);
        click(page(a, 0), "乌龟");
        next(a, 0);
        click(page(a, 1), "中途睡觉");
        click(page(a, 1), "骄傲自大");
        next(a, 1);
        next(a, 2);
        // The pager keeps one page either side, so the first two pages' views were let go.
        assertNull(page(a, 1));
        // Going back two pages rebuilds pages 1 and 0 from scratch, so the marks checked below
        // must come from state kept outside the old views.
        tap(page(a, 3).findViewById(R.id.rl_last_question));
        tap(page(a, 2).findViewById(R.id.rl_last_question));
        // Waits for the pager to reach page 1 and for page 0, its neighbour, to be built again.
        idleUntil(() -> pager.getCurrentItem() == 1 && page(a, 0) != null);
        assertTrue(find(page(a, 0), "乌龟").isSelected());
        assertTrue(find(page(a, 1), "中途睡觉").isSelected());
        assertTrue(find(page(a, 1), "骄傲自大").isSelected());
        // A tap on a pick shown takes it back.
        click(page(a, 1), "骄傲自大");
        assertFalse(find(page(a, 1), "骄傲自大").isSelected());
        // The select map, keyed by page index, now holds one pick for page 1.
        assertEquals(1, a.getDataManager().getSelectMap().get(1).size());
    }

    @Test
    public void aTouchBetweenTheRowsDragsNothing() {
        AnswerQuestionActivity a = quiz();
        next(a, 0);
        next(a, 1);
        OrderOptionLayout layout = page(a, 2).findViewById(R.id.order_option_layout);
        // Fixes a known order first so the gesture below starts from a set layout.
        dragInto(layout, "兔子和乌龟约定比赛", "兔子跑到了前面", "兔子在树下睡觉", "乌龟先到达终点");
        ArrayList<Integer> order = layout.getOrder();
        List<Integer> tops = new ArrayList<>();
        for (int i = 0; i < order.size(); i++) {
            // Row tops are the children's top margins, sorted so tops.get(0) is the highest row
            // whatever the child order.
            tops.add(((MarginLayoutParams) layout.getChildAt(i).getLayoutParams()).topMargin);
        }
        Collections.sort(tops);
        // Down in the gap under the first row, then up over the third row.
        touch(layout, MotionEvent.ACTION_DOWN, tops.get(0) + layout.getChildAt(0).getHeight() + 2);
        touch(layout, MotionEvent.ACTION_MOVE, tops.get(2) + 1);
        touch(layout, MotionEvent.ACTION_UP, tops.get(2) + 1);
        // A press that starts on no row must leave the order as it was, even though it moves over
        // a row.
        assertEquals(order, layout.getOrder());
    }

    @Test
    public void lastPageSubmitsWhenTheTimeRunsOut() {
        AnswerQuestionActivity a = quiz();
        next(a, 0);
        next(a, 1);
        next(a, 2);
        // The timer's last tick, 0:00, reaching every page that is up.
        String sent = submit(a, () -> {
            // A new Timebean has every field at 0, which the pages take as the final tick.
            EventBus.getDefault().post(new Timebean());
            // Checked inside the runnable, before submit idles the looper, so the label changed
            // during the post itself.
            assertEquals("0:00", text(page(a, 3), R.id.tv_time));
        });
        // Unanswered questions go with empty option arrays; sent is the failure message, so a
        // failure prints the whole body.
        assertTrue(sent, sent.contains("{problem_id:11,options:[]},{problem_id:12,options:[]}"));
        started(a, AnswerQuestionResultActivity.class);
    }

    @Test
    public void aSubmitThatFailsIsToldAndCanBeSentAgain() {
        AnswerQuestionActivity a = quiz();
        // offline makes every observable fail at subscription with an IOException, so commit's
        // request errors at once.
        offline(a::commit);
        assertEquals(a.getString(R.string.net_not_good), ShadowToast.getTextOfLatestToast());
        // The quiz stays open after the failure, so the commit below can submit again.
        assertFalse(a.isFinishing());
        submit(a, a::commit);
        started(a, AnswerQuestionResultActivity.class);

        // A quiz left before its questions come takes none.
        leaveBeforeTheAnswer(AnswerQuestionActivity.class, new Intent().putExtra("bookId", 1));
    }

    @Test
    public void resultScreenShowsTheResultAndItsButtonsLeadOn() {
        // The result bean is set straight on the app's data manager; this one passed with 3 of 4
        // right.
        AnswerQuestionResultActivity passed = result("{code:200,isPassed:1,score:10,totalScore:10,correctAnswer:3,totalAnswer:4,"
                + "challengeTime:3,bookId:1,bookName:'龟兔赛跑',badgeId:1,badgeName:'寓言徽章',badgeMinLogo:'img/badge1_min.png',"
                + "badgeNum:3,studentBadgeNum:2,newCompleted:1,badgeBooks:[{ssid:1,cover:'img/book1.png',is_read:2},"
                + "{ssid:3,cover:'img/book3.png',is_read:2}]}");
        assertEquals("闯关成功", text(passed, R.id.tv_answer_result_state));
        assertEquals("10", text(passed, R.id.tv_get_score));
        // Accuracy is correctAnswer over totalAnswer in percent with one decimal: 3/4 gives 75.0%.
        assertEquals("75.0%", text(passed, R.id.tv_aaccuracy));
        // The time comes from the 2分30秒 extra that result() passes.
        assertEquals("《龟兔赛跑》答题用时2分30秒", text(passed, R.id.tv_answer_time_label));
        // badgeNum 3 less studentBadgeNum 2 leaves 1 book still needed.
        assertEquals("寓言徽章：已读2本，还差1本", text(passed, R.id.tv_book_badge_state));
        assertEquals(View.VISIBLE, passed.findViewById(R.id.img_badge_progress).getVisibility());
        // Three items here although badgeBooks lists only two.
        assertEquals(3, ((RecyclerView) passed.findViewById(R.id.lemon_recyclerview)).getAdapter().getItemCount());
        // This result brings up the congratulation popup on opening.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof LightBadgeSuccessPopup);
        assertEquals("恭喜你点亮了寓言徽章！", text(passed, R.id.tv_light_badge_success));
        // The congratulation shows once: closed, and the screen in focus again, the badge shows instead.
        PopupWindow congrats = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        congrats.dismiss();
        passed.onWindowFocusChanged(false);
        passed.onWindowFocusChanged(true);
        // Still the dismissed popup: regaining focus showed no second one.
        assertSame(congrats, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals(View.VISIBLE, passed.findViewById(R.id.img_light_badge).getVisibility());
        assertEquals(View.VISIBLE, passed.findViewById(R.id.ll_review_error_question).getVisibility());
        // Each button is tapped and the screen it starts is checked; the badge buttons pass
        // badgeId 1.
        click(passed, R.id.tv_review_error_question, SeekErrorAnswerActivity.class);
        assertEquals(1, click(passed, R.id.tv_light_badge, BadgeBookListActivity.class).getIntExtra("badgeId", 0));
        assertEquals(1, click(passed, R.id.img_badge, BadgeBookListActivity.class).getIntExtra("badgeId", 0));
        click(passed, R.id.tv_back_to_my_badge, MyBadgeActivity.class);
        // My badges leaves the result screen open; back to the book list finishes it.
        assertFalse(passed.isFinishing());
        click(passed, R.id.tv_back_to_booklist, BookStoreActivity.class);
        assertTrue(passed.isFinishing());

        // a badge name without the badge word is taken whole
        AnswerQuestionResultActivity failed = result("{code:200,isPassed:0,score:0,totalScore:10,correctAnswer:1,totalAnswer:4,"
                + "challengeTime:2,bookId:1,bookName:'龟兔赛跑',badgeId:1,badgeName:'阅读之星',badgeNum:3,studentBadgeNum:1,"
                + "newCompleted:2,badgeBooks:[]}");
        assertEquals("闯关失败", text(failed, R.id.tv_answer_result_state));
        // 2, the challengeTime of this result.
        assertEquals("2", text(failed, R.id.tv_has_time));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.ll_badge_layout).getVisibility());
        // Trying again restarts the quiz for book 1 and finishes the result screen.
        assertEquals(1, click(failed, R.id.tv_goto_answer_again, AnswerQuestionActivity.class).getIntExtra("bookId", 0));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void reviewPagesTheWrongAnswersAndTakesFeedback() {
        AnswerQuestionActivity a = quiz();
        DataManager dm = a.getDataManager();
        // Answers are put straight into the data manager's maps: page 0 gets a wrong pick, the
        // option keyed option3, and page 2 the reverse of the right order.
        dm.getSelectMap().put(0, ScoringTest.list(ScoringTest.at(dm, 0, "option3")));
        dm.getOrderMap().put(2, ScoringTest.order(dm, 3, 2, 1, 0));
        submit(a, a::commit);
        assertEquals("0:4 1:1 2:3 3:2", ScoringTest.errors(dm));
        // The order problem (13) under an id the server doesn't have, so that its feedback is refused.
        Gson gson = new Gson();
        // A JSON round trip gives a copy of the questions with ssid 13 changed to 99, stored
        // before the wrong-answer screen opens so that screen reads it.
        dm.setBookQuestionBean(gson.fromJson(gson.toJson(dm.getBookQuestionBean()).replace("\"ssid\":13", "\"ssid\":99"),
                BookQuestionBean.class));

        SeekErrorAnswerActivity review = open(SeekErrorAnswerActivity.class, new Intent());
        View single = page(review, 0);
        // The picked option's text: the pick in the select map indexes page 0's list in the random
        // option map.
        String picked = dm.getRandomOptionMap().get(0).get(dm.getSelectMap().get(0).get(0)).getOtpiton();
        // The pick and the right answer are each marked inside their own row.
        assertNotNull(find((View) find(single, picked).getParent(), "✗ 你的选择"));
        assertNotNull(find((View) find(single, "乌龟").getParent(), "✓ 正确"));
        TextView feedback = single.findViewById(R.id.feed_back_tv);
        tap(feedback);
        // The server's reply turns the label to 已反馈, and it can no longer be tapped.
        idleUntil(() -> feedback.getText().toString().equals("已反馈"));
        assertFalse(feedback.isClickable());

        tap(page(review, 0).findViewById(R.id.rl_next_question));
        tap(page(review, 1).findViewById(R.id.rl_next_question));
        View order = page(review, 2);
        // Left list: the user's order, starting with the row placed first; right list: the right
        // order.
        assertEquals("乌龟先到达终点", ((ListView) order.findViewById(R.id.order_option_lv)).getAdapter().getItem(0));
        assertEquals("兔子和乌龟约定比赛", ((ListView) order.findViewById(R.id.order_option_right_lv)).getAdapter().getItem(0));
        tap(order.findViewById(R.id.feed_back_tv));
        // Feedback on problem 99 is refused and the server's message is toasted.
        idleUntil(() -> "题目不存在：99".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackRepliesAfterTheReviewIsLeftAreDropped() {
        AnswerQuestionActivity a = quiz();
        // Submitted with nothing answered.
        submit(a, a::commit);
        assertEquals("0:4 1:1 2:3 3:2", ScoringTest.errors(a.getDataManager()));
        SeekErrorAnswerActivity review = open(SeekErrorAnswerActivity.class, new Intent());
        ViewPager pager = review.findViewById(R.id.view_pager);
        // Each page's feedback is held until the user has left the review.
        TestScheduler held = hold(() -> {
            tap(page(review, 0).findViewById(R.id.feed_back_tv));
            tap(page(review, 1).findViewById(R.id.feed_back_tv));
            tap(page(review, 0).findViewById(R.id.rl_next_question));
            idleUntil(() -> page(review, 2) != null);
            tap(page(review, 2).findViewById(R.id.feed_back_tv));
            tap(page(review, 1).findViewById(R.id.rl_next_question));
            idleUntil(() -> page(review, 3) != null);
            tap(page(review, 3).findViewById(R.id.feed_back_tv));
            // Two next taps from page 0 leave the pager on page 2.
            assertEquals(2, pager.getCurrentItem());
        });
        // Destroys only the wrong-answer screen, the last one opened, and drops it from opened so
        // closeAll won't destroy it twice.
        opened.remove(opened.size() - 1).pause().stop().destroy();
        // Releases the held feedback requests; a reply that acts on the gone screen fails the
        // test.
        letTheAnswersCome(held, "review");
    }

    // ---- helpers ----

    /** Student 3 has read book 1 already, so passing it leaves the shared server's data as it was. */
    static void asStudent3() {
        SharePreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).put("studentId", 3);
    }

    /** Stops the timers and EventBus subscribers of the screens opened, and forgets the student. */
    static void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        opened.clear();
        SharePreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).remove("studentId");
    }

    /**
     * setup runs the screen through create, start and resume until visible, then it gets window
     * focus; the controller is kept for closeAll.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true);
        opened.add(c);
        return c.get();
    }

    /** Opens the quiz of book 1 and waits until its pages are built. */
    static AnswerQuestionActivity quiz() {
        AnswerQuestionActivity a = open(AnswerQuestionActivity.class, new Intent().putExtra("bookId", 1));
        idleUntil(() -> page(a, 0) != null);
        return a;
    }

    /** The view of page i (argument "id"), or null while it isn't built. */
    static View page(FragmentActivity a, int i) {
        // Pages are matched by the int id in each fragment's arguments, not by pager position; a
        // fragment without a view gives null.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("id") == i) {
                return f.getView();
            }
        }
        return null;
    }

    static void next(AnswerQuestionActivity a, int from) {
        // Taps next on page from, then waits until the pager is on the following page and that
        // page's view exists.
        tap(page(a, from).findViewById(R.id.rl_next_question));
        idleUntil(() -> ((ViewPager) a.findViewById(R.id.view_pager)).getCurrentItem() == from + 1 && page(a, from + 1) != null);
    }

    /** Runs what submits, waits for the server's answer and returns the body sent, without its quotes. */
    static String submit(AnswerQuestionActivity a, Runnable submits) {
        // Kept so the wait can spot the new bean by identity.
        AnswerResultBean before = a.getDataManager().getResultBean();
        submits.run();
        idleUntil(() -> a.getDataManager().getResultBean() != before);
        // The body is read back from the HTTP log, newest entry first; if none matches, the index
        // drops below 0 and get throws, failing the test.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("HttpLogInfo");
        for (int i = logs.size() - 1; ; i--) {
            if (logs.get(i).msg.startsWith("{\"book_id\"")) {
                return logs.get(i).msg.replace("\"", "");
            }
        }
    }

    static AnswerQuestionResultActivity result(String json) {
        ((App) RuntimeEnvironment.getApplication()).dataManager.setResultBean(new Gson().fromJson(json, AnswerResultBean.class));
        return open(AnswerQuestionResultActivity.class, new Intent().putExtra("time", "2分30秒"));
    }

    static Intent started(Activity from, Class<?> to) {
        // Each call takes the next started intent off the queue, so calls see the started screens
        // in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static Intent click(Activity a, int id, Class<?> to) {
        tap(a.findViewById(id));
        return started(a, to);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The first shown view under v whose text is text, or null. */
    static View find(View v, String text) {
        // A view that isn't VISIBLE is skipped with everything under it.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        // Depth-first in child order, so the first match in that order wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A user's tap; ButterKnife takes one click per frame, so the frame ends before the next. */
    static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, String text) {
        View v = find(root, text);
        // The text is the failure message, so a missing option names itself.
        assertNotNull(text, v);
        tap(v);
    }

    /** Drags the rows of an order question, one at a time and slot by slot, into the order given. */
    static void dragInto(OrderOptionLayout layout, String... texts) {
        List<Integer> tops = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            // Slots are the rows' top margins, sorted from the highest row down.
            tops.add(((MarginLayoutParams) layout.getChildAt(i).getLayoutParams()).topMargin);
        }
        Collections.sort(tops);
        for (int k = 0; k < texts.length; k++) {
            // from is the slot now holding texts[k].
            int from = tops.indexOf(((MarginLayoutParams) find(layout, texts[k]).getLayoutParams()).topMargin);
            // Press 1 px inside the row's top edge.
            touch(layout, MotionEvent.ACTION_DOWN, tops.get(from) + 1);
            // Moves up one slot at a time to slot k, so after step k the first k+1 slots hold the
            // given texts; e.g. from 3 at k 1 moves through slots 2 and 1.
            for (int j = from - 1; j >= k; j--) {
                touch(layout, MotionEvent.ACTION_MOVE, tops.get(j) + 1);
            }
            touch(layout, MotionEvent.ACTION_UP, tops.get(k) + 1);
        }
    }

    private static void touch(View v, int action, int y) {
        // x 10 and zero times; y counts from the layout's top, since the event goes straight to
        // it.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
    }
}
