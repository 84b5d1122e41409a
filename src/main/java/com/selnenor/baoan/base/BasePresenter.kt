package com.selnenor.baoan.base

import com.selnenor.baoan.api.HttpClient

open class BasePresenter<T:BaseView>(private var view: T?) {
    open fun detachView() {
        view = null
        HttpClient.cancelRequests(this)
    }

    /**
     * Returns null after detachView, so callers must check before use.
     */
    protected fun getView(): T? = view

    protected fun setView(view: T?) {
        this.view = view
    }
}
