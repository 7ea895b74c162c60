package com.jalnebex.ddlr.bean;

import java.util.List;

/**
 * 徽章详情：徽章信息、徽章的书、我加入书单的书、我完成的数量和同学们的进度。
 */
public class BadgeDetailEntity {

    private BadgeInfoBean badgeInfo;
    private List<BookListBean> bookList;
    /**
     * My own added books, which have the same ssid, cover and is_read shape as each classmate's
     * books.
     */
    private List<StudentbookListBean> studentbookList;
    private int studentCompletedNum;
    private List<BadgeStudentListBean> badgeStudentList;

    public BadgeInfoBean getBadgeInfo() {
        return badgeInfo;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    public List<StudentbookListBean> getStudentbookList() {
        return studentbookList;
    }

    public int getStudentCompletedNum() {
        return studentCompletedNum;
    }

    public List<BadgeStudentListBean> getBadgeStudentList() {
        return badgeStudentList;
    }

    public static class BadgeInfoBean {

        private String name;
        private String logo;
        private String info;
        private String description;
        private int task_num;
        private int getBadgeNum;
        /**
         * Students who lit the badge; this entry type is also the base of
         * BadgeStudentListBean.StudentBean.
         */
        private List<StudentListBean> studentList;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getInfo() {
            return info;
        }

        public String getDescription() {
            return description;
        }

        public int getTask_num() {
            return task_num;
        }

        public int getGetBadgeNum() {
            return getBadgeNum;
        }

        public List<StudentListBean> getStudentList() {
            return studentList;
        }

        /**
         * Extended by BadgeStudentListBean.StudentBean, so it must stay non-final, and a field
         * change here changes that type too.
         */
        public static class StudentListBean {

            private int ssid;
            private String avatar;
            private String name;
            private int sex;

            public int getSsid() {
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
     * 徽章的一本书。is_read：0 未加入书单，其他为已加入。mark 是评分，读的地方用 Float.valueOf 转换。
     */
    public static class BookListBean {

        /**
         * An int here, unlike AnswerResultBean.BadgeBook, whose ssid is a String.
         */
        private int ssid;
        private String name;
        private String cover;
        private String author;
        private int levels;
        private int b_score;
        /**
         * Float.valueOf throws NumberFormatException on non-numeric text, while "4.5" gives 4.5f.
         */
        private String mark;
        private int is_read;
        /**
         * Each entry carries only a min_logo and a name.
         */
        private List<BadgeListBean> badgeList;

        public int getSsid() {
            return ssid;
        }

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public String getAuthor() {
            return author;
        }

        public int getLevels() {
            return levels;
        }

        public int getB_score() {
            return b_score;
        }

        public String getMark() {
            return mark;
        }

        public int getIs_read() {
            return is_read;
        }

        /**
         * Lets a caller mark the book as added in place by setting a non-zero value, without
         * reloading the whole entity.
         */
        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public List<BadgeListBean> getBadgeList() {
            return badgeList;
        }

        public static class BadgeListBean {

            private String min_logo;
            private String name;

            public String getMin_logo() {
                return min_logo;
            }

            public String getName() {
                return name;
            }
        }
    }

    /**
     * 我加入书单的一本书。加入书单成功后也作为 EventBus 事件发出。
     */
    public static class StudentbookListBean {

        private int ssid;
        private String cover;
        private int is_read;

        public int getSsid() {
            return ssid;
        }

        /**
         * With setters, an entry can be built field by field, which posting one as an event after
         * adding a book needs.
         */
        public void setSsid(int ssid) {
            this.ssid = ssid;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }
    }

    /**
     * 一个同学和他在这个徽章里的书。
     */
    public static class BadgeStudentListBean {

        private StudentBean student;
        private List<BadgeStudentBookListBean> badgeStudentBookList;

        public StudentBean getStudent() {
            return student;
        }

        /**
         * Entries inherit ssid, cover and is_read from StudentbookListBean.
         */
        public List<BadgeStudentBookListBean> getBadgeStudentBookList() {
            return badgeStudentBookList;
        }

        /** The same student fields as a badge's lit student, plus the level. */
        public static class StudentBean extends BadgeInfoBean.StudentListBean {

            /**
             * The one field StudentBean adds on top of the inherited ssid, avatar, name and sex.
             */
            private int level;

            public int getLevel() {
                return level;
            }
        }

        /** One of the student's books: the same fields as my own books. */
        public static class BadgeStudentBookListBean extends StudentbookListBean {
        }
    }
}
