// Stand-in for Firebase Remote Config: the values a person sets in the console are read from the JSON file
// named by -Dgabchat.remoteconfig (the fetch reads it, the activate makes it current); unset, the config is
// empty. getString answers the activated value (a nested JSON value as its JSON text), else the default "".
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private JsonObject active = new JsonObject();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Fetches the file's values and activates them; the result says whether the active config changed.
     *  A file that can't be read fails the task and leaves the active config as it was. */
    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty("gabchat.remoteconfig");
        JsonObject fetched = new JsonObject();
        if (file != null) {
            try (Reader in = new FileReader(file)) {
                fetched = JsonParser.parseReader(in).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                return Tasks.forException(new Exception("remote config " + file + ": " + e.getMessage(), e));
            }
        }
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    public String getString(String key) {
        JsonElement value = active.get(key);
        if (value == null || value.isJsonNull()) return "";
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }
}
