package com.example.dangerouscargodriver.bean

import java.io.Serializable

/**
<navigation_list>
Object        {…}
id        ID编号        Integer        1
name        名称        String        材料市场
android_id        安卓IDd        String        store
show_icon        白名单        Integer        0未显示，1显示
childBar        子分类        Array        示例：材料市场的iteminfo信息
 */
class QuickLinkModel : Serializable {
    var id:Int? = null//ID编号
    var name:String? = null//名称
    var android_id:String? = null//安卓IDd
    /**
     * Held as String although listed as 0 or 1, so compare it against "1", not against an integer.
     */
    var show_icon:String? = null//白名单
    /**
     * Same type as its parent, so links can nest to any depth.
     */
    var childBar: ArrayList<QuickLinkModel>? = null//子分类
}
