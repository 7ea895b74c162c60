/*
 * Write-only request body: values go in through setters and leave as JSON, where the field names
 * book_id, score, answers, problem_id and options become the keys of the submitted body.
 */
package com.jalnebex.ddlr.bean;

import java.util.List;

/**
 * 提交答案的请求体：书的 id、本书分数和每道题的答案。
 */
public class ResultOptionBean {

    private int book_id;
    private int score;
    private List<Answer> answers;

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
    }

    /**
     * 一道题的答案：题目 id 和所选选项的字段名(option1..option9, optionx)。
     */
    public static class Answer {

        private int problem_id;
        /**
         * An unanswered question is sent with an empty array here.
         */
        private String[] options;

        public void setProblem_id(int problem_id) {
            this.problem_id = problem_id;
        }

        public void setOptions(String[] options) {
            this.options = options;
        }
    }
}
