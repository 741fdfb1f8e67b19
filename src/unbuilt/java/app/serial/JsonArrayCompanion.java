/*
 * Hands out JsonArraySerializer.INSTANCE as the kotlinx.serialization serializer, the same object
 * on every call.
 */
package app.serial;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class JsonArrayCompanion {
    @NotNull
    public final KSerializer serializer() {
        return JsonArraySerializer.INSTANCE;
    }
}
