package com.jalnebex.ddlr;

import com.jalnebex.ddlr.activity.AnswerQuestionActivity;
import com.jalnebex.ddlr.bean.ErrorOption;
import com.jalnebex.ddlr.bean.MatchOptionBean;
import com.jalnebex.ddlr.bean.OrderOptionBean;
import com.jalnebex.ddlr.bean.SelectOptionBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.jalnebex.ddlr.AnswerFlowTest.quiz;
import static com.jalnebex.ddlr.AnswerFlowTest.submit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * How commit scores each question type of book 1 (single 11, multiple 12 with two right, order 13,
 * match 14): the keys sent, the server's verdict on them, and the error list ("index:type", in
 * problem order). Selections go into the DataManager maps as the fragments put them there.
 */
public class ScoringTest extends AppTestBase {

    private AnswerQuestionActivity a;
    private DataManager dm;

    @Before
    public void openQuiz() {
        AnswerFlowTest.asStudent3();
        a = quiz();
        dm = a.getDataManager();
    }

    @After
    public void tearDown() {
        AnswerFlowTest.closeAll();
    }

    @Test
    public void singleChoice() {
        dm.getSelectMap().put(0, list(at(dm, 0, "option1")));
        assertSent("{problem_id:11,options:[option1]}", 1, "1:1 2:3 3:2");
        dm.getSelectMap().put(0, list(at(dm, 0, "option3")));
        assertSent("{problem_id:11,options:[option3]}", 0, "0:4 1:1 2:3 3:2");
        dm.getSelectMap().put(0, list(-1));
        assertSent("{problem_id:11,options:[]}", 0, "0:4 1:1 2:3 3:2");
        dm.getSelectMap().remove(0);
        assertSent("{problem_id:11,options:[]}", 0, "0:4 1:1 2:3 3:2");
    }

    @Test
    public void multipleChoice() {
        dm.getSelectMap().put(1, list(at(dm, 1, "option2"), at(dm, 1, "option1")));
        assertSent("{problem_id:12,options:[option1,option2]}", 1, "0:4 2:3 3:2");
        dm.getSelectMap().put(1, list(at(dm, 1, "option3"), at(dm, 1, "option1")));
        assertSent("{problem_id:12,options:[option1,option3]}", 0, "0:4 1:1 2:3 3:2");
        dm.getSelectMap().put(1, list(at(dm, 1, "option1")));
        assertSent("{problem_id:12,options:[]}", 0, "0:4 1:1 2:3 3:2");
        dm.getSelectMap().remove(1);
        assertSent("{problem_id:12,options:[]}", 0, "0:4 1:1 2:3 3:2");
    }

    @Test
    public void multipleChoiceEmptiedByUnpickingIsAnError() {
        dm.getSelectMap().put(1, list());
        assertSent("{problem_id:12,options:[]}", 0, "0:4 1:1 2:3 3:2");
    }

    @Test
    public void tenthOptionOfAMultipleChoiceSortsAsTheTenth() {
        ArrayList<SelectOptionBean> ten = new ArrayList<>();
        for (int k = 1; k <= 10; k++) {
            SelectOptionBean option = new SelectOptionBean();
            option.setOtpiton("选项" + k);
            option.setKey(k == 10 ? "optionx" : "option" + k);
            option.setCorrect(k <= 2);
            ten.add(option);
        }
        dm.getRandomOptionMap().put(1, ten);
        dm.getSelectMap().put(1, list(9, 2));
        assertSent("{problem_id:12,options:[option3,optionx]}", 0, "0:4 1:1 2:3 3:2");
    }

    @Test
    public void orderQuestion() {
        dm.getOrderMap().put(2, order(dm, 0, 1, 2, 3));
        assertSent("{problem_id:13,options:[option1,option2,option3,option4]}", 1, "0:4 1:1 3:2");
        dm.getOrderMap().put(2, order(dm, 1, 0, 2, 3));
        assertSent("{problem_id:13,options:[option2,option1,option3,option4]}", 0, "0:4 1:1 2:3 3:2");
        dm.getOrderMap().remove(2);
        assertSent("{problem_id:13,options:[]}", 0, "0:4 1:1 2:3 3:2");
    }

    @Test
    public void matchQuestion() {
        dm.getMatchMap().put(3, match(0, 1));
        assertSent("{problem_id:14,options:[option1,option2,option3,option4]}", 1, "0:4 1:1 2:3");
        dm.getMatchMap().put(3, match(1, 0));
        assertSent("{problem_id:14,options:[option1,option4,option3,option2]}", 0, "0:4 1:1 2:3 3:2");
        dm.getMatchMap().put(3, match(0)); // one right pair, the other left unlinked
        assertSent("{problem_id:14,options:[option1,option2]}", 1, "0:4 1:1 2:3");
        dm.getMatchMap().put(3, new HashMap<>()); // the page left with no line drawn
        assertSent("{problem_id:14,options:[]}", 0, "0:4 1:1 2:3 3:2");
        dm.getMatchMap().remove(3);
        assertSent("{problem_id:14,options:[]}", 0, "0:4 1:1 2:3 3:2");
    }

    /**
     * Commits; the body holds answer, the server counts correct right answers, and the error list is
     * errors, so the result's right count is the questions less the pages the review shows.
     */
    private void assertSent(String answer, int correct, String errors) {
        String sent = submit(a, a::commit);
        assertTrue(sent, sent.contains(answer));
        assertEquals(correct, dm.getResultBean().getCorrectAnswer());
        assertEquals(errors, errors(dm));
        assertEquals(dm.getResultBean().getTotalAnswer() - dm.getErrorList().size(), correct);
    }

    /** Left row i (left options keep their order) linked to the row showing right option rightIds[i]. */
    private Map<Integer, Integer> match(int... rightIds) {
        ArrayList<MatchOptionBean> rows = dm.getMatchOptionMap().get(3);
        Map<Integer, Integer> links = new HashMap<>();
        for (int i = 0; i < rightIds.length; i++) {
            for (int row = 0; row < rows.size(); row++) {
                if (rows.get(row).getRightOption().getId() == rightIds[i]) {
                    links.put(i, row);
                }
            }
        }
        return links;
    }

    static ArrayList<Integer> list(Integer... positions) {
        return new ArrayList<>(Arrays.asList(positions));
    }

    /** Position, among the shown options of problem i, of the option sent as key. */
    static int at(DataManager dm, int i, String key) {
        List<SelectOptionBean> options = dm.getRandomOptionMap().get(i);
        for (int k = 0; k < options.size(); k++) {
            if (options.get(k).getKey().equals(key)) {
                return k;
            }
        }
        throw new AssertionError(key);
    }

    /** The order problem's shown rows, top to bottom, as the options whose right places are ids. */
    static ArrayList<Integer> order(DataManager dm, int... ids) {
        List<OrderOptionBean> rows = dm.getOrderOptionMap().get(2);
        ArrayList<Integer> order = new ArrayList<>();
        for (int id : ids) {
            for (int row = 0; row < rows.size(); row++) {
                if (rows.get(row).getId() == id) {
                    order.add(row);
                }
            }
        }
        return order;
    }

    static String errors(DataManager dm) {
        StringBuilder s = new StringBuilder();
        for (ErrorOption e : dm.getErrorList()) {
            s.append(s.length() == 0 ? "" : " ").append(e.getId()).append(':').append(e.getType());
        }
        return s.toString();
    }
}
