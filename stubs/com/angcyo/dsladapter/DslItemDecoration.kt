// Stand-in for the DslAdapter library (com.angcyo.dsladapter): applies each DslAdapterItem's
// itemTop/BottomInsert as the item offsets of its view.
package com.angcyo.dsladapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class DslItemDecoration : RecyclerView.ItemDecoration() {

    fun attachToRecyclerView(recyclerView: RecyclerView?) {
        recyclerView?.removeItemDecoration(this)
        recyclerView?.addItemDecoration(this)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val item = (parent.getChildViewHolder(view) as? DslViewHolder)?.dslItem
        if (item == null) {
            outRect.setEmpty()
        } else {
            outRect.set(0, item.itemTopInsert, 0, item.itemBottomInsert)
        }
    }
}
