/*
 * Returns JsonPrimitiveSerializer.INSTANCE, the serializer that JsonPrimitive's Companion field
 * hands out.
 */
package app.serial;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class JsonValueCompanion {
    @NotNull
    public final KSerializer serializer() {
        return JsonPrimitiveSerializer.INSTANCE;
    }
}
