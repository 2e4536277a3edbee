/*
 * Turns a tap on a banner or a popup ad into navigation: each method switches on the record's jump
 * type and opens an in-app web page, an activity through an explicit Intent, or a TheRouter route,
 * using the record's value string as a URL, id or route path. Both methods handle the same jump
 * types, 1 through 10. Only bannerClick reports a browse count to appViewModel with the banner id,
 * for types 3 to 8 always and for type 2 only when a value is present. A null record or a jump
 * type outside 1 to 10 matches no branch and nothing happens.
 */
package com.example.dangerouscargodriver.base.help

import android.content.Context
import android.content.Intent
import com.example.dangerouscargodriver.appViewModel
import com.example.dangerouscargodriver.bean.BannerModel
import com.example.dangerouscargodriver.bean.SplashAdModel
import com.example.dangerouscargodriver.entry.controller.AuthController
import com.example.dangerouscargodriver.ui.activity.WebActivity
import com.example.dangerouscargodriver.ui.activity.company.CompanyNewDetailsActivity
import com.example.dangerouscargodriver.ui.activity.recommended.RecommendedActivity
import com.example.dangerouscargodriver.ui.activity.recruitment.JobWantedActivity
import com.example.dangerouscargodriver.utils.DlcTextUtils
import com.example.dangerouscargodriver.utils.dlcIsNotEmpty
import com.therouter.TheRouter
import java.io.Serializable

class BannerHelp {

    /**
     * When data is null, data?.jump_type_id is null and matches no branch, so inside each branch
     * data is known to be non-null.
     */
    fun bannerClick(context: Context, data: BannerModel?) {
        when (data?.jump_type_id) {
            1 -> {
                if (DlcTextUtils().isNotEmpty(data.value)) {
                    val intent = Intent(
                        context,
                        WebActivity::class.java
                    )
                    // The query string is appended straight onto value, so value "P" with
                    // banner_id 5 becomes "P?banner_id=5&appType=Android&version=...&token=...".
                    val sb = StringBuilder()
                    sb.append(data.value)
                    sb.append("?" + "banner_id=" + data.banner_id)
                    // The token is appended here whether or not it is empty, so the token
                    // parameter is always present for banners.
                    sb.append("&appType=Android&version=4.7.22&token=${AuthController.Instance().token}")
                    if (data.title.dlcIsNotEmpty()) {
                        sb.append("&title=${data.title}")
                    }
                    // The finished URL travels to WebActivity under the extra key "Url".
                    intent.putExtra("Url", sb.toString())
                    context.startActivity(intent)
                }
            }
            2 -> {
                if (data.value.dlcIsNotEmpty()) {
                    val intent = Intent(
                        context,
                        CompanyNewDetailsActivity::class.java
                    )
                    // toIntOrNull gives null for a non-numeric value such as "12a", so co_id may
                    // be null. The cast to Serializable? selects the putExtra overload that
                    // accepts a nullable value.
                    intent.putExtra("co_id",data.value?.toIntOrNull() as Serializable?)
                    context.startActivity(intent)
                    // The browse count is recorded only after the company page has been started,
                    // and only when value was non-empty.
                    appViewModel.setBrowseCount(data.banner_id)
                }
            }
            3 -> {
                // A missing or non-numeric value is sent as id 0 rather than stopping navigation.
                TheRouter.build("vsiji/activity/InteractionDetails")
                    .withInt("id",data.value?.toIntOrNull() ?: 0)
                    .navigation(context)
                appViewModel.setBrowseCount(data.banner_id)
            }
            4 -> {
                val intent = Intent(
                    context,
                    JobWantedActivity::class.java
                )
                // The value is passed as a String; through the template a null value becomes the
                // text "null".
                intent.putExtra("id","${data.value}")
                context.startActivity(intent)
                appViewModel.setBrowseCount(data.banner_id)
            }
            5 -> {
                TheRouter.build("vsiji/activity/VehicleDetails")
                    .withInt("id",data.value?.toIntOrNull() ?: 0)
                    .navigation(context)
                appViewModel.setBrowseCount(data.banner_id)
            }
            6 -> {
                TheRouter.build("vsiji/activity/MallDetails")
                    .withInt("goods_id",data.value?.toIntOrNull() ?: 0)
                    .navigation(context)
                appViewModel.setBrowseCount(data.banner_id)
            }
            7 -> {
                TheRouter.build("vsiji/activity/HealthAssessment")
                    .navigation(context)
                appViewModel.setBrowseCount(data.banner_id)
            }
            8 -> {
                // Here value is itself the route path, not an id.
                TheRouter.build(data.value)
                    .navigation()
                appViewModel.setBrowseCount(data.banner_id)
            }
            9, 10 -> {
                val intent = Intent(context, RecommendedActivity::class.java)
                // Type 9 opens tab index 0 and type 10 opens index 1.
                intent.putExtra("index",if(data.jump_type_id == 9) 0 else 1)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Uses the same jump-type mapping as bannerClick, keyed on jump_type, and never records browse
     * counts.
     */
    fun popupAdClick(context: Context, data: SplashAdModel?) {
        when (data?.jump_type) {
            1 -> {
                if (DlcTextUtils().isNotEmpty(data.value)) {
                    val intent = Intent(
                        context,
                        WebActivity::class.java
                    )
                    val sb = StringBuilder()
                    sb.append(data.value)
                    // For value "P" and ad_id 7 this gives
                    // "P?type=11&ad_id=7&version=...&appType=Android&eventName=resubmit".
                    sb.append("?" + "type=11" + "&ad_id=" + data.ad_id)
                    sb.append("&version=4.7.22&appType=Android&eventName=resubmit")
                    // Unlike the banner path, the token parameter is added only when a token
                    // exists.
                    if (AuthController.Instance().token.dlcIsNotEmpty()) {
                        sb.append("&token=${AuthController.Instance().token}")
                    }
                    intent.putExtra("Url", sb.toString())
                    context.startActivity(intent)
                }
            }
            2 -> {
                if (data.value.dlcIsNotEmpty()) {
                    val intent = Intent(
                        context,
                        CompanyNewDetailsActivity::class.java
                    )
                    intent.putExtra("co_id",data.value?.toIntOrNull() as Serializable?)
                    context.startActivity(intent)
                }
            }
            3 -> {
                TheRouter.build("vsiji/activity/InteractionDetails")
                    .withInt("id",data.value?.toIntOrNull() ?: 0)
                    .navigation(context)
            }
            4 -> {
                val intent = Intent(
                    context,
                    JobWantedActivity::class.java
                )
                intent.putExtra("id","${data.value}")
                context.startActivity(intent)
            }
            5 -> {
                TheRouter.build("vsiji/activity/VehicleDetails")
                    .withInt("id",data.value?.toIntOrNull() ?: 0)
                    .navigation(context)
            }
            6 -> {
                TheRouter.build("vsiji/activity/MallDetails")
                    .withInt("goods_id",data.value?.toIntOrNull() ?: 0)
                    .navigation(context)
            }
            7 -> {
                TheRouter.build("vsiji/activity/HealthAssessment")
                    .navigation(context)
            }
            8 -> {
                // value is the route path, and navigation receives the caller's context.
                TheRouter.build(data.value)
                    .navigation(context)
            }
            9, 10 -> {
                val intent = Intent(context, RecommendedActivity::class.java)
                intent.putExtra("index",if(data.jump_type == 9) 0 else 1)
                context.startActivity(intent)
            }
        }
    }
}
