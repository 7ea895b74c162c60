/*
 * Drives the badge screens and their row adapters under Robolectric and checks what they show and
 * where taps lead. Screen tests go through open, which stores the student id in the shared
 * preference helper and holds the request made on the IO scheduler. It releases that request only
 * once the screen is visible, then waits for the load view to go. Rule tests skip the server and
 * bind adapters directly into a plain Activity through bind and holder. Every test shares the
 * ButterKnife debounce flag, the preference singleton, the opened list and the application
 * shadow's queue of started intents and popups, so setup resets the flag and tearDown destroys the
 * screens and clears the student.
 */
package com.jalnebex.ddlr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalnebex.ddlr.activity.BadgeBookListActivity;
import com.jalnebex.ddlr.activity.BadgeListActivity;
import com.jalnebex.ddlr.activity.BookDetailActivity;
import com.jalnebex.ddlr.activity.MyBadgeActivity;
import com.jalnebex.ddlr.activity.OtherPersonActivity;
import com.jalnebex.ddlr.activity.adapter.BadgeDetailStudentRecyclerAdapter;
import com.jalnebex.ddlr.activity.adapter.BadgeRecyclerViewAdapter;
import com.jalnebex.ddlr.activity.adapter.FavourateAdapter;
import com.jalnebex.ddlr.activity.adapter.MyBookBadgeListAdapter;
import com.jalnebex.ddlr.activity.adapter.StudentFaceRecyclerAdapter;
import com.jalnebex.ddlr.activity.adapter.StudentFriendRecyclerAdapter;
import com.jalnebex.ddlr.activity.popup.AddBadgeBookListAdapter;
import com.jalnebex.ddlr.activity.popup.AddBookAdapter;
import com.jalnebex.ddlr.activity.popup.AddBookAdapter2;
import com.jalnebex.ddlr.activity.popup.AddBookPopup;
import com.jalnebex.ddlr.activity.popup.BookBadgePopup;
import com.jalnebex.ddlr.activity.popup.LightBadgePopup;
import com.jalnebex.ddlr.bean.AnswerResultBean;
import com.jalnebex.ddlr.bean.BadgeDetailEntity;
import com.jalnebex.ddlr.bean.MyBadgeEntity;
import com.jalnebex.ddlr.fragment.AppointBookFragment;
import com.jalnebex.ddlr.fragment.StudentListFragment;
import com.jalnebex.ddlr.fragment.adapter.StudentBookAdapter;
import com.jalnebex.ddlr.fragment.adapter.StudentListAdapter;
import com.jalnebex.ddlr.http.NetWork;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rx.Observer;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The badge screens against the stub server: the badge list, my badges, the badge detail with its
 * pages and popups, and the rules their rows rest on. Seed data used: badge 1 (books 1-3) and
 * badge 2 (books 4-5), both task_num 2; student 2 has read books 1 and 2 (badge 1 lit), student 3
 * has read books 1, 4 and 5 (badge 2 lit). Only addingABook... (student 3, book 2) and addedBook...
 * (student 1, book 5) add a book, and every assertion here holds whether or not they ran first.
 */
public class BadgeTest extends AppTestBase {

