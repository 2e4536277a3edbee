package com.example.dangerouscargodriver.bean

import com.example.dangerouscargodriver.net.BasePagination
import java.io.Serializable

/**
 *	int		today_sharing		今日分享的数量
 *	string	sharing_tips		分享的提示语
 *	string	portal_qrcode		该企业的二维码地址
 *	object	service_content		web内容
 *	object	company_info		企业的信息
 *	object nearby_company 周边企业
 *	object goods_list	西务公告
 *	object around_the_region	同行战况
 *	object interact_list	企业互动
 *	object recruit_list	招聘信息
 *	object news_list	企业新闻
 *	object truck_list	车辆信息
 *	object routes_list	货源信息
 *	int remaining_company_contact_count	今日可查看企业联系方式次数
 *	object	invoice_detail		发票信息
 **/
class CompanyPortalInfo:Serializable {
    /**
     * For Java serialization to succeed, every non-null nested object held here must itself be
     * Serializable.
     */
    var today_sharing:Int? = null//今日分享的数量
    var sharing_tips:String? = null//分享的提示语
    var portal_qrcode:String? = null//该企业的二维码地址
    var service_content: ArrayList<CompanyServiceModel>? = null//web内容
    var company_info: CompanyInfo? = null//企业的信息
    var nearby_company: NearbyCompany? = null//周边企业
    /**
     * Paged sections use BasePagination, while service_content is a plain list.
     */
    var goods_list: BasePagination<CompanyGoodsModel>? = null//西务公告
    var around_the_region: CompanyAroundTheRegion? = null//同行战况
    var interact_list: BasePagination<CompanyInteractModel>? = null//企业互动
    var recruit_list: BasePagination<RecruitModel>? = null//招聘信息
    var news_list: BasePagination<CompanyNewsModel>? = null//企业新闻
    var truck_list: BasePagination<CompanyTruckModel>? = null//车辆信息
    var routes_list: BasePagination<CompanyRoutesModel>? = null//货源信息
    /**
     * Null means the count was absent, which is not the same as zero.
     */
    var remaining_company_contact_count:Int? = null//今日可查看企业联系方式次数
    var invoice_detail: InvoiceDetailModel? = null//发票信息
}
