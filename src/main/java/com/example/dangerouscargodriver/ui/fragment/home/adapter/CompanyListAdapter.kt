/*
 * Binds a two-type company list: type 0 rows show a company card and type 1 rows show an
 * auto-playing operations banner. Each bind restyles the whole card from the model, with vip_level
 * driving background and text colours and alli_level the trailing icon. Tags go into a nested
 * flexbox list that gets a fresh DslAdapter on every bind. The banner row's height is recomputed
 * on each bind from the host RecyclerView's width.
 */
package com.example.dangerouscargodriver.ui.fragment.home.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.angcyo.dsladapter.DslAdapter
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.drake.spannable.replaceSpan
import com.example.dangerouscargodriver.R
import com.example.dangerouscargodriver.base.help.BannerHelp
import com.example.dangerouscargodriver.bean.BannerModel
import com.example.dangerouscargodriver.bean.PortalCompanyModel
import com.example.dangerouscargodriver.utils.dlcIsEmpty
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter

/**
 * 公司列表适配器
 */
class CompanyListAdapter :
    BaseMultiItemQuickAdapter<PortalCompanyModel, BaseViewHolder>(null) {

    /**
     * The item types registered here are the values convert switches on: 0 is a company card and 1
     * is a banner row.
     */
    init {
        //公司列表
        addItemType(0, R.layout.item_company)
        //首页运营banner
        addItemType(1, R.layout.item_home_banner)
    }

    /**
     * Every styled property of a company card (background, colours, icon, text, stars, logo, tags)
     * is set on each call, so a recycled holder does not keep the previous item's look.
     */
    override fun convert(holder: BaseViewHolder, item: PortalCompanyModel) {
        when (item.itemType) {
            0 -> {
                //band 底板背景
                holder.setBackgroundResource(
                    R.id.cl_bg,
                    when (item.vip_level) {
                        // Levels 1 to 3 get their own artwork, and any other value, null included,
                        // falls back to the plain rounded white background.
                        1 -> {
                            R.mipmap.ic_vip_level_1
                        }
                        2 -> {
                            R.mipmap.ic_vip_level_2
                        }
                        3 -> {
                            R.mipmap.ic_vip_level_3
                        }
                        else -> {
                            R.drawable.bg_log_rounded_white_15
                        }
                    }
                )
                //公司名称
                holder.getView<TextView>(R.id.tv_company_name).apply {
                    //标题
                    text = item.co_name
                    //标题颜色
                    setTextColor(
                        ContextCompat.getColor(
                            context, when (item.vip_level) {
                                // The text colour pairs with the background chosen above: white on
                                // level 1 and 3 artwork, dark purple on level 2, and grey on the
                                // plain card.
                                1,
                                3 -> {
                                    R.color.white
                                }
                                2 -> {
                                    R.color.color_210D66
                                }
                                else -> {
                                    R.color.color_333333
                                }
                            }
                        )
                    )
                    //后置图标
                    val drawable = ContextCompat.getDrawable(
                        context, when (item.alli_level) {
                            //创始人
                            1 -> {
                                // alli_level 1, 2 and 3 map to their own icons and anything else
                                // to the crown. The drawable then gets bounds from its intrinsic
                                // size, because setCompoundDrawables draws with the bounds it is
                                // given.
                                R.mipmap.ic_creator
                            }
                            //股东
                            2 -> {
                                R.mipmap.ic_alliance_shareholder_mini
                            }
                            3 -> {
                                R.mipmap.ic_diamond
                            }
                            //普通
                            else -> {
                                R.mipmap.ic_crown
                            }
                        }
                    )
                    //设置图标
                    drawable?.setBounds(
                        0,
                        0,
                        drawable.intrinsicWidth,
                        drawable.intrinsicHeight
                    )
                    //上右下左
                    setCompoundDrawables(null, null, drawable, null)
                }

                //公司描述
                holder.setText(
                    R.id.tv_message, when (item.co_class_id) {
                        // The description depends on co_class_id. For example, 8 shows
                        // sg_class_name, 10 shows business_class_name and 5 shows
                        // business_scope_name.
                        8,
                        9 -> {
                            item.sg_class_name
                        }
                        10,
                        11 -> {
                            item.business_class_name
                        }
                        else -> {
                            item.business_scope_name
                        }
                    }
                ).setTextColorRes(
                    R.id.tv_message,
                    when (item.vip_level) {
                        // Follows the same vip_level colour pairing as the company name, with
                        // lighter greys for the description.
                        1,
                        3 -> {
                            R.color.white
                        }
                        2 -> {
                            R.color.c_666666
                        }
                        else -> {
                            R.color.c_999999
                        }
                    }
                )

                // Builds one "*" per star, with a null rating counted as 0. For example,
                // star_rating 3 gives "***", and replaceSpan swaps each "*" for the span built by
                // companyConvertSpanClick(holder).
                val starValue = StringBuilder()
                //公司星级
                starValue.let { sb ->
                    for (index in 0 until (item.star_rating ?: 0)) {
                        sb.append("*")
                    }
                }
                // The star view's visibility follows dlcIsEmpty on the built string, so a rating
                // of 0 or null leaves it hidden.
                holder.setText(
                    R.id.tv_star,
                    starValue.replaceSpan(
                        "*",
                        false,
                        0,
                        companyConvertSpanClick(holder)
                    )
                )
                    .setGone(R.id.tv_star, starValue.dlcIsEmpty())
                //公司logo
                Glide.with(context)
                    .load(item.logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions().transform(RoundedCorners(SizeUtils.dp2px(10f))))
                    .into(holder.getView(R.id.iv_icon))
                //tags 标签流式布局
                context.let { context ->
                    //设置自适应流式布局 dsl的adapter
                    holder.getView<RecyclerView>(R.id.rv_tags)
                        .setLayoutManager(FlexboxLayoutManager(context).apply {
                            // Tags lay out left to right and wrap onto new lines when a row is
                            // full.
                            setFlexDirection(FlexDirection.ROW)
                            setFlexWrap(FlexWrap.WRAP)
                            setJustifyContent(JustifyContent.FLEX_START)
                        })
                    //dsl流式布局适配器
                    val dsl = DslAdapter()
                    // A new adapter on each bind drops the tags of whatever item this recycled
                    // holder showed before.
                    holder.getView<RecyclerView>(R.id.rv_tags).setAdapter(dsl)
                    dsl.removeItemFromAll(dsl.adapterItems)
                    // A null label list renders no tags. Each label is rendered through
                    // companyTagRender with the owning item.
                    item.label?.forEach {
                        dsl.render {
                            //公司标签
                            companyTagRender(it, item)
                        }
                    }
                }
            }
            // Banner row: the setters below configure the pager, and create(item.banner_list) at
            // the end builds the pages from the item's banner list.
            1 -> {
                holder.getView<BannerViewPager<BannerModel>>(R.id.banner_operating).apply {
                    // Auto-play moves on every 6000 ms, and each page turn is animated over 1000
                    // ms.
                    setInterval(6000)
                    //圆角
                    setRoundCorner(SizeUtils.dp2px(15f))
                    //设置翻页速度
                    setScrollDuration(1000)
                    //指示点的正常与选中颜色
                    setIndicatorSliderColor(
                        ContextCompat.getColor(context, R.color.color_4DA3A3A3),
                        ContextCompat.getColor(context, R.color.color_4D000000)
                    )
                    //指示器样式
                    setIndicatorStyle(4)
                    //指示点半径
                    setIndicatorSliderRadius(SizeUtils.dp2px(6f))
                    //两个点之间的间距
                    setIndicatorSliderGap(SizeUtils.dp2px(5f))
                    //两个颜色点的大小
                    setIndicatorSliderWidth(SizeUtils.dp2px(6f), SizeUtils.dp2px(10f))
                    // Each page loads the banner's pic with 15 dp corners, matching the pager's
                    // own corner radius, and a tap passes that banner model to BannerHelp.
                    setAdapter(
                        object : BaseBannerAdapter<BannerModel>() {
                            override fun bindData(
                                holder: com.zhpan.bannerview.BaseViewHolder<BannerModel>?,
                                data: BannerModel?,
                                position: Int,
                                pageSize: Int
                            ) {
                                //广告图片
                                holder?.findViewById<ImageView>(R.id.image)?.let { imageView ->
                                    Glide.with(this@CompanyListAdapter.context)
                                        .load(data?.pic)
                                        .apply(RequestOptions().transform(RoundedCorners(SizeUtils.dp2px(15f))))
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(imageView)
                                    // Set on every page bind, which replaces the previous listener
                                    // for that view.
                                    imageView.setOnClickListener {
                                        BannerHelp().bannerClick(this@CompanyListAdapter.context, data)
                                    }
                                }
                            }

                            // Every view type uses the same page layout.
                            override fun getLayoutId(viewType: Int): Int {
                                //广告
                                return R.layout.item_banner_operating
                            }
                        }
                    )
                    // The height is replaced by the list's width / 3.833 (the banner fills the list's width; the banner itself
                    // is not laid out yet on its first bind). For example, 1080 px gives 281 px.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).also {
                        //按宽高比设置高度
                        it.height = (this@CompanyListAdapter.recyclerView.width / 3.833).toInt()
                    }
                }.create(item.banner_list)
            }
        }
    }
}
