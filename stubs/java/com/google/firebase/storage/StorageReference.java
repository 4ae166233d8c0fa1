// Stand-in for a Firebase Storage reference, which needs Google's servers: only holds the path.
package com.google.firebase.storage;

import java.util.Objects;

public final class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StorageReference
                && Objects.equals(path, ((StorageReference) other).path);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(path);
    }

    /** The path given to FirebaseStorage.getReference. */
    @Override
    public String toString() {
        return path;
    }
}
