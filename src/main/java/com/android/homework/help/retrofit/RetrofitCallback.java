/*
 * Adapts an RxJava Observer to success and failure callbacks.
 */
package com.android.homework.help.retrofit;

import rx.Observer;

public abstract class RetrofitCallback<RESPONSE> implements Observer<RESPONSE> {

    /**
     * Optional hook, empty by default.
     */
    public void onStart() {
    }

    @Override
    public void onCompleted() {
        // do nothing
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    /**
     * An exception thrown by onSuccess goes to onFailure, just like stream errors from onError.
     */
    @Override
    public void onNext(RESPONSE response) {
        try {
            onSuccess(response);
        } catch (Exception e) {
            onFailure(e);
        }
    }

    protected abstract void onSuccess(RESPONSE response) throws Exception;

    protected abstract void onFailure(Throwable t);
}
