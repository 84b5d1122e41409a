/*
 * Presenter for SeeImageActivity that adds nothing beyond BasePresenter.
 */
package com.selnenor.baoan.presenter

import com.selnenor.baoan.activity.SeeImageActivity
import com.selnenor.baoan.base.BasePresenter

class SeeImagePresenter(view: SeeImageActivity) : BasePresenter<SeeImageActivity>(view) {
}
