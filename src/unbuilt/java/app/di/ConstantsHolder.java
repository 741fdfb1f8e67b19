/*
 * The static initializer sets ZERO and constructs a y70 that is not kept.
 */
package app.di;

import com.google.android.gms.internal.ads.y70;

public abstract class ConstantsHolder {
    public static final int ZERO;

    static {
        ZERO = 0;
        new y70(8, 0);
    }
}
