package app.gallery2

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.b2_2
import androidx.recyclerview.widget.o0_2
import app.databinding.ListItemBinding
import app.databinding.ListItemBindingImpl
import app.databinding.ModelIncludeBinding
import app.databinding.ModelIncludeBindingImpl
import app.databinding.ThumbnailBinding
import app.datastore.internal.DispatchClickListener
import app.diff.EntryDiffCallback
import app.diff.GroupDiffCallback
import app.diff.IdDiffCallback
import app.extensions.layoutInflater
import app.gallery.GalleryCallback
import app.gallery.GalleryObserver
import app.gallery.GalleryViewModel
import app.media.ExtendedMedia
import app.media.ImageItemModel
import app.media.Media
import app.media.MediaState
import app.misc.MediaClickListener
import app.share.ShareCallback
import app.share.ShareDiffCallback
import app.share.ShareOptionItem
import app.share.ShareViewHolder
import viewholders.BindingViewHolder
import viewholders.ClickListenerViewHolder
import viewholders.ItemClickViewHolder
import com.bumptech.glide.n_2
import com.mirator.galnorio.R
import o5.i_2
import o9.q_2
import ui.binding.ShareOptionBinding
import ui.binding.ShareOptionBindingImpl
import v9.h_2
import java.io.IOException
import java.io.InputStream

/**
 * Each constructor fixes kind, the diff callback and the runtime type of arg. Every branch below
 * casts arg by kind, so the items and arg must match the constructor that was used.
 */
class GalleryAdapter : o0_2<Any, b2_2> {

    constructor(selectedAlbum: GalleryObserver) : super(GroupDiffCallback) {
        kind = 0
        arg = selectedAlbum
    }

    /**
     * onCreateViewHolder also casts arg to (Media) -> Unit for this kind, so the callback given
     * here must be that function type too.
     */
    constructor(itemClickListener: GalleryCallback) : super(IdDiffCallback) {
        kind = 1
        arg = itemClickListener
    }

    /**
     * onCreateViewHolder casts arg to MediaClickListener for this kind, so the view model given
     * here must implement it.
     */
    constructor(clickListener: GalleryViewModel) : super(EntryDiffCallback) {
        kind = 2
        arg = clickListener
    }
    constructor(listener: ShareCallback) : super(ShareDiffCallback) {
        kind = 3
        arg = listener
    }

    @JvmField
    val kind: Int

    @JvmField
    val arg: Any

    private fun bindShareOption(holder: b2_2, position: Int) {
        val viewHolder = holder as ShareViewHolder
        val item = b(position) as ShareOptionItem
        val binding = viewHolder.binding as ShareOptionBindingImpl
        binding.item = item
        // Bit 1 marks the item as changed. The write is locked on the binding so it cannot
        // interleave with other dirty-flag updates.
        synchronized(binding) {
            binding.dirtyFlags = binding.dirtyFlags or 1L
        }
        binding.c(11)
        binding.n()
        // The holder's adapter is always this adapter, set in onCreateViewHolder, so this is the
        // same ShareCallback as arg.
        val listener = viewHolder.adapter.arg as ShareCallback
        val listenerBinding = viewHolder.binding as ShareOptionBindingImpl
        listenerBinding.listener = listener
        synchronized(listenerBinding) {
            // Bit 2 marks the listener as changed, separately from the item bit set above.
            listenerBinding.dirtyFlags = listenerBinding.dirtyFlags or 2L
        }
        listenerBinding.c(13)
        listenerBinding.n()
        viewHolder.binding.f()
    }

