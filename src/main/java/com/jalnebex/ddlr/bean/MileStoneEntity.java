/*
 * Milestone data with getters only and no code or message, since it does not extend BaseBean; each
 * milestone is just a stone string.
 */
package com.jalnebex.ddlr.bean;

import java.util.List;

/**
 * 我的里程碑：已达到的里程碑、下一个里程碑要读的书数和已读书数。
 */
public class MileStoneEntity {

    private List<MilestoneBean> milestone;
    private int nextMilestone;
    private int readnum;

    public List<MilestoneBean> getMilestone() {
        return milestone;
    }

    public int getNextMilestone() {
        return nextMilestone;
    }

    public int getReadnum() {
        return readnum;
    }

    public static class MilestoneBean {

        private String stone;

        public String getStone() {
            return stone;
        }
    }
}
