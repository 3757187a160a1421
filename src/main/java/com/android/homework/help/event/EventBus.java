/*
 * Subclass of the greenrobot EventBus whose overrides each delegate straight to the parent, so
 * posting, registration and sticky events behave as they do in the library. Only isRegistered and
 * unregister add synchronized, which locks this bus instance around the parent call.
 */
package com.android.homework.help.event;

public class EventBus extends org.greenrobot.eventbus.EventBus {

    @Override
    public void register(Object subscriber) {
        super.register(subscriber);
    }

    @Override
    public synchronized boolean isRegistered(Object subscriber) {
        return super.isRegistered(subscriber);
    }

    @Override
    public synchronized void unregister(Object subscriber) {
        super.unregister(subscriber);
    }

    @Override
    public void post(Object event) {
        super.post(event);
    }

    @Override
    public void cancelEventDelivery(Object event) {
        super.cancelEventDelivery(event);
    }

    @Override
    public void postSticky(Object event) {
        // Sticky events keep the most recent event of each class, so getStickyEvent can return it
        // later until it is removed.
        super.postSticky(event);
    }

    @Override
    public <T> T getStickyEvent(Class<T> eventType) {
        return super.getStickyEvent(eventType);
    }

    @Override
    public <T> T removeStickyEvent(Class<T> eventType) {
        return super.removeStickyEvent(eventType);
    }

    @Override
    public boolean removeStickyEvent(Object event) {
        return super.removeStickyEvent(event);
    }

    @Override
    public void removeAllStickyEvents() {
        super.removeAllStickyEvents();
    }

    @Override
    public boolean hasSubscriberForEvent(Class<?> eventType) {
        return super.hasSubscriberForEvent(eventType);
    }
}