    /**
     * Kinds 0 and 3 both report 0. One adapter only ever holds one row type, and
     * onCreateViewHolder branches on kind, not viewType.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            1 -> 3
            2 -> 2
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: b2_2, position: Int) {
        when (kind) {
            0 -> {
                val albumHolder = holder as BindingViewHolder
                val item = b(position) as ImageItemModel
                val selectedAlbum = arg as GalleryObserver
                val albumBinding = albumHolder.binding as ListItemBindingImpl
                albumBinding.album = item
                // Bit 1 is for album and bit 2 for selectedAlbum. Both are set on every bind
                // because a recycled holder may still carry another position's values.
                synchronized(albumBinding) {
                    albumBinding.dirtyFlags = albumBinding.dirtyFlags or 1L
                }
                albumBinding.c(1)
                albumBinding.n()
                albumBinding.selectedAlbum = selectedAlbum
                synchronized(albumBinding) {
                    albumBinding.dirtyFlags = albumBinding.dirtyFlags or 2L
                }
                albumBinding.c(18)
                albumBinding.n()
                albumHolder.binding.f()
            }
            1 -> {
                val viewHolder = holder as ItemClickViewHolder
                val item = b(position) as Media
                val binding = viewHolder.binding
                // At most one of selector, download button and progress bar is shown. A downloaded
                // item that is not selectable shows none of them.
                binding.mediaSelector.visibility =
                    if (item.state == MediaState.DOWNLOADED && item.selectable) View.VISIBLE else View.GONE
                binding.mediaDownload.visibility =
                    if (item.state == MediaState.DOWNLOADABLE) View.VISIBLE else View.GONE
                binding.progressBar.visibility =
                    if (item.state == MediaState.DOWNLOADING) View.VISIBLE else View.GONE
                val root = binding.d
                val context: Context = root.context
                val assets = root.context.assets
                binding.mediaSelector.isSelected = item.selected
                // Falls back to Unit when the asset cannot be read
                var stream: InputStream? = null
                val source: Any? = try {
                    stream = assets.open(item.assetPath)
                    // decodeStream returns null for data it cannot decode, so source ends up as a
                    // Bitmap, null or Unit.
                    BitmapFactory.decodeStream(stream)
                } catch (e: IOException) {
                    e.printStackTrace()
                    Unit
                } finally {
                    // stream stays null when open throws, so only an opened stream is closed. This
                    // also runs if decoding throws something other than IOException.
                    stream?.close()
                }
                val requestManager = com.bumptech.glide.b_2.d(context)
                val requestBuilder = (
                    n_2<Drawable>(requestManager.b, requestManager, Drawable::class.java, requestManager.c)
                        .C(source)
                        .d(q_2.c) as n_2<*>
                    ).s(h_2(), true) as n_2<*>
                (
                    requestBuilder
                        .i(
                            r7.c_2(context).apply {
                                // Start custom spinner configuration
                                this.b.i = intArrayOf(
                                    i_2.a(context.resources, R.color.primary_blue, null)
                                )
                                this.b.j = 0
                                // The colour array has one entry, so 0 is its only valid index.
                                this.b.s = this.b.i[this.b.j]
                                invalidateSelf()
                                this.b.h = 5f
                                this.b.b.setStrokeWidth(this.b.h)
                                invalidateSelf()
                                this.b.q = 30f
                                invalidateSelf()
                                start()
                                // End custom spinner configuration
                            }
                        ) as n_2<*>
                    ).A(binding.mediaImage)
                // This is set on every bind, so a recycled view dispatches for the item now at
                // this position, not the one it showed before.
                root.setOnClickListener(DispatchClickListener(viewHolder, 1, item))
            }
            2 -> {
                val viewHolder = holder as ClickListenerViewHolder
                val item = b(position) as ExtendedMedia
                val binding = viewHolder.binding as ModelIncludeBindingImpl
                binding.media = item
                synchronized(binding) {
                    // Bit 2, not bit 1, is the flag for media in this binding.
                    binding.dirtyFlags = 2L or binding.dirtyFlags
                }
                binding.c(11)
                binding.n()
                viewHolder.binding.f()
            }
            else -> {
                bindShareOption(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): b2_2 {
        when (kind) {
            0 -> {
                val inflater = parent.layoutInflater()
                val binding =
                    g6.i_2.h(inflater, R.layout.item_gallery_album, parent, false, null) as ListItemBinding
                return BindingViewHolder(
                    binding
                )
            }
            1 -> {
                val inflater = parent.layoutInflater()
                val binding =
                    g6.i_2.h(inflater, R.layout.item_gallery_demo_media, parent, false, null) as ThumbnailBinding
                @Suppress("UNCHECKED_CAST")
                val clickListener =
                    arg as (Media) -> Unit
                return ItemClickViewHolder(
                    binding,
                    clickListener
                )
            }
            2 -> {
                val inflater = parent.layoutInflater()
                val binding =
                    g6.i_2.h(inflater, R.layout.item_gallery_extended_media, parent, false, null) as ModelIncludeBinding
                val clickListener = arg as MediaClickListener
                return ClickListenerViewHolder(
                    binding,
                    clickListener
                )
            }
            else -> {
                val layoutInflater = LayoutInflater.from(parent.context)
                val binding =
                    g6.i_2.h(layoutInflater, R.layout.item_share_option, parent, false, null) as ShareOptionBinding
                // Passing this adapter lets bindShareOption reach arg through the holder.
                return ShareViewHolder(this, binding)
            }
        }
    }
}
