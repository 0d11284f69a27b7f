package compat;

import android.net.Uri;

import java.io.UnsupportedEncodingException;

/** Stand-in (stubs/) for Firebase Storage's parsing of a gs:// location; like it, declared to throw when the location cannot be decoded. */
public final class CompatHelper {
    public static Uri toStorageUri(String location) throws UnsupportedEncodingException {
        return Uri.parse(location);
    }
}
