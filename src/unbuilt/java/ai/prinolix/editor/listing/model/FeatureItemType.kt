/*
 * Maps each listing row kind to the data-binding layout it inflates, through the getLayout method
 * of the view-holder creator contract. Each constant inflates its binding from the parent's
 * context with attachToParent set to false. The parent supplies layout parameters, but attaching
 * the view is left to the caller. Asset and EndAsset inflate the same binding, so they differ only
 * as separate enum values.
 */
package ai.prinolix.editor.listing.model

import ai.prinolix.editor.listing.databinding.ItemAssetBinding
import ai.prinolix.editor.listing.databinding.ItemLabelBinding
import ai.prinolix.editor.listing.databinding.ItemNoneBinding
import ai.prinolix.editor.listing.databinding.ItemOptionBinding
import ai.prinolix.photoeditor.framework.ui.listing.model.ViewHolderCreator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding

enum class FeatureItemType : ViewHolderCreator {
    None {
        // Returns the binding rather than a bare view, so callers reach the inflated root view
        // through the binding.
        override fun getLayout(parent: ViewGroup): ViewDataBinding =
            ItemNoneBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
    },
    Option {
        override fun getLayout(parent: ViewGroup): ViewDataBinding =
            ItemOptionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
    },
    Label {
        override fun getLayout(parent: ViewGroup): ViewDataBinding =
            ItemLabelBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
    },
    Asset {
        override fun getLayout(parent: ViewGroup): ViewDataBinding =
            ItemAssetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
    },
    EndAsset {
        override fun getLayout(parent: ViewGroup): ViewDataBinding =
            ItemAssetBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
    }
}
