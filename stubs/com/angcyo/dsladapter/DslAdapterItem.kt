// Stand-in for the DslAdapter library (com.angcyo.dsladapter): one list item of a DslAdapter
// (layout, tag, data, hidden flag, insets, clicks, bind callback, payload update, lifecycle).
package com.angcyo.dsladapter

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

open class DslAdapterItem : LifecycleOwner {

    /** 条目布局，同时作为 viewType */
    var itemLayoutId: Int = -1

    /** 用于 findItemByTag 查找 */
    var itemTag: String? = null

    var itemData: Any? = null

    /** 隐藏的条目不显示，改变时刷新所在的适配器 */
    var itemHidden: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                itemDslAdapter?.refreshItems()
            }
        }

    /** 条目上下的留白（px），由 DslItemDecoration 作为 item offsets 使用 */
    var itemTopInsert: Int = 0
    var itemBottomInsert: Int = 0

    /** 整个条目的点击 / 长按 */
    var itemClick: ((View) -> Unit)? = null
    var itemLongClick: ((View) -> Boolean)? = null

    /** 在 onItemBind 之后调用 */
    var itemBindOverride: ((itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) -> Unit)? =
        null

    /** 所在的适配器 */
    var itemDslAdapter: DslAdapter? = null

    /** 当前绑定着本条目的 holder */
    internal var dslBoundHolder: DslViewHolder? = null

    private val dslLifecycle = LifecycleRegistry(this)

    /** 条目视图在窗口上时为 RESUMED，离开窗口时回到 CREATED */
    override val lifecycle: Lifecycle get() = dslLifecycle

    internal fun setDslLifecycleState(state: Lifecycle.State) {
        dslLifecycle.currentState = state
    }

    /** 绑定界面，payloads 为局部刷新时携带的数据 */
    open fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
    }

    /** 通知适配器重新绑定本条目 */
    fun updateAdapterItem(payload: Any? = null) {
        itemDslAdapter?.notifyItemChanged(this, payload)
    }
}
