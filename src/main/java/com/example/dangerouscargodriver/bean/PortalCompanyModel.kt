package com.example.dangerouscargodriver.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty
import java.io.Serializable

/**
<portal_company_list>
Object        {…}//门户企业列表
co_id        企业ID        Integer        1
co_name        企业名称        String        1
co_class_id        等级ID        Integer        1
co_class_name        等级名字        String        1
logo        LOGO地址        String        1121
alli_level        权重        Integer        1
alli_level_name        权重名称        String        1
sg_class_name        市场-版块名称        String        木业知道
business_class_name        板块-版块名称        String        材生活
business_scope_name        业务范围名称        String        1
label        标签        Array        1
star_rating        星级        Integer        1
vip_level        vip等级        Integer        1
sort        企业排序        Integer        1
banner_list        企业幻灯片列表        Array        1
 */
class PortalCompanyModel:Serializable, MultiItemEntity {
    var co_id:Int? = null//企业ID
    var co_name:String? = null//企业名称
    var co_class_id:Int? = null//等级ID
    var co_class_name:String? = null//等级名字
    var logo:String? = null//LOGO地址
    var alli_level:Int? = null//权重
    var alli_level_name:String? = null//权重名称
    var sg_class_name:String? = null//版块名称
    var business_class_name:String? = null//板块名称
    var business_scope_name:String? = null//业务范围名称
    var label:ArrayList<String>? = null//标签
    var star_rating:Int? = null//星级
    var vip_level:Int? = null//vip等级
    var sort:Int? = null//企业排序
    var banner_list:ArrayList<BannerModel>? = null//企业幻灯片列表

    /**
     * Picks the row layout for the multi-item adapter. Returns 1 only when dlcIsNotEmpty accepts
     * banner_list, otherwise 0. Any new return value needs its own layout registered in the
     * adapter.
     */
    override val itemType: Int
        get() {
            if (dlcIsNotEmpty(banner_list))
                return 1
            return 0
        }
}
