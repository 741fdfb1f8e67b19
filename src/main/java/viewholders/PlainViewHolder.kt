/*
 * Holds a PlainBinding as a RecyclerView view holder for its root view.
 */
package viewholders

import androidx.recyclerview.widget.RecyclerView
import app.databinding.PlainBinding

class PlainViewHolder(val binding: PlainBinding) :
    RecyclerView.ViewHolder(binding.root)
