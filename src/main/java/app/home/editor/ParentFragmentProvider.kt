/*
 * Supplier keyed by mode: mode 0 returns Unit, and any other mode returns the fragment's parent.
 * requireParentFragment throws when the fragment has no parent.
 */
package app.home.editor

import ai.prinolix.editor.home.ui.editor.EditorHomeFragment

class ParentFragmentProvider(
    val fragment: EditorHomeFragment,
    val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                return Unit
            }

            else -> {
                return fragment.requireParentFragment()
            }

        }
    }
}
