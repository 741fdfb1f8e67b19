/*
 * Builds the four corner positions that place an image of one size on a surface of another, and
 * the orthographic projection that goes with them. Each array uses the eight-float layout given by
 * PositionMatrixIndices.
 */
package ai.prinolix.photoeditor.glengine.utils

import ai.prinolix.photoeditor.glengine.models.Dimensions

internal fun calculateAspectBuffer(
    containerDims: Dimensions,
    aspectDims: Dimensions,
    cropMode: CropMode
): FloatArray {
    return when (cropMode) {
        CropMode.CENTER_CROP -> calculateCenterCropCube(containerDims, aspectDims)
        CropMode.CENTER_INSIDE -> calculateCenterInsideCube(containerDims, aspectDims)
    }
}

/**
 * Scales the image by the larger of the width and height ratios so it covers the surface, then
 * gives its size relative to the surface. For a 1000x1000 image on a 1000x2000 surface the scale
 * is 2, which puts x at ±2 and y at ±1, so the sides overflow.
 */
internal fun calculateCenterCropCube(surfaceDims: Dimensions, baseDims: Dimensions): FloatArray {
    val correctScale = (surfaceDims.width / baseDims.width.toFloat())
        .coerceAtLeast(surfaceDims.height / baseDims.height.toFloat())
    val height: Float = (baseDims.height * correctScale)
    val width: Float = (baseDims.width * correctScale)
    val verticalScale = width / surfaceDims.width
    val horizontalScale = height / surfaceDims.height
    return floatArrayOf(
        verticalScale * -1.0f, 1.0f * horizontalScale,
        verticalScale * 1.0f, 1.0f * horizontalScale,
        verticalScale * -1.0f, -1.0f * horizontalScale,
        verticalScale * 1.0f, -1.0f * horizontalScale
    )
}

/**
 * Uses the same larger scale but writes its reciprocals as corners, with horizontalScale on x and
 * verticalScale on y. The same 1000x1000 image on 1000x2000 gives x at ±1 and y at ±0.5.
 */
internal fun calculateCenterInsideCube(surfaceDims: Dimensions, baseDims: Dimensions): FloatArray {
    val correctScale = (surfaceDims.width / baseDims.width.toFloat())
        .coerceAtLeast(surfaceDims.height / baseDims.height.toFloat())
    val height: Float = (baseDims.height * correctScale)
    val width: Float = (baseDims.width * correctScale)
    val verticalScale = width / surfaceDims.width
    val horizontalScale = height / surfaceDims.height
    return floatArrayOf(
        -1.0f / horizontalScale, 1.0f / verticalScale,
        1.0f / horizontalScale, 1.0f / verticalScale,
        -1.0f / horizontalScale, -1.0f / verticalScale,
        1.0f / horizontalScale, -1.0f / verticalScale
    )
}

/**
 * Multiplies the four y values of the passed array by the container's hwRatio in place, so the
 * caller's array changes. Only the projection is returned.
 */
internal fun calculateOrthoGraphic(
    containerDims: Dimensions,
    aspectCorrectedCube: FloatArray
): FloatArray {
    val orthoMatrix = calculateOrthographicMatrix(containerDims.width, containerDims.height)
    val hwRatio = containerDims.hwRatio()
    aspectCorrectedCube[PositionMatrixIndices.TOP_LEFT_Y] *= hwRatio
    aspectCorrectedCube[PositionMatrixIndices.TOP_RIGHT_Y] *= hwRatio
    aspectCorrectedCube[PositionMatrixIndices.BOTTOM_LEFT_Y] *= hwRatio
    aspectCorrectedCube[PositionMatrixIndices.BOTTOM_RIGHT_Y] *= hwRatio
    return orthoMatrix
}
