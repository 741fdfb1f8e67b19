/*
 * Selects which glUniformMatrix call FloatMatUniformValue issues for its array.
 */
package ai.prinolix.photoeditor.glengine.input

/**
 * Matrix types.
 */
enum class MatrixType {
    MAT_2_BY_2,MAT_3_BY_3,MAT_4_BY_4
}
