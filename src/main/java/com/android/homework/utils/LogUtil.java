/*
 * Wraps android.util.Log so that every message goes out under one fixed TAG, and only while
 * isDebug is true.
 */
package com.android.homework.utils;

import android.util.Log;

/**
 * 日志打印类(android.util.Log)，发布时请修改isDebug
 * 
 *
 */
public class LogUtil {

	private static final String TAG = "1111111111";
	/**
	 * Read on each call to log and androidLog, so a change takes effect on the next call.
	 */
	public static Boolean isDebug = true;


	public static void w(String tag, Object msg) {
		// Every overload ignores its tag argument, and msg.toString() throws NullPointerException
		// when msg is null.
		log(msg.toString(), 'w');
	}

	public static void e(String tag, Object msg) {
		log(msg.toString(), 'e');
	}

	public static void d(String tag, Object msg) {
		log(msg.toString(), 'd');
	}

	public static void i(String tag, Object msg) {
		log(msg.toString(), 'i');
	}

	public static void v(String tag, Object msg) {
		log(msg.toString(), 'v');
	}

	/**
	 * Java picks this overload over the Object one for String arguments, so the message is passed
	 * on without toString.
	 */
	public static void w(String tag, String msg) {
		log(msg, 'w');
	}

	public static void log(String msg, char level) {
		if (isDebug) {
			if ('e' == level) {
				Log.e(TAG, msg);
			} else if ('w' == level) {
				Log.w(TAG, msg);
			} else if ('d' == level) {
				Log.d(TAG, msg);
			} else if ('i' == level) {
				Log.i(TAG, msg);
			} else {
				// Any level other than e, w, d or i, for example 'x', falls through to verbose.
				Log.v(TAG, msg);
			}
		}
	}

	public static void androidLog(String str) {
		if (isDebug)
			Log.i(TAG, str);
	}
}
