// Stand-in for Firebase Remote Config (not served here): the values come from a properties file
// named by the system property "remoteconfig.file" (default "stubs/remote-config.properties",
// relative to the working directory). fetch() reads the file (a file that cannot be read fails
// the Task, as a fetch does offline); getString serves the last fetched values ("" for a key it
// does not have); activate() succeeds, with true when a fetch has come in since the last activate.
package com.google.firebase.remoteconfig;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

public class FirebaseRemoteConfig {
    static final String FILE_PROPERTY = "remoteconfig.file";
    static final String DEFAULT_FILE = "stubs/remote-config.properties";

    private static FirebaseRemoteConfig instance;

    private Properties values = new Properties();
    private boolean fetchedSinceActivate;

    private FirebaseRemoteConfig() {
    }

    @NonNull
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * Reads the properties file now. The stand-in keeps no cache, so the minimum fetch interval
     * has no effect.
     */
    @NonNull
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        String path = System.getProperty(FILE_PROPERTY, DEFAULT_FILE);
        Properties read = new Properties();
        try (InputStream in = new FileInputStream(path)) {
            read.load(in);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            values = read;
            fetchedSinceActivate = true;
        }
        return Tasks.forResult(null);
    }

    @NonNull
    public synchronized Task<Boolean> activate() {
        boolean changed = fetchedSinceActivate;
        fetchedSinceActivate = false;
        return Tasks.forResult(changed);
    }

    @NonNull
    public synchronized String getString(@NonNull String key) {
        return values.getProperty(key, "");
    }
}
