package dbutil;

import android.net.Uri;

/** Stand-in (stubs/) for Firebase's database URL parsing. */
public final class UrlUtils {
    /** "http://127.0.0.1:9099/a/b/" gives the server "http://127.0.0.1:9099" and the path "a/b". */
    public static ParsedUrl parseUrl(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath().replaceAll("^/+|/+$", "");
        return new ParsedUrl(uri.getScheme() + "://" + uri.getAuthority(), path);
    }
}
