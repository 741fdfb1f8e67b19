package ai.prinolix.photoeditor.glengine.extensions

import ai.prinolix.photoeditor.glengine.data.GLFilterData
import ai.prinolix.photoeditor.glengine.input.GLInputManager

private const val TAG = "DataExtensionsTAG"


/**
 * Creates an [GLInputManager] for this [GLFilterData].
 *
 * @return an [GLInputManager] object for given [GLFilterData].
 */
internal fun GLFilterData.toInputManager(): GLInputManager = GLInputManager(this)

/**
 * Creates an [GLInputManager] for each [GLFilterData] in this list.
 *
 * @return an [List] of [GLInputManager] objects for given collection of [GLFilterData]'s.
 */
internal fun List<GLFilterData>.toInputManagers(): List<GLInputManager> = map {
    // Builds a separate GLInputManager for each entry, in list order. An empty list gives an empty
    // list.
    GLInputManager(it)
}
