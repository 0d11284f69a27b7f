package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;

import core.FirebaseApp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in (stubs/) for Firebase Storage: one bucket, d is its name. Its objects are read from the
 * same stand-in server as the database (stub.FirebaseServer), at the app's firebase_database_url.
 */
public final class FirebaseStorage {
    public final String d;
    final String server;
    /** The running downloads, by object name. */
    final Map<String, List<Task<Long>>> downloads = new HashMap<>();

    private FirebaseStorage(String bucket, String server) {
        this.d = bucket;
        this.server = server;
    }

    /** The storage of the bucket that the gs:// uri names; null names none. */
    public static FirebaseStorage a(FirebaseApp app, Uri bucketUri) {
        return new FirebaseStorage(bucketUri == null ? null : bucketUri.getAuthority(), app.options.databaseUrl);
    }
}
