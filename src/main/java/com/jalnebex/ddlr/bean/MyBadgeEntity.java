/*
 * My-badge response extending BaseBean for code, message and isOK. It has three separate student
 * types with different fields, MyBadgeBean.StudentBean, MyBadgeBean.BadgeStudentListBean and
 * BadgestudentBean, so none can stand in for another. Each MyBadgeBean carries its books in
 * studentBadge and its classmates in badgeStudentList.
 */
package com.jalnebex.ddlr.bean;

import java.util.List;

/**
 * 我的徽章：我的每个徽章、点亮过徽章的同学和头部显示的徽章。
 */
public class MyBadgeEntity extends BaseBean {

    private List<MyBadgeBean> myBadge;
    /**
     * Students for the whole response, holding only ssid, avatar and sex.
     */
    private List<BadgestudentBean> badgestudent;
    /**
     * Only a min_logo is carried for it.
     */
    private BadgeBean badge;

    public List<MyBadgeBean> getMyBadge() {
        return myBadge;
    }

    public List<BadgestudentBean> getBadgestudent() {
        return badgestudent;
    }

    public BadgeBean getBadge() {
        return badge;
    }

    public static class BadgeBean {

        private String min_logo;

        public String getMin_logo() {
            return min_logo;
        }
    }

    /**
     * 一个徽章。is_completed：1 点亮中，2 已点亮，其他为已过期。
     */
    public static class MyBadgeBean {

        private int ssid;
        private String name;
        private String min_logo;
        private int task_num;
        /**
         * Only 1 and 2 are live states, so 0 or 3, for example, both count as expired.
         */
        private int is_completed;
        /**
         * Its own StudentBean type, which, unlike BadgeStudentListBean, has no ssid.
         */
        private StudentBean student;
        /**
         * Books of this badge, each with its own three-state is_read.
         */
        private List<StudentBadgeBean> studentBadge;
        private List<BadgeStudentListBean> badgeStudentList;

        public int getSsid() {
            return ssid;
        }

        public String getName() {
            return name;
        }

        public String getMin_logo() {
            return min_logo;
        }

        public int getTask_num() {
            return task_num;
        }

        public int getIs_completed() {
            return is_completed;
        }

        public StudentBean getStudent() {
            return student;
        }

        public List<StudentBadgeBean> getStudentBadge() {
            return studentBadge;
        }

        public List<BadgeStudentListBean> getBadgeStudentList() {
            return badgeStudentList;
        }

        public static class StudentBean {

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

        /**
         * 徽章里的一本书。is_read：0 未加入书单，1 未读，2 已读。
         */
        public static class StudentBadgeBean {

            private int ssid;
            private String cover;
            /**
             * Three states here, unlike BadgeDetailEntity.BookListBean, where any non-zero value
             * means added.
             */
            private int is_read;

            public int getSsid() {
                return ssid;
            }

            public String getCover() {
                return cover;
            }

            public int getIs_read() {
                return is_read;
            }
        }

        /**
         * 点亮这个徽章的同学。ssid 直接作为 String 的 studentId 传给 OtherPersonActivity。
         */
        public static class BadgeStudentListBean {

            /**
             * A String here but an int in BadgestudentBean, so the two ids need conversion before
             * they can be compared.
             */
            private String ssid;
            private String avatar;
            private String name;
            private int sex;

            public String getSsid() {
                return ssid;
            }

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

    /**
     * The only student type here with no name field.
     */
    public static class BadgestudentBean {

        private int ssid;
        private String avatar;
        private int sex;

        public int getSsid() {
            return ssid;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getSex() {
            return sex;
        }
    }
}
