/*
 * Event holding only a type id, with no extra payload.
 */
package com.android.homework.help.event;

public class AppMapEvent extends BaseEvent {

    public AppMapEvent(int type) {
        super(type);
    }
}
