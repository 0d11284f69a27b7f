package c2;

import android.util.Log;

/**
 * Log points whose messages the source does not carry: each logs the name of the method that
 * called it, at its own level.
 */
public final class c_2 {
    private static final String TAG = "DigiSignBrowser";

    public static void e() {
        Log.d(TAG, caller());
    }

    public static void f() {
        Log.e(TAG, caller());
    }

    public static void g() {
        Log.i(TAG, caller());
    }

    public static void g(Object[] args) {
        Log.i(TAG, caller());
    }

    public static void h() {
        Log.w(TAG, caller());
    }

    public static void i() {
        Log.w(TAG, caller());
    }

    private static String caller() {
        return new Throwable().getStackTrace()[2].getMethodName();
    }
}
