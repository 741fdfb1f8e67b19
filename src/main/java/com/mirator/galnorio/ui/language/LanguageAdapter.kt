/*
 * Keeps the list passed to submit and binds each row's name and radio button from the item's
 * language and selected flag. A tap on the row is sent to onSelect. Each holder finds its two
 * child views once, when the row is inflated.
 */
package com.mirator.galnorio.ui.language

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mirator.galnorio.R
import languagemodel.LanguageItem

/**
 * The language list: one row a language, the selected one checked; a tap reports the item.
 */
class LanguageAdapter(
    private val onSelect: (LanguageItem) -> Unit
) : RecyclerView.Adapter<LanguageAdapter.Holder>() {

    private var items: List<LanguageItem> = emptyList()

    fun submit(list: List<LanguageItem>) {
        items = list
        // Every submit redraws the whole list, because old and new items are not compared; an
        // empty list shows no rows.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.name.text = item.language.displayName
        holder.check.isChecked = item.selected
        // The listener is set again on each bind, so a recycled row reports the item it now shows,
        // not an earlier one.
        holder.itemView.setOnClickListener { onSelect(item) }
    }

    override fun getItemCount(): Int = items.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name = view.findViewById<TextView>(R.id.languageName)
        val check = view.findViewById<RadioButton>(R.id.languageCheck)
    }
}
