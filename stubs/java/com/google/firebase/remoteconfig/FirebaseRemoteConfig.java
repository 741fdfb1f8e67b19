// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), public API only.
// A working local replacement: defaults are set by the app's code, remote values come from the
// values file remote_config_values.properties shipped beside this class; fetch and activate
// complete at once.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class FirebaseRemoteConfig {
    public static final String VALUES_FILE = "remote_config_values.properties";
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> fetched = new HashMap<>();
    private final Map<String, String> active = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            defaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
        }
        return Tasks.forResult(null);
    }

    /**
     * What the stand-in's server answers a fetch with; null (the default) reads the values file.
     * A test sets it to play a server with other (or no) values.
     */
    public static Properties serverValues;

    /** Reads the values file; a missing file fetches nothing, as a server with no values would. */
    public synchronized Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        Properties values = new Properties();
        if (serverValues != null) {
            values.putAll(serverValues);
        } else try (InputStream in = FirebaseRemoteConfig.class.getResourceAsStream(VALUES_FILE)) {
            if (in != null) {
                values.load(in);
            }
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        fetched.clear();
        for (String key : values.stringPropertyNames()) {
            fetched.put(key, values.getProperty(key));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        return fetch(settings.getMinimumFetchIntervalInSeconds());
    }

    public synchronized Task<Boolean> activate() {
        boolean changed = !active.equals(fetched);
        active.clear();
        active.putAll(fetched);
        return Tasks.forResult(changed);
    }

    public Task<Boolean> fetchAndActivate() {
        fetch();
        return activate();
    }

    public synchronized FirebaseRemoteConfigValue getValue(String key) {
        if (active.containsKey(key)) {
            return new FirebaseRemoteConfigValue(active.get(key), FirebaseRemoteConfigValue.VALUE_SOURCE_REMOTE);
        }
        if (defaults.containsKey(key)) {
            return new FirebaseRemoteConfigValue(defaults.get(key), FirebaseRemoteConfigValue.VALUE_SOURCE_DEFAULT);
        }
        return new FirebaseRemoteConfigValue("", FirebaseRemoteConfigValue.VALUE_SOURCE_STATIC);
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public double getDouble(String key) {
        return getValue(key).asDouble();
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : defaults.keySet()) {
            all.put(key, getValue(key));
        }
        for (String key : active.keySet()) {
            all.put(key, getValue(key));
        }
        return all;
    }
}
