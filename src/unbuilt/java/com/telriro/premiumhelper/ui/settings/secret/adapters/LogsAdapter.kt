/*
 * Shows a list of LogItem entries by name, one inflated row per item, and reports taps on a row
 * back through OnClickListener. The adapter hands its list and listener to each ViewHolder when
 * the holder is created. The holder then finds the tapped item itself from its current adapter
 * position, instead of keeping the item it was bound with.
 */
package com.telriro.premiumhelper.ui.settings.secret.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telriro.premiumhelper.R_2
import com.telriro.premiumhelper.ui.settings.secret.model.LogItem

internal class LogsAdapter(
    private val mList: List<LogItem>,
    private val clickListener: OnClickListener
) : RecyclerView.h_2<LogsAdapter.ViewHolder>() {

    internal interface OnClickListener {
        fun onClick(model: LogItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R_2.layout.item_log_layout, parent, false)
        return ViewHolder(
            view,
            clickListener,
            mList
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ItemsViewModel = mList[position]
        holder.bind(ItemsViewModel)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * The click handler is set once in init and reads the list when the tap happens, so a recycled
     * holder reports whichever item it is showing at that moment.
     */
    internal class ViewHolder(
        itemView: View,
        clickListener: OnClickListener,
        mList: List<LogItem>
    ) : RecyclerView.F_2(itemView) {

        private val tvTitle: TextView = itemView.findViewById(R_2.id_2.tvTitle)

        init {
            itemView.setOnClickListener {
                clickListener.onClick(mList[adapterPosition])
            }
        }

        fun bind(item: LogItem) {
            tvTitle.text = item.name
        }
    }

}
