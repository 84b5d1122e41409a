/*
 * Wraps one shared OkHttpClient with fixed timeouts and sends POST requests as JSON or multipart
 * form, each carrying a freshly generated KS_AUTH token and a KS_LAN language header. With a
 * callback, a call is queued asynchronously and recorded under the callback's tag, so
 * cancelRequests can later cancel every call for that tag; without one, it runs on the calling
 * thread and the result is dropped.
 */
package com.selnenor.baoan.api

import lib.common.kotlin.ext.PreferenceDelegate
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.MyApplication
import com.selnenor.baoan.beans.HttpFromDataBean
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.TimeUtils
import okhttp3.RequestBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Call
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

class HttpClient private constructor() {
    companion object CallRegistry {
        private var instance: HttpClient? = null
        private val JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8")!!

        /**
         * Keys are held weakly, so a tag's list disappears once nothing else references the tag;
         * every access locks pendingCalls.
         */
        private val pendingCalls = WeakHashMap<Any?, ArrayList<Call>>()

        fun getInstance(): HttpClient? {
            if (instance == null) {
                synchronized(HttpClient::class.java) {
                    instance = HttpClient()
                }
            }
            return instance
        }

        fun cancelRequests(tag: Any) {
            synchronized(pendingCalls) {
                val calls = pendingCalls[tag]
                if (calls != null) {
                    // Gathers the still-active calls first, cancels them, then drops the tag's
                    // list even if none were found.
                    val activeCalls = ArrayList<Call>()
                    for (call in calls) {
                        if(!call.isCanceled()){
                            activeCalls.add(call)
                        }
                    }
                    for (call in activeCalls) {
                        call.cancel()
                    }

                }
                pendingCalls.remove(tag)
            }
        }

        /**
         * Cancels the call if still live, then takes it out of its tag's list; the tag entry stays
         * even when the list becomes empty.
         */
        fun removeCall(tag: Any, call: Call) {
            if(!call.isCanceled()) {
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

        fun addCall(tag: Any?, call: Call?) {
            synchronized(pendingCalls) {
                var calls = pendingCalls[tag]
                if (calls == null) {
                    calls = ArrayList()
                }
                // A null call still leaves an empty list for the tag; a null tag works because
                // WeakHashMap accepts a null key.
                if (call != null) {
                    calls.add(call)
                }
                pendingCalls.put(tag, calls)
            }
        }
    }

    private var client: OkHttpClient = OkHttpClient()

    /**
     * Read on every request: the stored app language wins, and when it is empty the language from
     * TimeUtils is used.
     */
    private val currentLanguage: String
        get() {
            val delegate = PreferenceDelegate(MyApplication.getInstance(), AppKeys.instance.getAppLanguage(), "")
            if (AppUtil.instance.isEmpty(delegate.getValue(null, ::
                currentLanguage))
            ) {
                return TimeUtils.instance.getLanguage(MyApplication.getInstance())
            }
            return delegate.getValue(null, ::
                currentLanguage)
        }

    init {
        val builder = client.newBuilder()
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.connectTimeout(20, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        // The builder starts from the default client, and the rebuilt client replaces it with 30 s
        // read and write and 20 s connect timeouts.
        client = builder.build()
    }

    fun postJson(url: String, json: String, callback: BaseCallback<*>?) {
        val body = RequestBody.create(JSON_MEDIA_TYPE, json)

        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        // A new token per request, so each carries a current timestamp and a new random id.
        requestBuilder.addHeader("KS_AUTH", AuthHelper.createAuthToken())
        requestBuilder.addHeader("KS_LAN", currentLanguage)
        requestBuilder.post(body)
        val request = requestBuilder.build()
        val call = client.newCall(request)

        enqueueCall(call, callback)
    }

    fun postForm(url: String, bodyPart: List<HttpFromDataBean>, callback: BaseCallback<*>?) {
        val formBuilder = MultipartBody.Builder()
        formBuilder.setType(MultipartBody.FORM)
        for (i in bodyPart) {
            // Each part uses its own content type; MediaType.parse returns null for a malformed
            // string.
            val mediaType = MediaType.parse(i.contentType)
            val body = RequestBody.create(mediaType, i.data)
            formBuilder.addFormDataPart(i.name, i.fileName, body)
        }


        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        requestBuilder.addHeader("KS_AUTH", AuthHelper.createAuthToken())
        requestBuilder.addHeader("KS_LAN", currentLanguage)
        requestBuilder.post(formBuilder.build())
        val request = requestBuilder.build()
        val call = client.newCall(request)

        enqueueCall(call, callback)
    }

    private fun enqueueCall(call: Call, callback: BaseCallback<*>?) {
        if (callback != null) {
            call.enqueue(callback)
            // Registered under the callback's own tag, which is what cancelRequests later looks
            // up.
            addCall(callback.getTag(), call)
        } else {
            // Blocks until the response arrives; the result is not used.
            call.execute()
        }
    }
}
