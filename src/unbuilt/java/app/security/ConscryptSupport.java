/*
 * Checks whether the Conscrypt library present is at least version 2.1, and reads a shared feature
 * flag.
 */
package app.security;

import org.conscrypt.Conscrypt;

public abstract class ConscryptSupport {

    public static boolean isVersionAtLeast21() {
        final Conscrypt.Version version = Conscrypt.version();
        // Compared part by part: 3.0.0 passes at the major check, while 2.0.9 fails at the minor
        // check.
        if (version.major() != 2) return version.major() > 2;
        if (version.minor() != 1) return version.minor() > 1;
        return version.patch() >= 0;
    }

    public static boolean isFeatureEnabled() {
        return FeatureFlags.enabled;
    }

}
