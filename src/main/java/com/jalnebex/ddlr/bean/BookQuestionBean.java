/*
 * Quiz data for one book, extending BaseBean for code and message. Only BookProblemsBean is
 * Serializable, so a single problem can go into a Bundle, while BookBean and the outer class
 * cannot be stored there as Serializable. Each problem holds up to ten option strings: option1 to
 * option9 plus optionx.
 */
package com.jalnebex.ddlr.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一本书的题目：答题时间(秒)、书的信息和题目列表。
 */
public class BookQuestionBean extends BaseBean {

    private int time;
    private BookBean book;
    /**
     * Each element can be put into a Bundle on its own.
     */
    private List<BookProblemsBean> bookProblems;

    public int getTime() {
        return time;
    }

    public BookBean getBook() {
        return book;
    }

    public List<BookProblemsBean> getBookProblems() {
        return bookProblems;
    }

    public static class BookBean {

        private String name;
        private int b_score;

        public String getName() {
            return name;
        }

        public int getB_score() {
            return b_score;
        }
    }

    /**
     * 一道题。type：1 多选，2 匹配，3 排序，4 单选。放在 Bundle 里传给答题页。
     */
    public static class BookProblemsBean implements Serializable {

        /**
         * Serializable with no serialVersionUID, so one is computed from the class shape, and
         * changing the fields changes that id.
         */
        private int ssid;
        private int book_id;
        /**
         * The same codes that SeekErrorAnswerActivity switches on through ErrorOption.getType.
         */
        private int type;
        private String question;
        private int correct_num;
        private String option1;
        private String option2;
        private String option3;
        private String option4;
        private String option5;
        private String option6;
        private String option7;
        private String option8;
        private String option9;
        /**
         * The tenth option after option9; any option not present in the data stays null.
         */
        private String optionx;

        public int getSsid() {
            return ssid;
        }

        public int getBook_id() {
            return book_id;
        }

        public int getType() {
            return type;
        }

        public String getQuestion() {
            return question;
        }

        public int getCorrect_num() {
            return correct_num;
        }

        public String getOption1() {
            return option1;
        }

        public String getOption2() {
            return option2;
        }

        public String getOption3() {
            return option3;
        }

        public String getOption4() {
            return option4;
        }

        public String getOption5() {
            return option5;
        }

        public String getOption6() {
            return option6;
        }

        public String getOption7() {
            return option7;
        }

        public String getOption8() {
            return option8;
        }

        public String getOption9() {
            return option9;
        }

        public String getOptionx() {
            return optionx;
        }
    }
}
