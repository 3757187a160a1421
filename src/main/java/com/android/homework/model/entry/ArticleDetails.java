package com.android.homework.model.entry;

/**
 * 作文详情：正文、标题及时间
 */
public class ArticleDetails {

    private String text;
    private String title;
    private String time;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
