/*
 * Exposes one shared instance, created when the class is first initialized.
 */
package app.core3;

import com.google.android.gms.internal.ads.w91;

public final class DefaultHolder extends w91 {
    public static final DefaultHolder INSTANCE = new DefaultHolder();
}
