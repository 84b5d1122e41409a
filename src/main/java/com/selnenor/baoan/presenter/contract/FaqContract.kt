/*
 * One no-argument call to load the FAQ list; no result is returned.
 */
package com.selnenor.baoan.presenter.contract

interface FaqContract {
    fun loadFaqList()
}
