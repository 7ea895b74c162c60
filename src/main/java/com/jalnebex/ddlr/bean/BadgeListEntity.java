/*
 * Badge-list response extending BaseBean, so isOK can be checked before badgeList is read. Its
 * nested StudentListBean is its own type, separate from BadgeDetailEntity's, and has no ssid.
 */
package com.jalnebex.ddlr.bean;

import java.util.List;

/**
 * 徽章列表：每个徽章的 id、图标、点亮人数和部分点亮的同学。
 */
public class BadgeListEntity extends BaseBean {

    private List<BadgeListBean> badgeList;

    public List<BadgeListBean> getBadgeList() {
        return badgeList;
    }

    public static class BadgeListBean {

        /**
         * An int id, unlike the String ssid in MyBadgeEntity.BadgeStudentListBean.
         */
        private int ssid;
        private String logo;
        /**
         * A count, so it can exceed studentList's size, e.g. 30 lit while only 5 are listed.
         */
        private int getBadgeNum;
        private List<StudentListBean> studentList;

        public int getSsid() {
            return ssid;
        }

        public String getLogo() {
            return logo;
        }

        public int getGetBadgeNum() {
            return getBadgeNum;
        }

        public List<StudentListBean> getStudentList() {
            return studentList;
        }

        public static class StudentListBean {

            private String avatar;
            private String name;
            private int sex;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public int getSex() {
                return sex;
            }
        }
    }
}
