/*
 * Requests ad images for a position through the ad image API and passes the result to a
 * BannerView. A list is shown as banners and a null result hides them.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.view.BannerView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.beans.result.GetAdImgBean
import com.selnenor.baoan.presenter.contract.AdContract

/**
 * 广告
 */
class AdPresenter : BasePresenter<BannerView>, AdContract {

    constructor(view: BannerView) : super(view)

    fun loadAds(position: Int) {
        BeanFactory.adImageApi().getAdImages(position, object : BaseCallback<List<GetAdImgBean>>(this) {
            override fun onSuccess(t: List<GetAdImgBean>?) {
                // A null list goes to hideBanners, but an empty list still reaches showBanners.
                t?.let {
                    view?.showBanners(it)
                } ?: view?.hideBanners()
            }

            override fun onFinish() {
                super.onFinish()
            }
        })
    }
}
