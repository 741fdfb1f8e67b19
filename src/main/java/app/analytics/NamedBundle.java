/*
 * Pairs a string key with an Android Bundle of arguments, both fixed once constructed.
 */
package app.analytics;

import android.os.Bundle;

public abstract class NamedBundle {
    public final Bundle args;
    public final String key;

    public NamedBundle(String key, Bundle args) {
        this.key = key;
        this.args = args;
    }
}
