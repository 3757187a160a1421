/*
 * Event carrying an app add or delete id, plus the affected package name for deletions.
 */
package com.android.homework.help.event;

public class AppEvent extends BaseEvent {
    public static final int EVENT_ID_ADD = 0x41;
    public static final int EVENT_ID_DELETE = 0x42;
    public String packageName;

    /**
     * Leaves packageName null; EVENT_APP_ADD uses this form.
     */
    public AppEvent(int type) {
        super(type);
    }

    public AppEvent(int type, String packagename) {
        super(type);
        this.packageName = packagename;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * 添加事件
     */
    public static AppEvent EVENT_APP_ADD() {
        return new AppEvent(EVENT_ID_ADD);
    }

    /**
     * Pairs id 0x42 with the removed package, which is read back through getPackageName.
     */
    public static AppEvent EVENT_APP_DELETE(String packageName) {
        return new AppEvent(EVENT_ID_DELETE, packageName);
    }
}
