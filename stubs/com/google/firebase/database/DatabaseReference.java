// Stand-in for Firebase Realtime Database's DatabaseReference (not served here): a path in the
// file-backed FirebaseDatabase stand-in. setValue writes the value as JSON (Gson) to
// <database.dir>/<path>.json; setValue(null) removes it.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private static final Gson GSON = new Gson();

    /** Slash-separated keys, "" for the root. */
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /** pathString is one key or several separated by '/'. */
    @NonNull
    public DatabaseReference child(@NonNull String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String key : pathString.split("/")) {
            if (key.isEmpty()) {
                continue;
            }
            for (char c : key.toCharArray()) {
                if (c == '.' || c == '#' || c == '$' || c == '[' || c == ']') {
                    throw new IllegalArgumentException("Invalid path: '" + pathString
                            + "'. Keys must not contain '.', '#', '$', '[', or ']'");
                }
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(key);
        }
        return new DatabaseReference(joined.toString());
    }

    @NonNull
    public Task<Void> setValue(@Nullable Object value) {
        synchronized (DatabaseReference.class) {
            return write(value);
        }
    }

    private Task<Void> write(Object value) {
        // Writing the root fails the Task in this stub, unlike Firebase, where setValue on the
        // root replaces the whole database.
        if (path.isEmpty()) {
            return Tasks.forException(new UnsupportedOperationException(
                    "This stand-in does not write the database root; write under a child"));
        }
        File file = new File(FirebaseDatabase.root(), path + ".json");
        try {
            if (value == null) {
                if (file.exists() && !file.delete()) {
                    throw new IOException("Could not delete " + file);
                }
                return Tasks.forResult(null);
            }
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Could not create " + dir);
            }
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file),
                    StandardCharsets.UTF_8)) {
                // Gson writes every field, private ones included, unlike Firebase, which maps
                // public fields and getters; the Task is already complete on return.
                GSON.toJson(value, writer);
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
