package com.selnenor.baoan.presenter.contract

interface ServerListContract2 {
    fun loadServers()
}
