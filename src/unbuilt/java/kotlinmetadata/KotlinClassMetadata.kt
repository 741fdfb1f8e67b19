/*
 * Keeps either shape in one set of loosely typed fields, and variant records which constructor
 * filled them. multifileClassName and the variant 1 branch of toString cast kind to HeaderKind,
 * and that type is stored only by the variant 1 constructor.
 */
package kotlinmetadata

import binding.TaskBarIncludeBinding
import header.HeaderKind
import java.io.Serializable
import version.ObjectLoadCoroutine

/**
 * Holds one of two shapes: variant 1 is a class header with a kind and a metadata version,
 * variant 0 reuses the same fields for plain values.
 */
class KotlinClassMetadata {
    /**
     * Set to 1 or 0 by the constructor used, and read by toString to choose its output.
     */
    val variant: Int
    val extraString: String?
    val packageName: String?
    val kind: Any?
    val metadataVersion: Any?
    val payload: Any?
    val data1: Serializable?
    val data2: Serializable?
    val data3: Serializable?
    val extraInt: Int

    constructor(
        kind: HeaderKind,
        metadataVersion: ObjectLoadCoroutine,
        data1: Array<String>?,
        data2: Array<String>?,
        data3: Array<String>?,
        extraString: String?,
        extraInt: Int,
        packageName: String?,
        bytes: ByteArray?
    ) {
        variant = 1
        this.kind = kind
        this.metadataVersion = metadataVersion
        // Kotlin arrays are Serializable on the JVM, so this cast succeeds. data1 to data3 hold
        // string arrays here and plain Strings in variant 0.
        this.data1 = data1 as Serializable?
        this.data2 = data2 as Serializable?
        this.data3 = data3 as Serializable?
        this.extraString = extraString
        this.extraInt = extraInt
        this.packageName = packageName
        // payload holds the raw bytes here and a TaskBarIncludeBinding in variant 0.
        this.payload = bytes
    }

    /**
     * Returns extraString only for MULTIFILE_CLASS_PART; any other HeaderKind gives null even when
     * extraString is set.
     */
    fun multifileClassName(): String? =
        if (kind as HeaderKind == HeaderKind.MULTIFILE_CLASS_PART) extraString else null

    override fun toString(): String = when (variant) {
        // Gives the kind's text followed by " version=" and the version's own text.
        1 -> "${kind as HeaderKind} version=${metadataVersion as ObjectLoadCoroutine}"
        else -> super.toString()
    }

    constructor(
        extraString: String?,
        packageName: String?,
        kind: String?,
        metadataVersion: String?,
        payload: TaskBarIncludeBinding?,
        data1: String?,
        data2: String?,
        data3: String?,
        extraInt: Int
    ) {
        // Here kind and metadataVersion hold Strings, so the HeaderKind casts above do not apply
        // to this shape.
        variant = 0
        this.extraString = extraString
        this.packageName = packageName
        this.kind = kind
        this.metadataVersion = metadataVersion
        this.payload = payload
        this.data1 = data1
        this.data2 = data2
        this.data3 = data3
        this.extraInt = extraInt
    }
}
