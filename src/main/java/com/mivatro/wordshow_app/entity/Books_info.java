/*
 * Pairs a book name with an int booksresid value; a plain holder with getters and setters and no
 * other logic.
 */
package com.mivatro.wordshow_app.entity;

public class Books_info {

    private String booksname;
    private int booksresid;

    public String getBooksname() {
        return booksname;
    }

    public void setBooksname(String booksname) {
        this.booksname = booksname;
    }

    public int getBooksresid() {
        return booksresid;
    }

    public void setBooksresid(int booksresid) {
        this.booksresid = booksresid;
    }
}
