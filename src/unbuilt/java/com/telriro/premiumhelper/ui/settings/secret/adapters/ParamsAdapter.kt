/*
 * Lists ParamItem entries as key and value pairs, filling both text views of the inflated row on
 * each bind. Unlike LogsAdapter, the click handler is attached in onBindViewHolder and holds the
 * bound item directly.
 */
package com.telriro.premiumhelper.ui.settings.secret.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.telriro.premiumhelper.R_2
import com.telriro.premiumhelper.ui.settings.secret.model.ParamItem

internal class ParamsAdapter(
    private val mList: List<ParamItem>,
    clickListener: OnClickListener
) : RecyclerView.h_2<ParamsAdapter.ViewHolder>() {

    /**
     * This is nullable even though the constructor argument is not, and it is only called through
     * a safe call.
     */
    private var onClickListener: OnClickListener? = clickListener

    interface OnClickListener {
        fun onClick(model: ParamItem)
    }

    class ViewHolder(itemView: View) : RecyclerView.F_2(itemView) {
        val tvKey: TextView = itemView.findViewById(R_2.id_2.tvItemKey)
        val tvValue: TextView = itemView.findViewById(R_2.id_2.tvItemValue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R_2.layout.item_param_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ItemsViewModel = mList[position]
        holder.tvKey.text = ItemsViewModel.key
        holder.tvValue.text = ItemsViewModel.value
        // Setting the listener again on every bind replaces the old one, so a recycled row never
        // reports the item it showed before.
        holder.itemView.setOnClickListener {
            onClickListener?.onClick(ItemsViewModel)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }
}
