/*
 * An empty interface, so implementing it adds no behaviour at all.
 */
package com.selnenor.baoan.presenter.contract

interface NearOrderContract {
}
