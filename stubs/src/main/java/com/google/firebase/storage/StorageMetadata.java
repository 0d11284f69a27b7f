package com.google.firebase.storage;

/** Stand-in (stubs/): what the server tells of a stored object. */
public final class StorageMetadata {
    private final long sizeBytes;

    StorageMetadata(long sizeBytes) {
        this.sizeBytes = sizeBytes;
    }

    public long getSizeBytes() {
        return this.sizeBytes;
    }
}
