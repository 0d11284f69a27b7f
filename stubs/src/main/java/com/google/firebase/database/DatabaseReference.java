package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in (stubs/): one path of the database. */
public final class DatabaseReference {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private final String url;

    DatabaseReference(String url) {
        this.url = url;
    }

    /** Reads the value at this path from the server; the task fails when it cannot be read. */
    public Task<DataSnapshot> get() {
        return Tasks.call(EXECUTOR, () -> {
            try (InputStream in = URI.create(this.url).toURL().openStream()) {
                return new DataSnapshot(new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue());
            }
        });
    }
}
