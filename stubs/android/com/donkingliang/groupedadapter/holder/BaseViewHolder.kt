// Stand-in for GroupedRecyclerViewAdapter (not served by any registry): a row's holder with view look-up by id.
package com.donkingliang.groupedadapter.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun <T : View> get(id: Int): T? = itemView.findViewById(id)

    fun setText(id: Int, text: CharSequence?) = apply { get<TextView>(id)?.text = text }
}
