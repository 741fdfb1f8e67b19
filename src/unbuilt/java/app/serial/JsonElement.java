/*
 * Abstract base for JSON elements, serialized with ModelIncludeBinding; its static Companion hands
 * out that serializer.
 */
package app.serial;

import kotlinx.serialization.Serializable;
import org.jetbrains.annotations.NotNull;

@Serializable(with = ModelIncludeBinding.class)
public abstract class JsonElement {
    @NotNull
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}
