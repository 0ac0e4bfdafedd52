/*
 * Static logging helpers that pass the tag and message straight to android.util.Log. Tags come
 * from a class's simple name, and printStackTrace logs a throwable at warning level under the
 * fixed tag App.
 */
package com.elsanor.mobifitnessdemo.utils;

import android.util.Log;

/** Thin wrapper over android.util.Log. */
public final class LogHelper {
    private LogHelper() {
    }

    public static String getTag(Class<?> cls) {
        return cls.getSimpleName();
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void printStackTrace(Throwable e) {
        Log.w("App", e);
    }
}
