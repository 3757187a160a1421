package com.android.homework.help.db;

import com.example.lemonlibrary.db.annotion.DbField;
import com.example.lemonlibrary.db.annotion.DbPrimaryField;
import com.example.lemonlibrary.db.annotion.DbTable;

/**
 * 收藏的作文：href 为文章详情地址
 */
@DbTable("tb_composition")
public class CompositionEntry {

    @DbPrimaryField("href")
    private String href;

    @DbField("title")
    private String title;

    @DbField("text")
    private String text;

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
