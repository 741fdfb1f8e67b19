/*
 * Handles a callback value for a share image preview fragment. Kind 0 dismisses the fragment and
 * ignores the argument; any other kind casts the argument to Uri and loads it into `photoView`
 * with Glide.
 */
package app.dialog

import ai.prinolix.editor.share.ShareImagePreviewFragment
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide

class ShareImagePreviewHandler(private val fragment: ShareImagePreviewFragment, private val kind: Int): Function1<Any?, Unit>{

    override fun invoke(p1: Any?){
        when(kind){
            0 ->{
                fragment.dismiss()
            }
            else -> {
                val uri = p1 as Uri
                // The non-null cast throws if the binding or photoView is null.
                val target = fragment.binding?.photoView as ImageView
                Glide.with(fragment.requireContext()).load(uri).into(target)
            }
        }
    }
}
