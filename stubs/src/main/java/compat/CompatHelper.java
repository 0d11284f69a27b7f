package compat;

import android.net.Uri;

/** Stand-in (stubs/) for Firebase Storage's parsing of a gs:// location. */
public final class CompatHelper {
    public static Uri toStorageUri(String location) {
        return Uri.parse(location);
    }
}
