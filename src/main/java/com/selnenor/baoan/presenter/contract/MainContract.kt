/*
 * An empty interface; implementing it brings no methods or state.
 */
package com.selnenor.baoan.presenter.contract

interface MainContract {
}
