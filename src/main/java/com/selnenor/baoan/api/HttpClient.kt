package com.selnenor.baoan.api

import common.base.android.util.PreferenceDelegate
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.MyApplication
import com.selnenor.baoan.beans.HttpFromDataBean
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.TimeUtils
import e.a0
import e.u
import e.v
import e.w
import e.z
import e.e_2
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class HttpClient private constructor() {
    companion object CallRegistry {
        private var instance: HttpClient? = null
        private val JSON_MEDIA_TYPE = u.a("application/json; charset=utf-8")!!

        private val pendingCalls = WeakHashMap<Any?, ArrayList<e_2>>()

        fun getInstance(): HttpClient? {
            if (instance == null) {
                synchronized(HttpClient::class.java) {
                    instance = HttpClient()
                }
            }
            return instance
        }

        fun cancelAll(tag: Any) {
            synchronized(pendingCalls) {
                val calls = pendingCalls[tag]
                if (calls != null) {
                    val calls2 = ArrayList<e_2>()
                    for (call in calls) {
                        if(call.m()){
                            calls2.add(call)
                        }
                    }
                    for (call in calls2) {
                        call.cancel()
                    }

                }
                pendingCalls.remove(tag)
            }
        }

        fun removeCall(tag: Any, call: e_2) {
            if(!call.m()) {
                call.cancel()
            }
            synchronized(pendingCalls) {
                val calls = pendingCalls[tag]
                if (calls != null) {
                    if (calls.contains(call)) {
                        calls.remove(call)
                        pendingCalls.put(tag, calls)
                    }
                }
            }
        }

        fun addCall(tag: Any?, call: e_2?) {
            synchronized(pendingCalls) {
                var calls = pendingCalls[tag]
                if (calls == null) {
                    calls = ArrayList()
                }
                if (call != null) {
                    calls.add(call)
                }
                pendingCalls.put(tag, calls)
            }
        }
    }

    private val client: w = w()

    private val currentLanguage: String
        get() {
            val delegate = PreferenceDelegate(MyApplication.getInstance(), AppKeys.instance.getAppLanguage(), "")
            if (AppUtil.instance.isEmpty(delegate.getValue(null, ::
                currentLanguage) as String)
            ) {
                return TimeUtils.instance.getLanguage(MyApplication.getInstance())
            }
            return delegate.getValue(null, ::
                currentLanguage) as String
        }

    init {
        val builder = client.r()
        builder.b(30, TimeUnit.SECONDS)
        builder.a(20, TimeUnit.SECONDS)
        builder.c(30, TimeUnit.SECONDS)
        builder.a()
    }

    fun postJson(url: String, json: String, callback: BaseCallback<*>?) {
        val body = a0.a(JSON_MEDIA_TYPE, json)

        val request2Builder = z.a_2()
        request2Builder.b(url)
        request2Builder.a("KS_AUTH", AuthHelper.createAuthToken())
        request2Builder.a("KS_LAN", currentLanguage)
        request2Builder.a(body)
        val request2 = request2Builder.a()
        val call = client.a(request2)

        enqueueCall(call, callback)
    }

    fun postForm(url: String, bodyPart: List<HttpFromDataBean>, callback: BaseCallback<*>?) {
        val formBuilder = v.a_2()
        formBuilder.a(v.f_3)
        for (i in bodyPart) {
            val mediaType = u.a(i.contentType)
            val body2 = a0.a(mediaType, i.data)
            formBuilder.a(i.name, i.fileName, body2)
        }


        val request2Builder = z.a_2()
        request2Builder.b(url)
        request2Builder.a("KS_AUTH", AuthHelper.createAuthToken())
        request2Builder.a("KS_LAN", currentLanguage)
        request2Builder.a(formBuilder.a())
        val request = request2Builder.a()
        val call = client.a(request)

        enqueueCall(call, callback)
    }

    private fun enqueueCall(call: e_2, callback: BaseCallback<*>?) {
        if (callback != null) {
            call.a(callback)
            addCall(callback.getTag(), call)
        } else {
            call.l()
        }
    }
}
