@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.effect.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.internal.GeneratedSerializer

/*
 * The hand-written serializers in this package were written against the compiler plugin's
 * internal helpers. These are the same helpers built on the public kotlinx-serialization API.
 */

internal val StringSerializer: KSerializer<String> = String.serializer()
internal val BooleanSerializer: KSerializer<Boolean> = Boolean.serializer()
internal val IntSerializer: KSerializer<Int> = Int.serializer()
internal val FloatSerializer: KSerializer<Float> = Float.serializer()

/** Thrown when a decoder reports an element index the class does not have. */
internal class UnknownFieldException(index: Int) :
    SerializationException("An unknown field for index $index")

/**
 * A class descriptor whose element names are added one by one; each element's descriptor is the
 * matching entry of the serializer's [GeneratedSerializer.childSerializers].
 */
internal class PluginGeneratedSerialDescriptor(
    override val serialName: String,
    private val generatedSerializer: GeneratedSerializer<*>,
    override val elementsCount: Int
) : SerialDescriptor {
    private val names = ArrayList<String>(elementsCount)
    private val optional = ArrayList<Boolean>(elementsCount)
    private val childDescriptors by lazy { generatedSerializer.childSerializers().map { it.descriptor } }

    override val kind: SerialKind get() = StructureKind.CLASS

    fun addElement(name: String, isOptional: Boolean = false) {
        names += name
        optional += isOptional
    }

    override fun getElementName(index: Int): String = names[index]
    override fun getElementIndex(name: String): Int = names.indexOf(name).let { if (it < 0) UNKNOWN_NAME else it }
    override fun getElementAnnotations(index: Int): List<Annotation> = emptyList()
    override fun getElementDescriptor(index: Int): SerialDescriptor = childDescriptors[index]
    override fun isElementOptional(index: Int): Boolean = optional[index]
    override fun toString(): String = names.joinToString(", ", "$serialName(", ")")
}

private const val UNKNOWN_NAME = kotlinx.serialization.encoding.CompositeDecoder.UNKNOWN_NAME
