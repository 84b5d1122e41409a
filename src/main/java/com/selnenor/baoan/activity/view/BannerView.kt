/*
 * Callbacks that show or hide the banner carousel of GetAdImgBean ads.
 */
package com.selnenor.baoan.activity.view

import com.selnenor.baoan.base.BaseView
import com.selnenor.baoan.beans.result.GetAdImgBean

interface BannerView : BaseView {
    /**
     * 显示轮播广告
     */
    fun showBanners(banners: List<GetAdImgBean>)

    /**
     * 隐藏轮播广告
     */
    fun hideBanners()
}
