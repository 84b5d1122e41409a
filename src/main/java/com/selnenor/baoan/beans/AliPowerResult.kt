package com.selnenor.baoan.beans

/**
 * Result of the Alipay auth flow (AuthTask.authV2): resultStatus "9000" is success, and authCode
 * is the auth_code field of the result string.
 */
class AliPowerResult(rawResult: Map<String, String>, removeBrackets: Boolean) {
    val resultStatus: String? = rawResult["resultStatus"]
    val authCode: String

    init {
        var code = ""
        for (field in (rawResult["result"] ?: "").split("&")) {
            if (field.startsWith("auth_code=")) {
                code = field.substring("auth_code=".length)
                if (removeBrackets) {
                    code = code.removePrefix("\"").removeSuffix("\"")
                }
            }
        }
        authCode = code
    }
}
