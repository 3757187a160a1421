/*
 * Typed BaseDao for CompositionEntry, usable with the two-argument getBaseDao factory.
 */
package com.android.homework.help.db.impl;

import com.android.homework.help.db.BaseDao;
import com.android.homework.help.db.CompositionEntry;

public class BaseDaoCompositionImpl extends BaseDao<CompositionEntry> {
}
