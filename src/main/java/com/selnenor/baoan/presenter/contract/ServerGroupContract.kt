/*
 * One no-argument call to load servers, returning nothing.
 */
package com.selnenor.baoan.presenter.contract

interface ServerGroupContract {
    fun loadServers()
}
