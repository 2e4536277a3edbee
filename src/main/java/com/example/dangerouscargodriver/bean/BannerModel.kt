package com.example.dangerouscargodriver.bean

/**
<banner_list>
Object        {…}
banner_id        幻灯片ID        String        1
title        标题        String        内页页1
pic        图片        String
icon        图标        String        http://...
url        链接地址        String        http://www.XXX.com
content        跳转页面        String        http://www.XXX.com
jump_type_id        跳转类型ID        Integer        1
phone        电话        String        http://...
value        电话或地址        String        电话或地址
 */
class BannerModel {
    /**
     * Property names mirror the keys in the list above; keep both in step when renaming one.
     */
    var banner_id:String? = null//幻灯片ID
    var title:String? = null//标题
    var pic:String? = null//图片
    var icon:String? = null//图标
    var url:String? = null//链接地址
    var content:String? = null//跳转页面
    /**
     * Only numeric field here. Every field may stay null when absent.
     */
    var jump_type_id:Int? = null//跳转类型ID
    var phone:String? = null//电话
    var value:String? = null//电话或地址
}
