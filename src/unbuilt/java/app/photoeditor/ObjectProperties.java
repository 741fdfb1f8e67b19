/*
 * Declares twelve shared o_2 descriptors as static fields. Each is built by a call to p_2.f or
 * p_2.g that passes a key object, one or two values, a number, a k0_2 kind and a Class.
 * registerProperties hands all twelve to an i_2 registry one by one. Class initialization assigns
 * every field before the body of registerProperties can run.
 */
package app.photoeditor;

import app.model.AdUtils;
import app.model.BaseModule;
import app.model.Cardinality;
import app.model.Color;
import app.model.Direction;
import app.model.ObjectLoadCoroutine;
import app.model.Opacity;
import app.model.Position;
import app.model.Rotation;
import app.model.Scope;
import app.model.Size;

import xo.i_2;
import xo.k0_2;
import xo.o_2;
import xo.p_2;

public abstract class ObjectProperties {

    /**
     * The only descriptor that uses k0_2.INT32 and Integer.class; it passes 0 and null where
     * sizeProperty passes Cardinality.SINGLE twice.
     */
    public static final o_2 defaultInt = p_2.g(BaseModule.MODULE, 0, null, 151, k0_2.INT32, Integer.class);

    public static final o_2 nameProperty = p_2.f(Direction.ORIGIN, ObjectLoadCoroutine.VALUE, 150, k0_2.h, ObjectLoadCoroutine.class);

    public static final o_2 lookupProperty = p_2.f(Scope.LOCAL, ObjectLoadCoroutine.VALUE, 150, k0_2.h, ObjectLoadCoroutine.class);

    public static final o_2 imageProperty = p_2.f(Size.DIMENSION, ObjectLoadCoroutine.VALUE, 150, k0_2.h, ObjectLoadCoroutine.class);

    public static final o_2 maskProperty = p_2.f(AdUtils.GENERAL, ObjectLoadCoroutine.VALUE, 150, k0_2.h, ObjectLoadCoroutine.class);

    /**
     * maskProperty, strokeProperty and colorProperty share AdUtils.GENERAL and differ only in the
     * number: 150, 152 or 153.
     */
    public static final o_2 strokeProperty = p_2.f(AdUtils.GENERAL, ObjectLoadCoroutine.VALUE, 152, k0_2.h, ObjectLoadCoroutine.class);

    public static final o_2 colorProperty = p_2.f(AdUtils.GENERAL, ObjectLoadCoroutine.VALUE, 153, k0_2.h, ObjectLoadCoroutine.class);

    public static final o_2 sizeProperty = p_2.g(AdUtils.GENERAL, Cardinality.SINGLE, Cardinality.SINGLE, 151, k0_2.h, Cardinality.class);

    public static final o_2 opacityProperty = p_2.f(Position.POINT, ObjectLoadCoroutine.VALUE, 150, k0_2.h, ObjectLoadCoroutine.class);

    public static final o_2 positionProperty = p_2.f(Color.TINT, ObjectLoadCoroutine.VALUE, 150, k0_2.h, ObjectLoadCoroutine.class);

    public static final o_2 rotationProperty = p_2.f(Rotation.ANGLE, ObjectLoadCoroutine.VALUE, 150, k0_2.h, ObjectLoadCoroutine.class);

    public static final o_2 scaleProperty = p_2.f(Opacity.ALPHA, ObjectLoadCoroutine.VALUE, 150, k0_2.h, ObjectLoadCoroutine.class);

    // Adds every property declared above to the given registry.
    public static void registerProperties(i_2 registry) {
        // Registration is explicit and follows declaration order, so each new descriptor field
        // also needs its own call here.
        registry.a(defaultInt);
        registry.a(nameProperty);
        registry.a(lookupProperty);
        registry.a(imageProperty);
        registry.a(maskProperty);
        registry.a(strokeProperty);
        registry.a(colorProperty);
        registry.a(sizeProperty);
        registry.a(opacityProperty);
        registry.a(positionProperty);
        registry.a(rotationProperty);
        registry.a(scaleProperty);
    }
}
