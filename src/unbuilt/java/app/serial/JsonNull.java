/*
 * Shared null JSON primitive whose content is the text null; its serializer comes lazily from
 * SerializerInitializer, which yields JsonNullSerializer.INSTANCE.
 */
package app.serial;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable(with = JsonNullSerializer.class)
public final class JsonNull extends JsonPrimitive {
    @NotNull
    public static final JsonNull INSTANCE = new JsonNull();
    /**
     * In PUBLICATION mode, racing threads may each run the initializer, but all of them see the
     * first stored value.
     */
    public static final Lazy serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SerializerInitializer.INSTANCE);

    @Override
    public final String content() {
        return "null";
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) serializerLazy.getValue();
    }
}
