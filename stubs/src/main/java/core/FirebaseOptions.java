package core;

import android.content.Context;

/** Stand-in (stubs/): the Firebase settings, read from the app's string resources of the same names. */
public final class FirebaseOptions {
    public final String databaseUrl;
    public final String projectId;
    public final String storageBucket;

    FirebaseOptions(Context context) {
        this.databaseUrl = read(context, "firebase_database_url");
        this.projectId = read(context, "project_id");
        this.storageBucket = read(context, "google_storage_bucket");
    }

    private static String read(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
