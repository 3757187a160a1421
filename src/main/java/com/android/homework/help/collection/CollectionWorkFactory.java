/*
 * Stores and looks up saved WorkEntry items in a local store, fetching a DAO from BaseDaoFactory
 * on each call. isCollection guards addCollection and removeCollection, so only unseen entries are
 * inserted and only found ones deleted. query turns a comma-separated id string of up to three
 * parts into separate DAO lookups and joins their results. The value "-1" instead means every
 * stored entry. One shared instance is reached through getFactory.
 */
package com.android.homework.help.collection;

import com.android.homework.help.db.BaseDaoFactory;
import com.android.homework.help.db.WorkEntry;
import com.android.homework.help.db.impl.BaseDaoWorkImpl;
import com.garvarel.library.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

public class CollectionWorkFactory {

    private static final CollectionWorkFactory ourInstance = new CollectionWorkFactory();

    public static CollectionWorkFactory getFactory() {
        return ourInstance;
    }

    /**
     * Query if the current work has been added to the collection
     * @return true collected
     */
    public boolean isCollection(WorkEntry pWork) {
        BaseDaoWorkImpl mDao = BaseDaoFactory.getOurInstance().getBaseDao(BaseDaoWorkImpl.class, WorkEntry.class);
        // With no DAO this reports true. That makes addCollection return false, and sends
        // removeCollection on to its own null check, where it returns false.
        return mDao == null || !ArrayUtils.isEmpty(mDao.query(pWork));
    }

    public boolean addCollection(WorkEntry pWork) {
        if(isCollection(pWork)) {
            return false;
        }
        BaseDaoWorkImpl mDao = BaseDaoFactory.getOurInstance().getBaseDao(BaseDaoWorkImpl.class, WorkEntry.class);
        if(mDao != null) {
            mDao.insert(pWork);
            return true;
        }
        return false;
    }

    public boolean removeCollection(WorkEntry pWork) {
        if(!isCollection(pWork)) {
            // When there is nothing to delete, the call is treated as success.
            return true;
        }
        BaseDaoWorkImpl mDao = BaseDaoFactory.getOurInstance().getBaseDao(BaseDaoWorkImpl.class, WorkEntry.class);
        if(mDao != null) {
            mDao.delete(pWork);
            return true;
        }
        return false;
    }

    /**
     * Query multiple collection entries
     *
     * @param pQId 查询ID标记
     * @return 已收藏的作业列表
     */
    public List<WorkEntry> query(String pQId) {
        BaseDaoWorkImpl mDao = BaseDaoFactory.getOurInstance().getBaseDao(BaseDaoWorkImpl.class, WorkEntry.class);
        if(mDao != null) {
            // pQId must be non-null, since equals is called on it directly. The "-1" shortcut
            // skips the comma parsing and uses queryAll rather than query.
            if(pQId.equals("-1")) {
                return mDao.queryAll(new WorkEntry());
            }
            List<WorkEntry> collectionList = new ArrayList<>();
            // "a,b,c" gives a, b and c; "a,b" gives a and b. With no comma, both indexes are -1
            // and the whole string becomes secQID. "a,b,c,d" puts "c,d" into thirdQID as one id.
            int firIndex = pQId.indexOf(",");
            int secIndex = pQId.indexOf(",", firIndex + 1);
            String firQID = null;
            String secQID = null;
            String thirdQID = null;
            if(firIndex != -1) firQID = pQId.substring(0, firIndex);
            if(secIndex != -1) {
                secQID = pQId.substring(firIndex + 1, secIndex);
                thirdQID = pQId.substring(secIndex + 1, pQId.length());
            } else {
                secQID = pQId.substring(firIndex + 1,pQId.length());
            }
            // Each id part gets its own query, and its hits are appended in part order: first,
            // second, third. Repeated ids are queried again, so "7,7" adds the matches for 7
            // twice.
            if(firQID != null) {
                List<WorkEntry> mList = mDao.query(new WorkEntry(firQID));
                if(!ArrayUtils.isEmpty(mList)) {
                    collectionList.addAll(mList);
                }
            }
            if(secQID != null) {
                List<WorkEntry> mList =mDao.query(new WorkEntry(secQID));
                if(!ArrayUtils.isEmpty(mList)) {
                    collectionList.addAll(mList);
                }
            }
            if(thirdQID != null) {
                List<WorkEntry> mList = mDao.query(new WorkEntry(thirdQID));
                if(!ArrayUtils.isEmpty(mList)) {
                    collectionList.addAll(mList);
                }
            }
            // An empty list here means no part matched; null is returned only when no DAO exists.
            return collectionList;
        }
        return null;
    }

    public List<WorkEntry> queryAll() {
        BaseDaoWorkImpl mDao = BaseDaoFactory.getOurInstance().getBaseDao(BaseDaoWorkImpl.class, WorkEntry.class);
        if(mDao != null) {
            // Passes a new, empty WorkEntry to query, unlike query("-1"), which calls queryAll.
            return mDao.query(new WorkEntry());
        }
        return null;
    }
}
