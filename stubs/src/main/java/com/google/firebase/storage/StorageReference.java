package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in (stubs/): one object, or folder, of the bucket, as gs://bucket/path. */
public final class StorageReference {
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();
    private final Uri uri;
    private final FirebaseStorage storage;

    public StorageReference(Uri uri, FirebaseStorage storage) {
        this.uri = uri;
        this.storage = storage;
    }

    /** Collapses repeated slashes and drops leading and trailing ones: "/a//b/" becomes "a/b". */
    public static String normalizeSlashes(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    public StorageReference child(String pathString) {
        String encoded = Uri.encode(normalizeSlashes(pathString)).replace("%2F", "/");
        return new StorageReference(this.uri.buildUpon().appendEncodedPath(encoded).build(), this.storage);
    }

    /** The downloads of this object that are still running. */
    public List<Task<Long>> getActiveDownloadTasks() {
        synchronized (this.storage.downloads) {
            return new ArrayList<>(this.storage.downloads.getOrDefault(name(), List.of()));
        }
    }

    /**
     * Only the size is read, unlike Firebase's StorageMetadata, which also carries the name,
     * content type, hashes and more.
     */
    public Task<StorageMetadata> getMetadata() {
        return Tasks.call(EXECUTOR, () -> {
            try (InputStream in = open("")) {
                return new StorageMetadata(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getLong("size"));
            }
        });
    }

    /** Downloads this object into the file; the task's result is the number of bytes. */
    public Task<Long> getFile(File destination) {
        // Unlike Firebase's FileDownloadTask, this task gives the byte count rather than a
        // TaskSnapshot, and it cannot be paused or cancelled.
        Task<Long> task = Tasks.call(EXECUTOR, () -> {
            try (InputStream in = open("?alt=media")) {
                return Files.copy(in, destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        });
        synchronized (this.storage.downloads) {
            this.storage.downloads.computeIfAbsent(name(), name -> new ArrayList<>()).add(task);
        }
        task.addOnCompleteListener(EXECUTOR, done -> {
            synchronized (this.storage.downloads) {
                this.storage.downloads.get(name()).remove(done);
            }
        });
        return task;
    }

    private String name() {
        return this.uri.getPath().substring(1);
    }

    private InputStream open(String query) throws IOException {
        // Requests go to the app's database server, not to Firebase Storage's endpoint, and carry
        // no auth token.
        return URI.create(this.storage.server + "/v0/b/" + this.storage.d + "/o/" + Uri.encode(name()) + query).toURL().openStream();
    }
}
