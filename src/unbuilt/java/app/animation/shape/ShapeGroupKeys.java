/*
 * Holds a static a5 built once from three key strings.
 */
package app.animation.shape;

import com.google.android.gms.internal.measurement.a5;

public abstract class ShapeGroupKeys {
    public static final a5 NAMES = a5.l("nm", "hd", "it");
}
