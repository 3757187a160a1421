/*
 * Keeps a saved list of composition entries in a local store, getting a DAO from BaseDaoFactory on
 * every call. isCollection is the membership test that addCollection and removeCollection run
 * first. As a result, an insert happens only when the entry is not found, and a delete only when
 * it is. getCompositionAllList reads the whole set back in reversed order, and one shared instance
 * is reached through getFactory.
 */
package com.android.homework.help.collection;

import com.android.homework.help.db.BaseDaoFactory;
import com.android.homework.help.db.CompositionEntry;
import com.android.homework.help.db.impl.BaseDaoCompositionImpl;
import com.garvarel.library.utils.ArrayUtils;

import java.util.Collections;
import java.util.List;

public class CollectionCompositionFactory {

    private static final CollectionCompositionFactory ourInstance = new CollectionCompositionFactory();

    public static CollectionCompositionFactory getFactory() {
        return ourInstance;
    }

    /**
     * Query whether the composition is already in the local collection
     */
    public boolean isCollection(CompositionEntry pComposition) {
        BaseDaoCompositionImpl mDao = BaseDaoFactory.getOurInstance().getBaseDao(BaseDaoCompositionImpl.class, CompositionEntry.class);
        // A missing DAO counts as already saved, so addCollection then returns false without
        // inserting.
        return mDao == null || !ArrayUtils.isEmpty(mDao.query(pComposition));
    }

    public boolean addCollection(CompositionEntry pComposition) {
        if(isCollection(pComposition)) {
            return false;
        }
        BaseDaoCompositionImpl mDao = BaseDaoFactory.getOurInstance().getBaseDao(BaseDaoCompositionImpl.class, CompositionEntry.class);
        if(mDao != null) {
            mDao.insert(pComposition);
            return true;
        }
        return false;
    }

    public boolean removeCollection(CompositionEntry pComposition) {
        if(!isCollection(pComposition)) {
            // An entry that is not stored counts as removed, so this returns true without touching
            // the store.
            return true;
        }

        BaseDaoCompositionImpl mDao = BaseDaoFactory.getOurInstance().getBaseDao(BaseDaoCompositionImpl.class, CompositionEntry.class);
        if(mDao != null) {
            mDao.delete(pComposition);
            return true;
        }
        return false;
    }

    public List<CompositionEntry> getCompositionAllList() {
        BaseDaoCompositionImpl mDao = BaseDaoFactory.getOurInstance().getBaseDao(BaseDaoCompositionImpl.class, CompositionEntry.class);
        if(mDao != null) {
            // Collections.reverse flips the list that queryAll returned, in place; for example [A,
            // B, C] comes back as [C, B, A].
            List<CompositionEntry> compositionList =  mDao.queryAll(new CompositionEntry());
            //Reverse order
            Collections.reverse(compositionList);
            return compositionList;
        }

        // Null, not an empty list, signals that no DAO was available.
        return null;
    }
}
