/*
 * Holds a static a5 built once from six key strings.
 */
package app.animation.shape;

import com.google.android.gms.internal.measurement.a5;

public abstract class ShapeLayerKeys {
    public static final a5 NAMES = a5.l("nm", "c", "o", "fillEnabled", "r", "hd");
}
