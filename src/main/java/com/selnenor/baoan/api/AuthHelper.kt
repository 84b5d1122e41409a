/*
 * Builds and checks the KS_AUTH token: a local timestamp and a random six-character id are signed
 * with an MD5 of a salted string, then packed with the sign as JSON and Base64-encoded; verifying
 * rebuilds the sign from the decoded fields.
 */
package com.selnenor.baoan.api

import android.util.Base64
import com.selnenor.baoan.beans.AuthBean
import com.selnenor.baoan.util.JsonUtils
import com.selnenor.baoan.util.MD5Utils
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date

object AuthHelper {
    private const val SALT = "YOUR_AUTH_SALT"
    private val secureRandom = SecureRandom()

    fun createAuthToken(): String {
        // Uses the device's default locale and time zone.
        val timeSpan = SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date())
        val customId = randomString(6)
        val sign = sign(timeSpan, customId)
        val auth = JsonUtils.toJson(AuthBean(timeSpan, customId, sign, 1)).toByteArray()
        val authBase64 = Base64.encodeToString(auth, Base64.NO_WRAP)
        return authBase64
    }

    fun verifyAuthToken(authBase64: String): Boolean {
        val auth = Base64.decode(authBase64.toByteArray(), Base64.NO_WRAP)
        val authBean = JsonUtils.fromJson(String(auth), AuthBean::class.java)
        val sign = sign(authBean?.TimeSpan, authBean?.CustomId)

        // A null bean compares null with a non-null sign, giving false; missing fields are signed
        // as the literal text null.
        return authBean?.Sign.equals(sign)
    }

    private fun sign(timeSpan: String?, customId: String?): String {

        // Salt wraps both ends, e.g. timeSpan A and id b sign SALT_A@b_SALT.
        val sc = "$SALT" + "_" + timeSpan + "@" + customId + "_" + "$SALT"
        return MD5Utils.ToMD5(sc)
    }

    fun randomString(length: Int): String {
        val bag = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"
        val builder = StringBuffer()
        for (i in 0 until length) {
            // nextInt(62) picks each character uniformly; length 0 adds nothing.
            val index = secureRandom.nextInt(bag.length)
            builder.append(bag[index])
        }
        return builder.toString()
    }
}
