package com.android.homework.model.entry;

/**
 * 作文条目：标题及链接
 */
public class ArticleEntry {

    private String name;
    private String href;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }
}
