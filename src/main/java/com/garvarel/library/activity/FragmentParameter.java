/*
 * Parcelable description of a fragment to open in ReuseActivity: its class name, argument bundle,
 * flags and animations, plus request and result codes with a result intent. serialization stores
 * it in an Intent under one fixed key, and deserialization reads it back from the same key, so
 * both ends must use this pair. The Parcel constructor and writeToParcel must keep the same field
 * order.
 */
package com.garvarel.library.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fragment ReuseActivity shows, with its arguments. -9991 means no request or result code.
 */
public class FragmentParameter implements Parcelable {

    /**
     * Enter animations at 0 and 1, exit animations at 2 and 3; 0 is none.
     */
    public int[] mAnimationDefaultRes = new int[]{0, 0, 0, 0};
    public int mResultCode = -9991;
    private int mRequestCode = -9991;
    /**
     * Result data returned with mResultCode; null until it is set.
     */
    private Intent mResultParams;
    private String mFragmentClassName;
    private Bundle mParams;
    private int mFlags;

    /**
     * Same as the two-argument form with no arguments, so getParams returns null.
     */
    public FragmentParameter(Class<?> fragmentClass) {
        this(fragmentClass, null);
    }

    public FragmentParameter(Class<?> fragmentClass, Bundle params) {
        this.mFragmentClassName = fragmentClass.getName();
        this.mParams = params;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering one side without
     * the other mixes up the values.
     */
    protected FragmentParameter(Parcel in) {
        mAnimationDefaultRes = in.createIntArray();
        mResultCode = in.readInt();
        mRequestCode = in.readInt();
        mResultParams = in.readParcelable(Intent.class.getClassLoader());
        mFragmentClassName = in.readString();
        // The bundle is read with this class's loader so that Parcelable values among the
        // arguments can be rebuilt.
        mParams = in.readBundle(getClass().getClassLoader());
        mFlags = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(mAnimationDefaultRes);
        dest.writeInt(mResultCode);
        dest.writeInt(mRequestCode);
        // A null result intent is written as null and read back as null.
        dest.writeParcelable(mResultParams, flags);
        dest.writeString(mFragmentClassName);
        dest.writeBundle(mParams);
        dest.writeInt(mFlags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FragmentParameter> CREATOR = new Creator<FragmentParameter>() {
        @Override
        public FragmentParameter createFromParcel(Parcel in) {
            return new FragmentParameter(in);
        }

        @Override
        public FragmentParameter[] newArray(int size) {
            return new FragmentParameter[size];
        }
    };

    public void serialization(Intent intent) {
        intent.putExtra(ReuseActivityHelper.SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM, this);
    }

    public static FragmentParameter deserialization(Intent intent) {
        // Returns null when the intent carries no parameter under that key.
        return intent.getParcelableExtra(ReuseActivityHelper.SINGLE_FRAGMENT_ACTIVITY_START_ME_PARAM);
    }

    public String getFragmentClassName() {
        return mFragmentClassName;
    }

    public Bundle getParams() {
        return mParams;
    }

    /**
     * One fragment of each class per ReuseActivity, so the class name is the tag.
     */
    public String getTag() {
        return mFragmentClassName;
    }

    public int getFlags() {
        return mFlags;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public void setRequestCode(int requestCode) {
        this.mRequestCode = requestCode;
    }

    public int getResultCode() {
        return mResultCode;
    }

    public Intent getResultParams() {
        return mResultParams;
    }
}
