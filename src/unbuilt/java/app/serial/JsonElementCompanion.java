/*
 * Returns ModelIncludeBinding.INSTANCE, the serializer that JsonElement's annotation also names.
 */
package app.serial;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class JsonElementCompanion {
    @NotNull
    public final KSerializer serializer() {
        return ModelIncludeBinding.INSTANCE;
    }
}
