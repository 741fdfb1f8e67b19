// Stand-in for Firebase Remote Config's FirebaseRemoteConfigValue (public API only).
package com.google.firebase.remoteconfig;

/**
 * Firebase's type is an interface; here it is a class only this package builds.
 */
public class FirebaseRemoteConfigValue {
    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return value;
    }

    /**
     * Firebase also reads "t" as true and "f" as false; here both throw.
     */
    public boolean asBoolean() {
        if (source == VALUE_SOURCE_STATIC) {
            return false;
        }
        String v = value.trim().toLowerCase();
        if (v.equals("true") || v.equals("1") || v.equals("yes") || v.equals("y") || v.equals("on")) {
            return true;
        }
        if (v.equals("false") || v.equals("0") || v.equals("no") || v.equals("n") || v.equals("off") || v.isEmpty()) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a boolean.");
    }

    public long asLong() {
        return source == VALUE_SOURCE_STATIC ? 0L : Long.parseLong(value.trim());
    }

    public double asDouble() {
        return source == VALUE_SOURCE_STATIC ? 0.0 : Double.parseDouble(value.trim());
    }

    public int getSource() {
        return source;
    }
}