    /**
     * Controllers of every activity built by open and plain; JUnit makes a fresh instance per
     * test, so the list holds only this test's screens, and tearDown walks it to end each one.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * ButterKnife ignores clicks until a runnable that its last click posted has run; a test that
     * ended before that would leave every click of later tests ignored.
     */
    @Before
    public void enableClicks() throws Exception {
        // The field is static, so setBoolean takes null as its target; if the field were absent,
        // getDeclaredField would throw NoSuchFieldException and every test would fail in setup.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) {
            // Each controller here was resumed (plain through setup, open through resume), so
            // pause, stop and destroy run in the order a leaving screen goes through.
            c.pause().stop().destroy();
        }
        // The helper is a process-wide singleton: leave no student behind for other tests.
        SharePreferenceHelper.getInstance(app()).remove("studentId");
    }

    // ---- jobs ----

    @Test
    public void badgeListShowsEveryBadgeWithWhoLitItAndOpensItsDetail() {
        // Student 3 with no badgeId: the badge list needs only the stored student.
        BadgeListActivity a = open(BadgeListActivity.class, 3, null);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // One row per seed badge, badge 1 then badge 2.
        assertEquals(2, list.getAdapter().getItemCount());

        View fable = row(list, 0);
        RecyclerView lit = fable.findViewById(R.id.rv_student_friend);
        assertTrue(names(lit).contains("小红"));
        // The expected count comes from the lit list's own adapter, so the text is checked against
        // whatever number of faces that list keeps after its cap.
        assertEquals(a.getString(R.string.num_people_dianliang, lit.getAdapter().getItemCount()), text(fable, R.id.tv_light_people));
        // With lit students shown, this first-student label is expected hidden.
        assertEquals(View.GONE, fable.findViewById(R.id.tv_first_student).getVisibility());
        assertImageLoads((ImageView) fable.findViewById(R.id.img_badge));
        // Row 1 is badge 2, which student 3 has lit.
        assertTrue(names((RecyclerView) row(list, 1).findViewById(R.id.rv_student_friend)).contains("小刚"));

        click(row(list, 1));
        Intent next = nextStarted();
        // The row passes its badge id; -1 as the default makes an absent extra fail the equality
        // instead of reading as 0.
        assertEquals(BadgeBookListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("badgeId", -1));
    }

    @Test
    public void myBadgeListsProgressLitStudentsAndBooksAndOpensPages() {
        MyBadgeActivity a = open(MyBadgeActivity.class, 3, null);
        // The server sent badges, so the empty page stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_space_page).getVisibility());
        RecyclerView list = a.findViewById(R.id.rv_badge_list);
        assertEquals(3, list.getAdapter().getItemCount()); // the lit students header, badge 1, badge 2

        View header = row(list, 0);
        RecyclerView faces = header.findViewById(R.id.recycler_view_student);
        // Read from the adapter rather than fixed, so the test does not depend on how many
        // students the server counts as lit.
        int litCount = faces.getAdapter().getItemCount();
        assertTrue(litCount > 0);
        assertEquals(a.getString(R.string.mybadge_light_people, litCount), text(header, R.id.tv_light_people_num));
        // students come in id order, so student 3 is the last face
        click(row(faces, litCount - 1).findViewById(R.id.img_student_face));
        assertOpensPersonPage("3");

        View fable = row(list, 1); // 1 of 2 read
        assertEquals("寓言徽章", text(fable, R.id.tv_badge_name));
        // Badge 1 has one read book against task_num 2, so it shows the lighting state and its
        // progress image.
        assertEquals(a.getString(R.string.badge_lighting), text(fable, R.id.tv_book_badge_state));
        assertEquals(View.VISIBLE, fable.findViewById(R.id.img_badge_progress).getVisibility());
        RecyclerView fableBooks = fable.findViewById(R.id.recycler_view_book_list);
        // Two cells, one per task_num slot, whatever number of books the student holds.
        assertEquals(2, fableBooks.getAdapter().getItemCount());
        assertEquals(a.getString(R.string.has_read), text(row(fableBooks, 0), R.id.tv_book_state));

        View nature = row(list, 2); // 2 of 2 read
        assertEquals("自然徽章", text(nature, R.id.tv_badge_name));
        assertEquals(a.getString(R.string.badge_lighted), text(nature, R.id.tv_book_badge_state));
        // Badge 2 is complete, so the progress image is hidden.
        assertEquals(View.GONE, nature.findViewById(R.id.img_badge_progress).getVisibility());
        RecyclerView natureBooks = nature.findViewById(R.id.recycler_view_book_list);
        assertEquals(a.getString(R.string.has_read), text(row(natureBooks, 0), R.id.tv_book_state));
        assertEquals(a.getString(R.string.has_read), text(row(natureBooks, 1), R.id.tv_book_state));
        RecyclerView natureLit = nature.findViewById(R.id.recycler_view_student);
        // Found by name, not position; if the name were absent indexOf gives -1, row finds no
        // holder and fails with "no row -1".
        click(row(natureLit, names(natureLit).indexOf("小刚")));
        assertOpensPersonPage("3");

        // Tapping the badge row itself, outside its faces and books, opens the detail for badge 1.
        click(fable);
        Intent detail = nextStarted();
        assertEquals(BadgeBookListActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("badgeId", -1));

        // The go-to-light link leads back to the full badge list.
        click(a.findViewById(R.id.tv_go_to_light));
        assertEquals(BadgeListActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void myBadgeShowsTheEmptyPageWhenTheServerHasNone() {
        MyBadgeActivity a = open(MyBadgeActivity.class, 99, null); // no such student: code 404
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_space_page).getVisibility());
        // The server's message for the unknown student is shown as a toast alongside the empty
        // page.
        assertEquals("学生不存在：99", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badgeScreensLeftBeforeTheAnswerTakeNoAnswer() {
        // All three screens read the same stored student; only the detail screen also takes a
        // badgeId extra.
        SharePreferenceHelper.getInstance(app()).put("studentId", 3);
        leaveBeforeTheAnswer(BadgeListActivity.class, null);
        leaveBeforeTheAnswer(MyBadgeActivity.class, null);
        leaveBeforeTheAnswer(BadgeBookListActivity.class, new Intent().putExtra("badgeId", 1));
    }

    @Test
    public void badgeDetailShowsTheBadgeItsBooksAndStudents() {
        // Student 2 on badge 1, where both read books make the badge lit.
        BadgeBookListActivity a = open(BadgeBookListActivity.class, 2, 1);
        assertEquals("寓言徽章", text(a.getWindow().getDecorView(), R.id.tv_item_title));
        assertEquals("【寓言徽章】读完任意两本寓言故事并通过答题即可点亮。", text(a.getWindow().getDecorView(), R.id.tv_badge_detail));
        assertImageLoads((ImageView) a.findViewById(R.id.img_badge_logo));
        RecyclerView lit = a.findViewById(R.id.recycler_view);
        // The count text is compared with the lit list's size, as on the badge list.
        assertEquals(a.getString(R.string.num_people_dianliang, lit.getAdapter().getItemCount()), text(a.getWindow().getDecorView(), R.id.tv_light_people));
        click(row(lit, names(lit).indexOf("小红")));
        assertOpensPersonPage("2");

        // The pages are fragments in the screen's support fragment manager, found by type rather
        // than by pager index.
        View books = fragment(a, AppointBookFragment.class).getView();
        assertEquals("点亮规则：从下面的寓言故事中选两本读完，并通过答题。", text(books, R.id.tv_prompt));
        RecyclerView bookList = books.findViewById(R.id.book_recyclerview);
        // Badge 1 lists books 1 to 3 in that order.
        assertEquals(3, bookList.getAdapter().getItemCount());
        assertEquals("龟兔赛跑", text(row(bookList, 0), R.id.tv_book_name));
        assertEquals("寓言徽章", text(row(bookList, 0), R.id.tv_badge_name));
        // Row 2 is book 3, so the detail opens with bookId 3.
        click(row(bookList, 2));
        Intent book = nextStarted();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(3, book.getIntExtra("bookId", -1));

        View students = fragment(a, StudentListFragment.class).getView();
        assertEquals(View.GONE, students.findViewById(R.id.ll_no_student).getVisibility());
        RecyclerView studentList = students.findViewById(R.id.recycler_view_student);
        // Student rows are found by name, so the test holds whatever order or number of students
        // the server sends.
        View red = row(studentList, names(studentList).indexOf("小红"));
        assertEquals("lv4", text(red, R.id.tv_student_level));
        RecyclerView redBooks = red.findViewById(R.id.recycler_view_student);
        assertEquals(2, redBooks.getAdapter().getItemCount()); // task_num slots
        // Slot 1 holds student 2's second read book.
        assertEquals(a.getString(R.string.has_read), text(row(redBooks, 1), R.id.tv_book_state));

        // Nothing in this test tapped to open it: the screen shows this bottom popup on its own
        // once the answer is in.
        BookBadgePopup bottom = (BookBadgePopup) latestPopup();
        assertTrue(bottom.isShowing());
        RecyclerView slots = bottom.getContentView().findViewById(R.id.lemon_recyclerview);
        assertEquals(2, slots.getAdapter().getItemCount());
        // The popup's slots follow the same read states as the student rows.
        assertEquals(a.getString(R.string.has_read), text(row(slots, 0), R.id.tv_book_state));
    }

    @Test
    public void addingABookFillsItsSlotLightsThePopupAndARepeatIsRefused() {
        // student 3 has only book 1 of badge 1; a tap before the badge has come opens nothing
        BadgeBookListActivity a = open(BadgeBookListActivity.class, 3, 1, early -> {
            // The early consumer runs before the held request is released, so the screen has no
            // badge yet.
            click(early.findViewById(R.id.ll_go_to_light));
            assertNull(latestPopup());
        });
        // After the answer the same tap opens the add-book popup.
        click(a.findViewById(R.id.ll_go_to_light));
        AddBookPopup add = (AddBookPopup) latestPopup();
        assertTrue(add.isShowing());
        View content = add.getContentView();
        assertEquals("从寓言书单中选2本书加入书库并读完，即可点亮徽章", text(content, R.id.tv_light_badge_rule1));
        RecyclerView books = content.findViewById(R.id.recycler_view_book_list);
        RecyclerView mine = content.findViewById(R.id.lemon_recyclerview);
        // Row 1 is book 2, not yet in student 3's store.
        View book2 = row(books, 1);
        assertEquals(a.getString(R.string.to_add_to_store), text(book2, R.id.tv_add_to_store));
        // Slot 0 is book 1, which student 3 has read.
        assertEquals(a.getString(R.string.has_read), text(row(mine, 0), R.id.tv_book_state));

        click(book2.findViewById(R.id.ll_add_to_store));
        // Adding is a request of its own, so the test polls until the light popup has replaced the
        // add popup as the latest one.
        idleUntil(() -> latestPopup() instanceof LightBadgePopup);
        assertEquals(a.getString(R.string.add_to_store_success), ShadowToast.getTextOfLatestToast());
        book2 = row(books, 1); // the list binds the added book again
        assertEquals(a.getString(R.string.has_add_to_store), text(book2, R.id.tv_add_to_store));
        assertEquals(View.VISIBLE, book2.findViewById(R.id.img_selected).getVisibility());
        // Slot 1 now holds the added book, which is not read yet.
        assertEquals(a.getString(R.string.not_read), text(row(mine, 1), R.id.tv_book_state));
        PopupWindow light = latestPopup();
        assertTrue(light.isShowing()); // 2 books = task_num
        // The first line is formatted with task_num 2 and the third with the badge name.
        assertEquals(a.getString(R.string.light_badge_1_8, 2), text(light.getContentView(), R.id.tv_light_badge_1));
        assertEquals(a.getString(R.string.light_badge_3, "寓言徽章"), text(light.getContentView(), R.id.tv_light_badge_3));

        click(book2.findViewById(R.id.ll_add_to_store));
        // Tapping the same row again asks the server a second time; the test polls until the
        // server's refusal reaches the toast.
        idleUntil(() -> "这本书已经在书单里了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void addedBookIsMarkedOnItsOwnRowWhenTheHolderHasMovedOn() {
        // No screen needed: the adapter is bound into rows inflated on a plain activity.
        Activity a = plain();
        SharePreferenceHelper.getInstance(app()).put("studentId", 1); // student 1 has no book of badge 2
        // Two books of badge 2, book 5 at position 0 and book 4 at position 1; the raw adapter
        // type lets the test bind any holder at any position.
        RecyclerView.Adapter rows = new AddBadgeBookListAdapter(a, beans("[{\"ssid\":5,\"mark\":\"4\",\"badgeList\":[{}]},"
                + "{\"ssid\":4,\"mark\":\"4\",\"badgeList\":[{}]}]", new TypeToken<List<BadgeDetailEntity.BookListBean>>() {}.getType()));
        // The holder starts on book 5, which the click below adds.
        RecyclerView.ViewHolder holder = holder(a, rows, 0);
        holder.itemView.findViewById(R.id.ll_add_to_store).performClick();
        rows.bindViewHolder(holder, 1); // the list recycles the row for book 4 before the answer comes
        idleUntil(() -> a.getString(R.string.add_to_store_success).equals(ShadowToast.getTextOfLatestToast()));
        // The holder now shows book 4, and the answer for book 5 leaves its text as not added.
        assertEquals(a.getString(R.string.to_add_to_store), text(holder.itemView, R.id.tv_add_to_store));
        // A fresh bind of position 0 shows book 5 as added, so the mark is kept in the row's data,
        // not only in the view that was tapped.
        assertEquals(a.getString(R.string.has_add_to_store), text(bind(a, rows, 0), R.id.tv_add_to_store));
    }

    @Test
    public void addBookPopupTakesABadgeNameWithoutTheBadgeWord() {
        Activity a = plain();
        // Built straight on a plain activity, with no badge screen behind it.
        AddBookPopup add = new AddBookPopup(a);
        // A badge whose name lacks the badge word, task_num 2 and empty book lists.
        add.setBadgeDetailEntity(new Gson().fromJson("{\"badgeInfo\":{\"name\":\"阅读之星\",\"task_num\":2},"
                + "\"bookList\":[],\"studentbookList\":[]}", BadgeDetailEntity.class));
        // The prompt takes the name as given and the task_num of 2.
        assertEquals(a.getString(R.string.add_book_prompt1, "阅读之星", 2), text(add.getContentView(), R.id.tv_light_badge_rule1));
    }

    // ---- rules ----

    @Test
    public void badgeIsLitWhenReadBooksReachTaskNum() {
        BadgeBookListActivity lit = open(BadgeBookListActivity.class, 2, 1); // 2 of 2 read
        assertEquals(lit.getString(R.string.badge_lighted), text(lit.getWindow().getDecorView(), R.id.tv_go_to_light));
        assertEquals(View.VISIBLE, lit.findViewById(R.id.tv_lable_lighted).getVisibility());
        // The latest popup is the bottom popup the screen showed on loading; a lit badge hides its
        // progress image.
        assertEquals(View.GONE, latestPopup().getContentView().findViewById(R.id.img_badge_progress).getVisibility());

        // Opened later in the same test, so latestPopup below refers to this screen's bottom
        // popup.
        BadgeBookListActivity unlit = open(BadgeBookListActivity.class, 3, 1); // 1 of 2 read
        assertEquals(unlit.getString(R.string.badge_lighting), text(unlit.getWindow().getDecorView(), R.id.tv_go_to_light));
        assertEquals(View.GONE, unlit.findViewById(R.id.tv_lable_lighted).getVisibility());
        // One of two read, so the popup shows its progress image.
        assertEquals(View.VISIBLE, latestPopup().getContentView().findViewById(R.id.img_badge_progress).getVisibility());
    }

    @Test
    public void twentyBooksShowTheTwentyBookPrompt() {
        BadgeBookListActivity a = open(BadgeBookListActivity.class, 2, 1); // already 2 = task_num books or more
        // Opens the add-book popup, the screen that listens for added books.
        click(a.findViewById(R.id.ll_go_to_light));
        // Starts from the server's current count so the last post brings the total to exactly 20;
        // with 2 books the loop posts 18 times, and before each post no light popup may be showing
        // yet.
        for (int books = studentBooks(2, 1); books < 20; books++) {
            assertFalse(latestPopup() instanceof LightBadgePopup);
            BadgeDetailEntity.StudentbookListBean book = new BadgeDetailEntity.StudentbookListBean();
            // Ids from 102 upward keep clear of seed books 1 to 5.
            book.setSsid(100 + books);
            book.setIs_read(1);
            EventBus.getDefault().post(book); // as AddBadgeBookListAdapter posts an added book
        }
        PopupWindow light = latestPopup();
        assertTrue(light instanceof LightBadgePopup && light.isShowing());
        // The 20-book line is formatted with the badge name.
        assertEquals(a.getString(R.string.light_badge_1_20, "寓言徽章"), text(light.getContentView(), R.id.tv_light_badge_1));
    }

    @Test
    public void litStudentRowsStopAtThreeAndFacesAtSix() {
        Activity a = plain();
        // Empty JSON objects are enough, since only the counts are read.
        BadgeDetailStudentRecyclerAdapter detail = new BadgeDetailStudentRecyclerAdapter(a,
                beans("[{},{},{},{}]", new TypeToken<List<BadgeDetailEntity.BadgeInfoBean.StudentListBean>>() {}.getType()));
        // Four lit students are cut to three rows.
        assertEquals(3, detail.getItemCount());
        detail.setStudentList(beans("[{},{}]", new TypeToken<List<BadgeDetailEntity.BadgeInfoBean.StudentListBean>>() {}.getType()));
        // The setter replaces the list, and two stay two.
        assertEquals(2, detail.getItemCount());
        StudentFriendRecyclerAdapter friends = new StudentFriendRecyclerAdapter(a, null);
        // A null list counts as no rows.
        assertEquals(0, friends.getItemCount());
        friends.setStudentList(beans("[{},{},{},{}]", new TypeToken<List<com.jalnebex.ddlr.bean.BadgeListEntity.BadgeListBean.StudentListBean>>() {}.getType()));
        // Four friends are cut to three.
        assertEquals(3, friends.getItemCount());
        StudentFaceRecyclerAdapter faces = new StudentFaceRecyclerAdapter(a,
                beans("[{},{},{},{},{},{},{}]", new TypeToken<List<MyBadgeEntity.BadgestudentBean>>() {}.getType()));
        // Seven faces are cut to six; exactly six stay six.
        assertEquals(6, faces.getItemCount());
        faces.setBadgestudent(beans("[{},{},{},{},{},{}]", new TypeToken<List<MyBadgeEntity.BadgestudentBean>>() {}.getType()));
        assertEquals(6, faces.getItemCount());
    }

    @Test
    public void myBadgeBookGridShowsIsReadStatesInItsFirstEightSlots() {
        Activity a = plain();
        // Nine books: not added, unread, then seven read.
        List<MyBadgeEntity.MyBadgeBean.StudentBadgeBean> books = beans("[{\"is_read\":0},{\"is_read\":1},{\"is_read\":2},"
                + "{\"is_read\":2},{\"is_read\":2},{\"is_read\":2},{\"is_read\":2},{\"is_read\":2},{\"is_read\":2}]",
                new TypeToken<List<MyBadgeEntity.MyBadgeBean.StudentBadgeBean>>() {}.getType());
        // Ten slots are passed, more than the nine books, so the grid has ten cells.
        MyBookBadgeListAdapter grid = new MyBookBadgeListAdapter(a, books, 10);
        assertEquals(10, grid.getItemCount());
        // Position 9 has no book, so its text is taken as what an empty cell shows.
        String unbound = text(bind(a, grid, 9), R.id.tv_book_state);
        assertEquals(a.getString(R.string.not_add_to_booklist), text(bind(a, grid, 0), R.id.tv_book_state));
        assertEquals(a.getString(R.string.not_read), text(bind(a, grid, 1), R.id.tv_book_state));
        // Position 7 is the eighth book, the last whose state is shown.
        assertEquals(a.getString(R.string.has_read), text(bind(a, grid, 7), R.id.tv_book_state));
        assertEquals(unbound, text(bind(a, grid, 8), R.id.tv_book_state)); // a 9th book is not shown
        click(bind(a, grid, 0).findViewById(R.id.img_book));
        assertNull(nextStarted()); // a book not in the list opens nothing
        click(bind(a, grid, 1).findViewById(R.id.img_book));
        // An unread book in the list opens its detail.
        assertEquals(BookDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void myBadgeBookCellKeepsItsBookAfterAShorterListUntilBoundAgain() {
        Activity a = plain();
        List<MyBadgeEntity.MyBadgeBean.StudentBadgeBean> books = beans("[{\"ssid\":1,\"cover\":\"img/book1.png\",\"is_read\":2},"
                + "{\"ssid\":2,\"is_read\":2},{\"ssid\":3,\"is_read\":2}]",
                new TypeToken<List<MyBadgeEntity.MyBadgeBean.StudentBadgeBean>>() {}.getType());
        // Three books in four slots.
        MyBookBadgeListAdapter grid = new MyBookBadgeListAdapter(a, books, 4);
        // The cell is bound to book 3.
        View cell = bind(a, grid, 2);
        // The grid's list shrinks to one book, but the cell is not bound again.
        grid.setBookList(books.subList(0, 1));
        click(cell.findViewById(R.id.img_book)); // not bound again yet: it opens the book it shows
        assertEquals(3, nextStarted().getIntExtra("bookId", -1));
        assertRecycledSlotDropsBook(a, grid, 0, 2, R.id.img_book); // bound again: past the list
    }

    @Test
    public void myBadgeRowStateFollowsIsCompleted() {
        Activity a = plain();
        // Three badges with is_completed 1, 2 and 3 and no lit students.
        MyBadgeEntity entity = new Gson().fromJson("{\"code\":200,\"badgestudent\":[],\"myBadge\":["
                + "{\"ssid\":1,\"task_num\":4,\"is_completed\":1,\"student\":{\"sex\":1},\"studentBadge\":[{\"is_read\":2},{\"is_read\":1}]},"
                + "{\"ssid\":2,\"task_num\":2,\"is_completed\":2,\"student\":{\"sex\":2},\"studentBadge\":[{\"is_read\":2},{\"is_read\":2}]},"
                + "{\"ssid\":3,\"task_num\":2,\"is_completed\":3,\"student\":{\"sex\":1},\"studentBadge\":[]}]}", MyBadgeEntity.class);
        FavourateAdapter rows = new FavourateAdapter(a, entity);
        assertEquals(3, rows.getItemCount()); // no header without lit students
        // is_completed 1 shows lighting and the progress image.
        View lighting = bind(a, rows, 0);
        assertEquals(a.getString(R.string.badge_lighting), text(lighting, R.id.tv_book_badge_state));
        assertEquals(View.VISIBLE, lighting.findViewById(R.id.img_badge_progress).getVisibility());
        // is_completed 2 shows lit without the overdue mark.
        View lighted = bind(a, rows, 1);
        assertEquals(a.getString(R.string.badge_lighted), text(lighted, R.id.tv_book_badge_state));
        assertEquals(View.GONE, lighted.findViewById(R.id.overdue_tv).getVisibility());
        // is_completed 3 shows expired with the overdue mark and no progress image.
        View expired = bind(a, rows, 2);
        assertEquals(a.getString(R.string.has_expired), text(expired, R.id.tv_book_badge_state));
        assertEquals(View.VISIBLE, expired.findViewById(R.id.overdue_tv).getVisibility());
        assertEquals(View.GONE, expired.findViewById(R.id.img_badge_progress).getVisibility());
    }

    @Test
    public void myBadgeRowsKeepABadgeListSetBeforeTheHeaderIsBound() {
        Activity a = plain();
        // One lit student, so the adapter has a header row and two badges.
        MyBadgeEntity entity = new Gson().fromJson("{\"code\":200,\"badge\":{},\"badgestudent\":[{}],\"myBadge\":["
                + "{\"name\":\"寓言徽章\",\"task_num\":2,\"student\":{},\"studentBadge\":[]},"
                + "{\"name\":\"自然徽章\",\"task_num\":2,\"student\":{},\"studentBadge\":[]}]}", MyBadgeEntity.class);
        FavourateAdapter rows = new FavourateAdapter(a, entity);
        // Replaces the badges with only the second one before any row is bound.
        rows.setMyBadgeBeanList(entity.getMyBadge().subList(1, 2));
        assertEquals(2, rows.getItemCount()); // the lit students header and the one badge
        // Binding the header must not bring the entity's two badges back.
        bind(a, rows, 0);
        assertEquals(2, rows.getItemCount());
        // Row 1 is the one badge kept, not the first of the entity's list.
        assertEquals("自然徽章", text(bind(a, rows, 1), R.id.tv_badge_name));
    }

    @Test
    public void studentBookSlotsFollowIsRead() {
        Activity a = plain();
        // Three books at is_read 0, 1 and 2, shown in four slots.
        StudentBookAdapter slots = new StudentBookAdapter(a, beans("[{\"ssid\":1,\"is_read\":0},{\"ssid\":2,\"is_read\":1},{\"ssid\":3,\"is_read\":2}]",
                new TypeToken<List<BadgeDetailEntity.BadgeStudentListBean.BadgeStudentBookListBean>>() {}.getType()), 4);
        assertEquals(4, slots.getItemCount());
        assertEquals(a.getString(R.string.not_add_to_booklist), text(bind(a, slots, 0), R.id.tv_book_state));
        assertEquals(a.getString(R.string.not_read), text(bind(a, slots, 1), R.id.tv_book_state));
        assertEquals(a.getString(R.string.has_read), text(bind(a, slots, 2), R.id.tv_book_state));
        assertEquals(a.getString(R.string.not_add_to_booklist), text(bind(a, slots, 3), R.id.tv_book_state)); // empty slot
        click(bind(a, slots, 0).findViewById(R.id.img_book_cover));
        // A book not added opens nothing.
        assertNull(nextStarted());
        click(bind(a, slots, 2).findViewById(R.id.img_book_cover));
        // A read book opens its detail with its own id.
        assertEquals(3, nextStarted().getIntExtra("bookId", -1));
    }

    @Test
    public void studentBookSlotsRecycledForAnUnaddedBookOrAnEmptySlotDropTheOldBook() {
        Activity a = plain();
        // Book 1 not added and book 3 read with a cover, in three slots.
        StudentBookAdapter slots = new StudentBookAdapter(a, beans("[{\"ssid\":1,\"is_read\":0},"
                + "{\"ssid\":3,\"cover\":\"img/book3.png\",\"is_read\":2}]",
                new TypeToken<List<BadgeDetailEntity.BadgeStudentListBean.BadgeStudentBookListBean>>() {}.getType()), 3);
        // The holder that showed book 3 is bound to book 1, which is not added.
        assertRecycledSlotDropsBook(a, slots, 1, 0, R.id.img_book_cover);
        // The same holder is bound to slot 2, past the books.
        assertRecycledSlotDropsBook(a, slots, 1, 2, R.id.img_book_cover);
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void studentRowsBoundBeforeTheSlotCountTakeItWhenBoundAgain() {
        Activity a = plain();
        // One student with no books.
        List<BadgeDetailEntity.BadgeStudentListBean> students = beans("[{\"student\":{\"name\":\"小红\"},\"badgeStudentBookList\":[]}]",
                new TypeToken<List<BadgeDetailEntity.BadgeStudentListBean>>() {}.getType());
        RecyclerView.Adapter rows = new StudentListAdapter(a, students);
        // The row is bound before any slot count has been given.
        RecyclerView.ViewHolder row = holder(a, rows, 0);
        ((StudentListAdapter) rows).setStudentBookList(students, 2);
        rows.bindViewHolder(row, 0);
        // After binding again, the inner list has the two slots.
        assertEquals(2, ((RecyclerView) row.itemView.findViewById(R.id.recycler_view_student)).getAdapter().getItemCount());
    }

    @Test
    public void addBookSlotsFollowIsReadAndOfferAddingPastTheBooks() {
        Activity a = plain();
        List<BadgeDetailEntity.StudentbookListBean> books = beans("[{\"ssid\":1,\"is_read\":0},{\"ssid\":2,\"is_read\":1},{\"ssid\":3,\"is_read\":2}]",
                new TypeToken<List<BadgeDetailEntity.StudentbookListBean>>() {}.getType());
        // Both adapters start with no list and so no slots.
        AddBookAdapter withAdd = new AddBookAdapter(a, null);
        AddBookAdapter2 plain = new AddBookAdapter2(a, null);
        assertEquals(0, withAdd.getItemCount());
        // Four slots over three books leave slot 3 empty.
        withAdd.setBookList(books, 4);
        plain.setBookList(books, 4);
        // A one-element array, because the lambda cannot assign a local.
        boolean[] asked = {false};
        withAdd.setAddBookListener(() -> asked[0] = true);
        // Both adapters must show the same states and open the same books.
        for (RecyclerView.Adapter<?> slots : new RecyclerView.Adapter<?>[]{withAdd, plain}) {
            assertEquals(4, slots.getItemCount());
            assertEquals(a.getString(R.string.not_add_to_booklist), text(bind(a, slots, 0), R.id.tv_book_state));
            assertEquals(a.getString(R.string.not_read), text(bind(a, slots, 1), R.id.tv_book_state));
            assertEquals(a.getString(R.string.has_read), text(bind(a, slots, 2), R.id.tv_book_state));
            click(bind(a, slots, 0).findViewById(R.id.img_book));
            assertNull(nextStarted());
            click(bind(a, slots, 1).findViewById(R.id.img_book));
            assertEquals(2, nextStarted().getIntExtra("bookId", -1));
        }
        // A slot holding a book hides the add icon.
        assertEquals(View.GONE, bind(a, withAdd, 2).findViewById(R.id.img_add_book).getVisibility());
        View empty = bind(a, withAdd, 3);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.img_add_book).getVisibility());
        // The add icon on an empty slot calls the listener and starts nothing.
        click(empty.findViewById(R.id.img_add_book));
        assertTrue(asked[0]);
    }

    @Test
    public void addBookSlotsRecycledForAnUnaddedBookOrAnEmptySlotDropTheOldBook() {
        Activity a = plain();
        List<BadgeDetailEntity.StudentbookListBean> books = beans("[{\"ssid\":1,\"cover\":\"img/book1.png\",\"is_read\":0},"
                + "{\"ssid\":3,\"cover\":\"img/book3.png\",\"is_read\":2}]",
                new TypeToken<List<BadgeDetailEntity.StudentbookListBean>>() {}.getType());
        AddBookAdapter2 plain = new AddBookAdapter2(a, null);
        plain.setBookList(books, 3);
        // The holder of book 3 is bound to unadded book 1, then to empty slot 2.
        assertRecycledSlotDropsBook(a, plain, 1, 0, R.id.img_book);
        assertRecycledSlotDropsBook(a, plain, 1, 2, R.id.img_book);
        AddBookAdapter withAdd = new AddBookAdapter(a, null);
        withAdd.setBookList(books, 3);
        // Only the empty slot is checked for the add adapter.
        assertRecycledSlotDropsBook(a, withAdd, 1, 2, R.id.img_book);

        BadgeRecyclerViewAdapter result = new BadgeRecyclerViewAdapter(a, beans("[{\"ssid\":1,\"is_read\":0},"
                + "{\"ssid\":3,\"cover\":\"img/book3.png\",\"is_read\":2}]",
                new TypeToken<List<AnswerResultBean.BadgeBook>>() {}.getType()), 3);
        // The answer-result adapter, built from BadgeBook items, must drop the old book the same
        // way.
        assertRecycledSlotDropsBook(a, result, 1, 0, R.id.img_book);
        assertRecycledSlotDropsBook(a, result, 1, 2, R.id.img_book);
    }

    // ---- helpers ----

    /** A screen to inflate rows in. */
    Activity plain() {
        // setup runs create through visible, so inflated rows get a resumed host.
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        opened.add(c);
        return c.get();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the screen as its starter does (badgeId when not null) with studentId stored as
     * LoginActivity stores it, lays it out before the server's answer is taken (as a device draws
     * its first frame long before an answer arrives) and waits for the answer.
     */
    <T extends Activity> T open(Class<T> screen, int studentId, Integer badgeId) {
        // Does nothing before the answer.
        return open(screen, studentId, badgeId, early -> { });
    }

    /** As open, with what the user does on the screen before the server's answer comes. */
    <T extends Activity> T open(Class<T> screen, int studentId, Integer badgeId, Consumer<T> beforeTheAnswer) {
        // Stored before the screen is built, so it is already there whenever the screen reads it.
        SharePreferenceHelper.getInstance(app()).put("studentId", studentId);
        Intent intent = new Intent(app(), screen);
        if (badgeId != null) {
            intent.putExtra("badgeId", badgeId.intValue());
        }
        // The request the screen makes in onCreate is held until the screen is on show, so that
        // the pager's pages exist when the answer comes, as on a device.
        TestScheduler held = new TestScheduler();
        // Anything scheduled on Schedulers.io while the hook is in place goes to the held
        // scheduler and waits for triggerActions.
        RxJavaHooks.setOnIOScheduler(io -> held);
        ActivityController<T> c;
        // Only create runs under the hook, so only requests made in onCreate are held.
        try {
            c = Robolectric.buildActivity(screen, intent).create();
        } finally {
            // Reset in finally, so a failing create cannot leave the hook for later code; work
            // already queued on held stays there.
            RxJavaHooks.reset();
        }
        opened.add(c);
        // Brings the screen to shown, so its pages and lists exist before the answer is released.
        c.start().postCreate(null).resume().visible();
        beforeTheAnswer.accept(c.get());
        // Runs every action queued at the TestScheduler's current time, which sends the held
        // request.
        held.triggerActions();
        T a = c.get();
        // The load view going away is taken as the sign that the answer has been applied.
        idleUntil(() -> a.findViewById(R.id.loadView).getVisibility() == View.GONE);
        return a;
    }

    /** How many books of the badge the student has on the server now (what the screen was sent). */
    static int studentBooks(int studentId, int badgeId) {
        // A one-element array, so the callback can hand the entity back.
        BadgeDetailEntity[] answer = new BadgeDetailEntity[1];
        NetWork.getInstance(app()).getBwjApi().getBadgeDetail(studentId, badgeId, new Observer<BadgeDetailEntity>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A failed call fails the test instead of leaving the wait spinning.
                throw new AssertionError(e);
            }

            @Override
            public void onNext(BadgeDetailEntity entity) {
                answer[0] = entity;
            }
        });
        idleUntil(() -> answer[0] != null);
        // The count of the student's books for the badge, read or not.
        return answer[0].getStudentbookList().size();
    }

    /** Clicks a view and lets what the click posts run (ButterKnife re-enables clicks that way). */
    static void click(View view) {
        view.performClick();
        // Idles the main looper so whatever the click posted runs before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row at position, after laying out the list so that rows bind. */
    static View row(RecyclerView list, int position) {
        // Measured exactly, at no less than 1080 by 1920; a list that was never laid out has width
        // 0, so it gets 1080, while a larger real size is kept.
        list.measure(View.MeasureSpec.makeMeasureSpec(Math.max(list.getWidth(), 1080), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(list.getHeight(), 1920), View.MeasureSpec.EXACTLY));
        // Lays the list out where it stands, so rows for visible positions are created and bound.
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + list.getMeasuredWidth(), list.getTop() + list.getMeasuredHeight());
        // Null when the position has no holder, such as a row past the laid-out area or -1; the
        // assertion names the position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The names (R.id.tv_student_name) shown in a list of students, in order. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row call lays the list out again before reading the name.
            names.add(text(row(list, i), R.id.tv_student_name));
        }
        return names;
    }

    /** Binds position in a fresh holder, the way a list does. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static View bind(Activity a, RecyclerView.Adapter adapter, int position) {
        // A throwaway parent with a layout manager, so the adapter inflates its row against a real
        // RecyclerView.
        RecyclerView parent = new RecyclerView(a);
        parent.setLayoutManager(new LinearLayoutManager(a));
        // The view type is taken from the position, so header and item rows each get their own
        // layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Binds position in a fresh holder and keeps the holder, to bind it again as a list recycles it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static RecyclerView.ViewHolder holder(Activity a, RecyclerView.Adapter adapter, int position) {
        RecyclerView parent = new RecyclerView(a);
        parent.setLayoutManager(new LinearLayoutManager(a));
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Binds the read book at read and waits for its cover, then binds position, a book not added or
     * an empty slot, in the same holder: the cover goes, the slot says not added and a tap opens nothing.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static void assertRecycledSlotDropsBook(Activity a, RecyclerView.Adapter slots, int read, int position, int coverId) {
        // The same holder is bound twice, once to the read book and once to position.
        RecyclerView.ViewHolder holder = holder(a, slots, read);
        ImageView cover = holder.itemView.findViewById(coverId);
        // Glide keeps its request as the view's tag; polling until it completes makes sure the
        // cover was set before the rebind.
        idleUntil(() -> ((Request) cover.getTag()).isComplete());
        Drawable shown = cover.getDrawable();
        slots.bindViewHolder(holder, position);
        // Only identity is compared: any other drawable, or none, counts as the old cover dropped.
        assertNotSame(shown, cover.getDrawable());
        assertEquals(a.getString(R.string.not_add_to_booklist), text(holder.itemView, R.id.tv_book_state));
        // The tap goes to the cover, the view that opens a book.
        click(cover);
        assertNull(nextStarted());
    }

    /**
     * Throws if the id is absent or names a view that is not a TextView.
     */
    static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    static <T> T beans(String json, Type type) {
        // Gson builds the typed generic list from the TypeToken; the cast to T is unchecked, so
        // the caller's type must match.
        return new Gson().fromJson(json, type);
    }

    static Intent nextStarted() {
        // Pops the oldest intent not yet taken and returns null when none is left, so a null after
        // a click proves the click started nothing.
        return shadowOf(app()).getNextStartedActivity();
    }

    static PopupWindow latestPopup() {
        // Null until a popup has been shown in this test.
        return shadowOf(app()).getLatestPopupWindow();
    }

    static <F extends Fragment> F fragment(BadgeBookListActivity a, Class<F> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // Fails when the screen holds no fragment of that type.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void assertOpensPersonPage(String studentId) {
        Intent page = nextStarted();
        assertEquals(OtherPersonActivity.class.getName(), page.getComponent().getClassName());
        // The person page takes the student id as a String extra, so it is compared as text.
        assertEquals(studentId, page.getStringExtra("studentId"));
    }

    /** Glide fetches the image from the stub server and sets it. */
    static void assertImageLoads(ImageView image) {
        // Polls until Glide has set a drawable.
        idleUntil(() -> image.getDrawable() != null);
    }
}
