package com.android.homework.help.db;

import java.util.List;

/**
 * Every operation takes entities of type T, and queries take one as the where value.
 */
public interface IBaseDao<T> {
    // 插入
    long insert(T entry);
    //更新
    long update(T oldEntity,T newEntity);
    //删除
    long delete(T where);
    //查询全部
    List<T> queryAll(T where);
    //查询
    List<T> query(T where);
    /**
     * @param where  元素
     */
    List<T> query(T where, String orderBy, Integer startIndex, Integer limit);
}
