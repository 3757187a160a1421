/*
 * Event for a VIP update; EVENT_VIP_UPDATA builds one with id 0x51.
 */
package com.android.homework.help.event;

public class VipEvent extends BaseEvent {

    public static final int EVENT_ID_UPDATA = 0x51;

    public VipEvent(int type) {
        super(type);
    }

    public static VipEvent EVENT_VIP_UPDATA() {
        return new VipEvent(EVENT_ID_UPDATA);
    }

}
