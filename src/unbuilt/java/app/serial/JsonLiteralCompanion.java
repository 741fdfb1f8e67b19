/*
 * Returns ObjectLoadCoroutine.INSTANCE as the kotlinx.serialization serializer on each call.
 */
package app.serial;

import kotlinx.serialization.KSerializer;
import org.jetbrains.annotations.NotNull;

public final class JsonLiteralCompanion {
    @NotNull
    public final KSerializer serializer() {
        return ObjectLoadCoroutine.INSTANCE;
    }
}
