// Stands in for the app's backend server: app start-up, ads, banners, broadcasts, quick links.
package stubserver

internal fun StubServer.appRoutes() {
    //AppInitModel：update 0 不更新
    open("app/init") { state.appInit }

    //记录启动（应用不读结果）
    open("app/recordLaunch") { null }

    open("ad/popup") { state.popupAd }
    open("ad/splash") { state.splashAd }

    //BasePagination<BannerModel>，按 show_region_id 过滤
    open("banner/list") {
        val region = body.int("show_region_id")
        paged(state.banners.filter { region == null || it.int("show_region_id") == region }, page)
    }

    //推荐播报：from_id 为定位区县码，取同城的；无 from_id 取全国的（area 为空）
    open("banner/broadcastList") {
        val fromId = body.str("from_id")?.takeIf { it.isNotBlank() }
        state.broadcasts.filter { if (fromId == null) it.str("_area") == null else sameCity(it.str("_area"), fromId) }
    }

    //浏览次数 +1
    open("banner/browse") {
        val id = body.str("banner_id")
        val banner = state.banners.firstOrNull { it.str("banner_id") == id } ?: fail(40013, "幻灯片不存在")
        banner.put("browse_count", (banner.int("browse_count") ?: 0) + 1)
        null
    }

    open("home/quickLink") { state.quickLinks }
}
