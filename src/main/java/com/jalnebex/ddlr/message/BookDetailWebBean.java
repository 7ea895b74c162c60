/*
 * Message object carrying a book id and a fromFindPage marker, both stored as strings and null
 * until their setters run.
 */
package com.jalnebex.ddlr.message;

/**
 * 作品详情 message bean
 *
 */

public class BookDetailWebBean {
    private  String bookId;
    private String fromFindPage;

    public String getBookId() {
        return bookId;
    }

    public String getFromFindPage() {
        return fromFindPage;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setFromFindPage(String fromFindPage) {
        this.fromFindPage = fromFindPage;
    }
}
