/*
 * Checks the milestone list two ways. Once through MyMileStoneActivity, loaded from the stub
 * server for a stored student id. Once by building MilestoneRecyclerViewAdapter directly from
 * Gson-parsed JSON inside a bare Activity. assertKeyword, text and font read back bound rows; each
 * tip line must have its whole text and a single coloured span on the first place of its number.
 * opened keeps the controller so tearDown can close it, and tearDown also drops the stored student
 * id.
 */
package com.jalnebex.ddlr;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jalnebex.ddlr.activity.MyMileStoneActivity;
import com.jalnebex.ddlr.activity.adapter.MilestoneRecyclerViewAdapter;
import com.jalnebex.ddlr.bean.MileStoneEntity;
import com.jalnebex.ddlr.phone.R;
import com.jalnebex.ddlr.utils.SharePreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.jalnebex.ddlr.BadgeTest.app;
import static com.jalnebex.ddlr.BadgeTest.bind;
import static com.jalnebex.ddlr.BadgeTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** My milestones against the stub server (a milestone every 2 books read), and the rows' rules. */
public class MilestoneTest extends AppTestBase {

    /**
     * The colour that assertKeyword requires on the one span of each tip line.
     */
    private static final int KEYWORD = Color.parseColor("#fdab52");
    private static final String FONT = "esay_cartoon.ttf";

    private ActivityController<?> opened;

    @After
    public void tearDown() {
        if (opened != null) {
            opened.pause().stop().destroy();
        }
        // Removed so the student id stored by the first test does not reach later tests.
        SharePreferenceHelper.getInstance(app()).remove("studentId");
    }

    @Test
    public void milestonesShowTheReachedAndTheNextInTheCartoonFont() {
        SharePreferenceHelper.getInstance(app()).put("studentId", 3); // has read 3 books: milestone 1 (2 books) reached
        ActivityController<MyMileStoneActivity> c = Robolectric.buildActivity(MyMileStoneActivity.class).setup();
        opened = c;
        MyMileStoneActivity a = c.get();
        // Idles the main looper until the loading view hides, so the list is checked after loading
        // ends.
        idleUntil(() -> a.findViewById(R.id.loadView).getVisibility() == View.GONE);
        RecyclerView list = a.findViewById(R.id.recycler_milestone);
        // Four rows for one milestone reached; the adapter test gives 2 rows for none and 8 for
        // three, which is twice the milestones reached plus one.
        assertEquals(4, list.getAdapter().getItemCount());

        View next = row(list, 1);
        // Row 1 is the next milestone. 3 books read, at 2 books per milestone, leaves 1 more book
        // for milestone 2, and its star shows 2.
        assertKeyword("再读1本书", "1", next, R.id.tv_book);
        assertKeyword("即可完成第2个里程碑", "2", next, R.id.tv_badge);
        assertEquals("2", text(next, R.id.tv_milestone_star1));
        View first = row(list, 2);
        assertKeyword("已读2本书", "2", first, R.id.tv_book);
        assertKeyword("完成第1个里程碑", "1", first, R.id.tv_badge);
        // Row 3's star is orange, unlike the grey #878787 star of the unreached milestone in the
        // adapter test.
        assertEquals(Color.parseColor("#ff7200"), ((TextView) row(list, 3).findViewById(R.id.tv_milestone_star1)).getCurrentTextColor());

        for (int id : new int[]{R.id.tv_book, R.id.tv_badge, R.id.tv_milestone_star1}) {
            assertEquals(FONT, font((TextView) next.findViewById(id)));
        }
        assertNotEquals(FONT, font((TextView) a.findViewById(R.id.tv_item_title)));

        leaveBeforeTheAnswer(MyMileStoneActivity.class, null);
    }

    @Test
    public void milestoneRowsCountDownFromTheNextOne() {
        ActivityController<Activity> c = Robolectric.buildActivity(Activity.class).setup();
        opened = c;
        Activity a = c.get();
        MilestoneRecyclerViewAdapter none = new MilestoneRecyclerViewAdapter(a, null);
        assertEquals(0, none.getItemCount());
        none.setMileStoneEntity(entity("{\"milestone\":[],\"nextMilestone\":2,\"readnum\":1}"));
        assertEquals(2, none.getItemCount()); // milestone 1 only, not reached
        // nextMilestone 2 minus readnum 1 gives the 1 in the first row's tip.
        assertKeyword("再读1本书", "1", bind(a, none, 0), R.id.tv_book);
        assertEquals(Color.parseColor("#878787"), ((TextView) bind(a, none, 1).findViewById(R.id.tv_milestone_star1)).getCurrentTextColor());

        MilestoneRecyclerViewAdapter three = new MilestoneRecyclerViewAdapter(a,
                entity("{\"milestone\":[{\"stone\":\"2\"},{\"stone\":\"4\"},{\"stone\":\"6\"}],\"nextMilestone\":8,\"readnum\":7}"));
        assertEquals(8, three.getItemCount());
        View next = bind(a, three, 1);
        assertEquals("4", text(next, R.id.tv_milestone_star1));
        // The next milestone is the 4th at 8 books, and 8 - 7 = 1 more book.
        assertKeyword("再读1本书", "1", next, R.id.tv_book);
        View third = bind(a, three, 3);
        assertEquals("3", text(third, R.id.tv_milestone_star1));
        assertKeyword("已读6本书", "6", third, R.id.tv_book);
        // Row 5 names milestone 2 after row 1 showed 4 and row 3 showed 3, so odd rows step down
        // one milestone each.
        assertKeyword("完成第2个里程碑", "2", bind(a, three, 5), R.id.tv_badge);
        // tips alternate sides up the path: the layouts of rows 1, 3 and 5 differ from side to side
        assertNotEquals(three.getItemViewType(1), three.getItemViewType(3));
        assertEquals(three.getItemViewType(1), three.getItemViewType(5));
    }

    private static MileStoneEntity entity(String json) {
        return new Gson().fromJson(json, MileStoneEntity.class);
    }

    private static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    private static String font(TextView view) {
        // Reads the family name that Robolectric's shadow keeps for the typeface; for the cartoon
        // font this is compared with the asset file name.
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    /** The text reads whole, and exactly the keyword (its first place) is in the keyword colour. */
    private static void assertKeyword(String whole, String keyword, View in, int id) {
        CharSequence text = ((TextView) in.findViewById(id)).getText();
        assertEquals(whole, text.toString());
        Spanned spanned = (Spanned) text;
        // Collects every colour span anywhere in the text; there must be exactly one.
        ForegroundColorSpan[] spans = spanned.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(KEYWORD, spans[0].getForegroundColor());
        // For "再读1本书" and "1", the span must start at 2 and end at 3; a keyword that recurs is
        // matched only at its first place.
        assertEquals(whole.indexOf(keyword), spanned.getSpanStart(spans[0]));
        assertEquals(whole.indexOf(keyword) + keyword.length(), spanned.getSpanEnd(spans[0]));
    }
}
