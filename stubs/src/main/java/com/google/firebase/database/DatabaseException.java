package com.google.firebase.database;

/** Stand-in (stubs/) for Firebase Realtime Database's error. */
public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
