/*
 * Result of submitting answers, with a list of BadgeBook entries, read through getters only. It
 * extends BaseBean, so isOK should be checked before the score and badge fields are read.
 */
package com.jalnebex.ddlr.bean;

import java.util.List;

/**
 * 提交答案后服务器返回的结果。
 */
public class AnswerResultBean extends BaseBean {

    /**
     * An int flag, not a boolean; this class does not interpret any of its values.
     */
    private int isPassed;
    private int score;
    private int totalScore;
    private int correctAnswer;
    private int totalAnswer;
    private int challengeTime;
    private int bookId;
    private String bookName;
    private int badgeId;
    private String badgeName;
    private String badgeMinLogo;
    private int badgeNum;
    private int studentBadgeNum;
    private int newCompleted;
    /**
     * No setter exists, so outside code can only read this list and the other fields.
     */
    private List<BadgeBook> badgeBooks;

    public int getIsPassed() {
        return isPassed;
    }

    public int getScore() {
        return score;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public int getCorrectAnswer() {
        return correctAnswer;
    }

    public int getTotalAnswer() {
        return totalAnswer;
    }

    public int getChallengeTime() {
        return challengeTime;
    }

    public int getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public int getBadgeId() {
        return badgeId;
    }

    public String getBadgeName() {
        return badgeName;
    }

    public String getBadgeMinLogo() {
        return badgeMinLogo;
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    public int getStudentBadgeNum() {
        return studentBadgeNum;
    }

    public int getNewCompleted() {
        return newCompleted;
    }

    public List<BadgeBook> getBadgeBooks() {
        return badgeBooks;
    }

    /**
     * 徽章里的一本书。ssid 由读它的地方用 Integer.valueOf 转成书的 id。
     */
    public static class BadgeBook {

        /**
         * Kept as a String here although other beans use an int ssid; Integer.valueOf throws
         * NumberFormatException when it is not decimal, while "15" gives 15.
         */
        private String ssid;
        private String cover;
        private int is_read;

        public String getSsid() {
            return ssid;
        }

        public String getCover() {
            return cover;
        }

        public int getIs_read() {
            return is_read;
        }
    }
}
