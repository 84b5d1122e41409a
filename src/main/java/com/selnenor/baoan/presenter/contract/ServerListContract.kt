/*
 * Two no-argument loads, audit servers and servers, neither returning a result.
 */
package com.selnenor.baoan.presenter.contract

interface ServerListContract {
    fun loadAuditServers()
    fun loadServers()
}
