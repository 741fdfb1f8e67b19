package ai.prinolix.photoeditor.glengine.input

/**
 * This enum defines the vector type
 * of the shader input value.
 */
enum class VectorType {
    /**
     * These have two, three and four components respectively.
     */
    VEC_2, VEC_3, VEC_4
}
