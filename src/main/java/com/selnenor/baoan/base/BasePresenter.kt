/*
 * Keeps a nullable view; detachView nulls it and cancels this presenter's HttpClient requests.
 */
package com.selnenor.baoan.base

import com.selnenor.baoan.api.HttpClient

open class BasePresenter<T:BaseView?>(protected var view: T?) {
    open fun detachView() {
        view = null
        HttpClient.cancelRequests(this)
    }
}
