/*
 * Holds remote settings as an AppConfig, parses them from a JSON object and compares instances by
 * those settings alone.
 */
package app.tracking2;

import java.util.Objects;

import org.json.JSONObject;

import logging.Logger;

public final class RemoteConfig {

    public static final int INIT_MARKER;

    static {
        INIT_MARKER = 0;
        new Logger(RemoteConfig.class.getSimpleName());
    }

    public final AppConfig settings = new AppConfig();

    public static RemoteConfig fromJson(JSONObject json) {
        try {
            // The JSON object is turned back into text and parsed into a RemoteConfig. On any
            // Throwable, including the one raised by a null json, the error is logged and a
            // default instance is returned.
            return new com.google.gson.n_2().b(RemoteConfig.class, json.toString());
        } catch (Throwable e) {
            CommonUtils.logException(e);

            return new RemoteConfig();
        }
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // An exact class match is required rather than instanceof. Equality then rests only on
        // settings, as hashCode does.
        if (RemoteConfig.class != obj.getClass()) {
            return false;
        }
        final RemoteConfig other = (RemoteConfig) obj;
        return this.settings.equals(other.settings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(new Object[]{this.settings});
    }
}
