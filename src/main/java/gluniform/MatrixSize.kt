package gluniform

/** Size of a matrix uniform. */
enum class MatrixSize {
    MAT_2_BY_2,
    MAT_3_BY_3,
    MAT_4_BY_4
}
