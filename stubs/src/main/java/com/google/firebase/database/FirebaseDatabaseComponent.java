/*
 * Keeps one FirebaseDatabase per server string, made on its first get.
 */
package com.google.firebase.database;

import java.util.HashMap;
import java.util.Map;

/** Stand-in (stubs/): one FirebaseDatabase per database server. */
public final class FirebaseDatabaseComponent {
    private final Map<String, FirebaseDatabase> instances = new HashMap<>();

    public synchronized FirebaseDatabase get(String repoInfo) {
        return this.instances.computeIfAbsent(repoInfo, FirebaseDatabase::new);
    }
}
