/*
 * Lets a question page store its current answer when asked.
 */
package com.jalnebex.ddlr.fragment;

public interface ProblemInterface {
    void saveData();
}
