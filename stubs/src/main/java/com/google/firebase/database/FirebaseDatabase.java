package com.google.firebase.database;

/** Stand-in (stubs/) for a Firebase Realtime Database, read over the REST protocol of stub.FirebaseServer. */
public final class FirebaseDatabase {
    private final String repoUrl;

    FirebaseDatabase(String repoUrl) {
        this.repoUrl = repoUrl;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this.repoUrl + path + ".json");
    }
}
