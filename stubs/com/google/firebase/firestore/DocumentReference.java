// Stand-in for Cloud Firestore's DocumentReference (not served here): get() reads the JSON file
// <firestore.dir>/<collection>/<id>.json. A missing file or directory, or a file that is not a
// JSON object, fails the Task with a com.google.firebase.FirebaseException (as a Source.SERVER
// read does when the server cannot be reached). "${media.url}" in a document stands for the base
// address of the media server, taken from the system property firestore.media.url.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseException;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DocumentReference {
    private final String collection;
    private final String id;

    DocumentReference(String collection, String id) {
        this.collection = collection;
        this.id = id;
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }

    @NonNull
    public Task<DocumentSnapshot> get(@NonNull Source source) {
        File file = new File(new File(FirebaseFirestore.root(), collection), id + ".json");
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)
                    .replace("${media.url}", System.getProperty("firestore.media.url", ""));
            JsonElement json = JsonParser.parseString(text);
            if (!json.isJsonObject()) {
                throw new IOException(file.getPath() + " does not hold a JSON object");
            }
            return Tasks.forResult(new DocumentSnapshot(id, json.getAsJsonObject()));
        } catch (Exception e) {
            return Tasks.forException(new FirebaseException(
                    "Failed to get document " + collection + "/" + id + " (" + source + ")", e));
        }
    }
}
