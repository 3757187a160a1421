/*
 * Typed BaseDao for WorkEntry, usable with the two-argument getBaseDao factory.
 */
package com.android.homework.help.db.impl;

import com.android.homework.help.db.BaseDao;
import com.android.homework.help.db.WorkEntry;

public class BaseDaoWorkImpl extends BaseDao<WorkEntry> {
}
