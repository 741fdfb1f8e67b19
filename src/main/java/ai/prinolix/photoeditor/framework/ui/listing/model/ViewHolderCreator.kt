/*
 * Lets a listing item supply its own data-binding layout for a parent view.
 */
package ai.prinolix.photoeditor.framework.ui.listing.model

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

interface ViewHolderCreator {
    fun getLayout(parent: ViewGroup): ViewDataBinding
}
