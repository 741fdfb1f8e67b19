/*
 * Abstract JSON primitive, serialized with JsonPrimitiveSerializer. Subclasses supply content(),
 * which toString returns unchanged, so printing a JsonNull gives null.
 */
package app.serial;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable(with = JsonPrimitiveSerializer.class)
public abstract class JsonPrimitive extends JsonElement {
    @NotNull
    public static final JsonValueCompanion Companion = new JsonValueCompanion();

    public abstract String content();

    @Override
    public String toString() {
        return content();
    }
}
