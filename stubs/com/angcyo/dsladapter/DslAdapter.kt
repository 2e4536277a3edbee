// Stand-in for the DslAdapter library (com.angcyo.dsladapter): a RecyclerView.Adapter of
// DslAdapterItems built with the render { } DSL, plus the helper extensions the app imports
// (findItemByTag, itemViewHolder, setHeight, containsPayload, clearItemDecoration).
package com.angcyo.dsladapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

open class DslAdapter : RecyclerView.Adapter<DslViewHolder>() {

    /** 全部条目（包括隐藏的） */
    val adapterItems = mutableListOf<DslAdapterItem>()

    /** 显示中的条目（不含隐藏的），与 RecyclerView 看到的一致 */
    private var shownItems: List<DslAdapterItem> = emptyList()

    private var rendering = 0

    /** 在 action 中增删条目，结束后一次刷新 */
    fun render(action: DslAdapter.() -> Unit) {
        rendering++
        try {
            action()
        } finally {
            rendering--
        }
        refreshItems()
    }

    /** render 中 `Item().invoke { }`：配置条目并加到末尾 */
    operator fun <T : DslAdapterItem> T.invoke(config: T.() -> Unit = {}): T {
        config()
        addLastItem(this)
        return this
    }

    /** index 为 -1 或越界时加到末尾 */
    fun insertItem(index: Int, item: DslAdapterItem) {
        item.itemDslAdapter = this
        adapterItems.add(if (index < 0 || index > adapterItems.size) adapterItems.size else index, item)
        itemsChanged()
    }

    fun insertItem(item: DslAdapterItem) = insertItem(-1, item)

    fun addLastItem(item: DslAdapterItem) = insertItem(-1, item)

    fun removeItem(item: DslAdapterItem) = removeItem(listOf(item))

    fun removeItem(items: List<DslAdapterItem>) {
        adapterItems.removeAll(items.toSet())
        itemsChanged()
    }

    fun removeItemFromAll(items: List<DslAdapterItem>) = removeItem(items)

    /** 重新绑定全部条目 */
    fun notifyDataChanged() {
        shownItems = adapterItems.filter { !it.itemHidden }
        notifyDataSetChanged()
    }

    fun notifyItemChanged(item: DslAdapterItem, payload: Any? = null) {
        val index = shownItems.indexOf(item)
        if (index >= 0) notifyItemChanged(index, payload)
    }

    private fun itemsChanged() {
        if (rendering == 0) refreshItems()
    }

    /** 按条目实例对比新旧列表，只通知增删（未变的条目不重新绑定） */
    internal fun refreshItems() {
        val old = shownItems
        val new = adapterItems.filter { !it.itemHidden }
        shownItems = new
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                old[oldItemPosition] === new[newItemPosition]

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = true
        }, false).dispatchUpdatesTo(this)
    }

    override fun getItemCount() = shownItems.size

    override fun getItemViewType(position: Int) = shownItems[position].itemLayoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        DslViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: DslViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = shownItems[position]
        holder.dslItem?.let { if (it !== item && it.dslBoundHolder === holder) it.dslBoundHolder = null }
        holder.dslItem = item
        item.dslBoundHolder = holder
        val click = item.itemClick
        holder.itemView.setOnClickListener(if (click == null) null else View.OnClickListener { click(it) })
        if (click == null) holder.itemView.isClickable = false
        val longClick = item.itemLongClick
        holder.itemView.setOnLongClickListener(if (longClick == null) null else View.OnLongClickListener { longClick(it) })
        if (longClick == null) holder.itemView.isLongClickable = false
        item.onItemBind(holder, position, item, payloads)
        item.itemBindOverride?.invoke(holder, position, item, payloads)
    }

    override fun onViewAttachedToWindow(holder: DslViewHolder) {
        holder.dslItem?.setDslLifecycleState(Lifecycle.State.RESUMED)
    }

    override fun onViewDetachedFromWindow(holder: DslViewHolder) {
        holder.dslItem?.setDslLifecycleState(Lifecycle.State.CREATED)
    }

    override fun onViewRecycled(holder: DslViewHolder) {
        holder.dslItem?.let { if (it.dslBoundHolder === holder) it.dslBoundHolder = null }
        holder.dslItem = null
    }
}

/** 按 itemTag 查找条目（包括隐藏的） */
fun DslAdapter.findItemByTag(tag: String?): DslAdapterItem? =
    if (tag == null) null else adapterItems.firstOrNull { it.itemTag == tag }

/** 条目当前绑定的 holder，未显示时为 null */
fun DslAdapterItem.itemViewHolder(): DslViewHolder? = dslBoundHolder

fun View.setHeight(height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    params.height = height
    layoutParams = params
}

/** 局部刷新的 payloads 中是否带有 payload */
fun List<Any>.containsPayload(payload: Any): Boolean =
    any { it == payload || (it is Collection<*> && it.contains(payload)) }

fun RecyclerView.clearItemDecoration() {
    while (itemDecorationCount > 0) removeItemDecorationAt(0)
}
