/*
 * Shows a RecyclerView list in one of three layouts, fixed when the adapter is built. Each
 * constructor picks the ListAdapter diff callback and stores a mode number in kind and its
 * argument in arg. Every override then branches on kind rather than on position or viewType, so
 * all rows of one adapter share one holder class and layout. onCreateViewHolder inflates the
 * mode's layout and, in modes 1 and 2, passes arg to the holder as its listener. onBindViewHolder
 * casts getItem's result to the mode's item type, so submitted items must be of that type.
 */
package app.gallery2

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingUtil
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.databinding.ListItemBinding
import app.databinding.AlbumItemBinding as ListItemBindingImpl
import app.databinding.ModelIncludeBinding
import app.databinding.MediaItemBinding as ModelIncludeBindingImpl
import app.databinding.ThumbnailBinding
import app.datastore.internal.DispatchClickListener
import app.diff.EntryDiffCallback
import app.diff.GroupDiffCallback
import app.diff.IdDiffCallback
import app.extensions.layoutInflater
import app.gallery.GalleryCallback
import app.gallery.GalleryObserver
import app.gallery.GalleryViewModel
import model.MediaItem as ExtendedMedia
import app.media.ImageItemModel
import app.misc.GalleryItem as Media
import app.misc.DownloadStatus as MediaState
import app.selection.SelectionCallback as MediaClickListener
import viewholders.BindingViewHolder
import viewholders.ClickListenerViewHolder
import viewholders.ItemClickViewHolder
import com.mirator.galnorio.R
import java.io.IOException
import java.io.InputStream

class GalleryAdapter : ListAdapter<Any, RecyclerView.ViewHolder> {

    /**
     * Mode 0: rows are diffed with GroupDiffCallback, and the observer kept in arg is bound into
     * every row next to its item.
     */
    constructor(selectedAlbum: GalleryObserver) : super(GroupDiffCallback as DiffUtil.ItemCallback<Any>) {
        kind = 0
        arg = selectedAlbum
    }

    /**
     * Mode 1: arg is later cast to a function taking one Media when holders are created.
     */
    constructor(itemClickListener: GalleryCallback) : super(IdDiffCallback as DiffUtil.ItemCallback<Any>) {
        kind = 1
        arg = itemClickListener
    }

    /**
     * Mode 2: arg is later cast to MediaClickListener when holders are created.
     */
    constructor(clickListener: GalleryViewModel) : super(EntryDiffCallback as DiffUtil.ItemCallback<Any>) {
        kind = 2
        arg = clickListener
    }

    /**
     * Set once per constructor to 0, 1 or 2; every override switches on it.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the constructor argument, whose type depends on kind, so each use casts it back.
     */
    @JvmField
    val arg: Any

    /**
     * The type depends only on kind: mode 1 gives 3, mode 2 gives 2 and mode 0 gives 0. Every
     * position of one adapter therefore reports the same type, and any holder can be reused for
     * any position.
     */
    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            1 -> 3
            2 -> 2
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val albumHolder = holder as BindingViewHolder
                val item = getItem(position) as ImageItemModel
                val selectedAlbum = arg as GalleryObserver
                val albumBinding = albumHolder.binding as ListItemBindingImpl
                // Both variables are set on every bind because a recycled holder may still carry
                // another position's values.
                albumBinding.setImageModel(item)
                albumBinding.setListItemModel(selectedAlbum)
                // Applies the bindings now rather than on the next frame, so the row shows the new
                // item before RecyclerView measures and draws it.
                albumHolder.binding.executePendingBindings()
            }
            1 -> {
                val viewHolder = holder as ItemClickViewHolder
                val item = getItem(position) as Media
                val binding = viewHolder.binding
                // The three overlays follow item.state: DOWNLOADED with selectable shows only the
                // selector, DOWNLOADABLE only the download icon, DOWNLOADING only the spinner.
                // DOWNLOADED but not selectable shows none of them.
                binding.mediaSelector.visibility =
                    if (item.state == MediaState.DOWNLOADED && item.selectable) View.VISIBLE else View.GONE
                binding.mediaDownload.visibility =
                    if (item.state == MediaState.DOWNLOADABLE) View.VISIBLE else View.GONE
                binding.progressBar.visibility =
                    if (item.state == MediaState.DOWNLOADING) View.VISIBLE else View.GONE
                val root = binding.root
                val context: Context = root.context
                val assets = root.context.assets
                binding.mediaSelector.isSelected = item.selected
                // Falls back to Unit when the asset cannot be read
                var stream: InputStream? = null
                // The asset is decoded during bind; the finally closes the stream whether or not
                // decoding succeeded, and does nothing if open itself threw.
                val source: Any? = try {
                    stream = assets.open(item.assetPath)
                    BitmapFactory.decodeStream(stream)
                } catch (e: IOException) {
                    e.printStackTrace()
                    Unit
                } finally {
                    stream?.close()
                }
                // The bitmap, or Unit, goes through Glide with a center-crop into mediaImage; DATA
                // keeps the unmodified source in the disk cache rather than the transformed
                // result.
                val requestManager = Glide.with(context)
                val requestBuilder = requestManager.asDrawable()
                    .load(source)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(CenterCrop())
                // The spinner is started here so it animates as the placeholder until Glide
                // replaces it with the loaded image.
                requestBuilder
                    .placeholder(
                        CircularProgressDrawable(context).apply {
                            // Start custom spinner configuration
                            setColorSchemeColors(
                                ResourcesCompat.getColor(context.resources, R.color.primary_blue, null)
                            )
                            strokeWidth = 5f
                            centerRadius = 30f
                            start()
                            // End custom spinner configuration
                        }
                    ).into(binding.mediaImage)
                // A new listener carrying the holder, 1 and this item is set on every bind, so a
                // recycled row does not keep the previous item's listener.
                root.setOnClickListener(DispatchClickListener(viewHolder, 1, item))
            }
            2 -> {
                val viewHolder = holder as ClickListenerViewHolder
                val item = getItem(position) as ExtendedMedia
                val binding = viewHolder.binding as ModelIncludeBindingImpl
                binding.setMediaItem(item)
                viewHolder.binding.executePendingBindings()
            }
        }
    }

    /**
     * Inflation is chosen by kind alone; viewType is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                val inflater = parent.layoutInflater()
                // attachToParent is false because RecyclerView attaches the row itself; parent is
                // given only so the layout params are resolved.
                val binding =
                    DataBindingUtil.inflate<ListItemBinding>(inflater, R.layout.item_gallery_album, parent, false)
                return BindingViewHolder(
                    binding
                )
            }
            1 -> {
                val inflater = parent.layoutInflater()
                val binding =
                    DataBindingUtil.inflate<ThumbnailBinding>(inflater, R.layout.item_gallery_demo_media, parent, false)
                @Suppress("UNCHECKED_CAST")
                val clickListener =
                    arg as (Media) -> Unit
                return ItemClickViewHolder(
                    binding,
                    clickListener
                )
            }
            else -> {
                val inflater = parent.layoutInflater()
                val binding =
                    DataBindingUtil.inflate<ModelIncludeBinding>(inflater, R.layout.item_gallery_extended_media, parent, false)
                // The holder receives arg unchanged as its MediaClickListener.
                val clickListener = arg as MediaClickListener
                return ClickListenerViewHolder(
                    binding,
                    clickListener
                )
            }
        }
    }
}
