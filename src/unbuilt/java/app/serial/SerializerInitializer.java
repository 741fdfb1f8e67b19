/*
 * Zero-argument Kotlin lambda behind JsonNull's lazy serializer; each invoke returns
 * JsonNullSerializer.INSTANCE, so the lazy value holds that object.
 */
package app.serial;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SerializerInitializer extends Lambda implements Function0 {
    public static final SerializerInitializer INSTANCE = new SerializerInitializer();

    public SerializerInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return JsonNullSerializer.INSTANCE;
    }
}
