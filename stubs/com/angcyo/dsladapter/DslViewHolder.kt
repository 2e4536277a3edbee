// Stand-in for the DslAdapter library (com.angcyo.dsladapter): the view holder handed to
// DslAdapterItem.onItemBind, with typed view lookups.
package com.angcyo.dsladapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView

open class DslViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val context: Context get() = itemView.context

    /** 当前绑定的条目 */
    internal var dslItem: DslAdapterItem? = null

    fun <T : View> v(@IdRes id: Int): T? = itemView.findViewById(id)

    fun view(@IdRes id: Int): View? = v(id)

    fun tv(@IdRes id: Int): TextView? = v(id)

    fun img(@IdRes id: Int): ImageView? = v(id)

    fun rv(@IdRes id: Int): RecyclerView? = v(id)
}
