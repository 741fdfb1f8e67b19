/*
 * Mutable transform values: pause flag, Y sign factor, scale, translation and rotation.
 */
package ai.prinolix.photoeditor.glengine.gestures

interface GestureState {

    var pause: Boolean
    var yInvertCorrection: Float
    var scale: Float
    var transX: Float
    var transY: Float
    var rotatationDegree: Float

}
