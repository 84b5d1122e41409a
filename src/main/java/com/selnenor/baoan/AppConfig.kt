package com.selnenor.baoan

/** Settings of the app: the server address, page size, and the ids of the outside services. */
object AppConfig {

    @JvmField
    val instance = this

    /** The server's base URL, read on each call from the system property baoan.api.url. */
    @JvmStatic
    fun getApiUrl(): String = System.getProperty("baoan.api.url", "http://127.0.0.1:8080/")

    /** Number of items asked for per page. */
    const val pageSize = 10

    /** Agora voice-call app id. */
    const val appId = "baoan-agora-app-id"
    const val customerServicePhone = "4000000000"
    private const val QQ_APP_ID = "1000000000"
    private const val WX_APP_ID = "wx0000000000000000"

    fun qqAppId() = QQ_APP_ID
    fun wxAppId() = WX_APP_ID
    fun getWxAppId() = WX_APP_ID

    object AboutUs {
        const val officialWebsite = "http://www.example.com/"
    }
}
