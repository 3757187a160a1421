/*
 * Base event holding an int type id that every constructor sets; subclasses define their ids as
 * constants.
 */
package com.android.homework.help.event;

/**
 * Description:基础的事件
 */
public class BaseEvent {

    public static final int DEFAULT_TYPE = -1;
    public int type = DEFAULT_TYPE;

    public BaseEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
