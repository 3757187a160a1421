package com.android.homework.model.entry;

/**
 * 作业搜索结果中的一项：科目、题目内容（html）及资源 id
 */
public class WorkItemEntry {

    private String type;
    private String text;
    private String qid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }
}
