package com.android.homework.help.db;

import com.example.lemonlibrary.db.annotion.DbField;
import com.example.lemonlibrary.db.annotion.DbPrimaryField;
import com.example.lemonlibrary.db.annotion.DbTable;

/**
 * 收藏的作业：sid 为作业页面地址中的 sid 参数
 */
@DbTable("tb_work")
public class WorkEntry {

    @DbPrimaryField("sid")
    private String sid;

    @DbField("url")
    private String url;

    public WorkEntry() {
    }

    public WorkEntry(String sid) {
        this.sid = sid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
