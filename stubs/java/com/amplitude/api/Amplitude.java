// Stand-in for the Amplitude Android SDK (com.amplitude:android-sdk), public API only.
// Written from the app's calls; events are recorded to the log, nothing is uploaded.
package com.amplitude.api;

import java.util.HashMap;
import java.util.Map;

public class Amplitude {
    private static final Map<String, AmplitudeClient> instances = new HashMap<>();

    public static AmplitudeClient getInstance() {
        return getInstance(null);
    }

    public static synchronized AmplitudeClient getInstance(String instance) {
        String name = (instance == null || instance.trim().isEmpty()) ? "$default_instance" : instance;
        AmplitudeClient client = instances.get(name);
        if (client == null) {
            client = new AmplitudeClient(name);
            instances.put(name, client);
        }
        return client;
    }
}
