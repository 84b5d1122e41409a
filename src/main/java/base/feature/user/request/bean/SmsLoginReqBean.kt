package base.feature.user.request.bean

/**
 * Login with an authorisation code instead of a password.
 */
data class SmsLoginReqBean(
    val Code: String,
    val AppType: Int,
    val Zone: Int,
    val Lan: String,
    val CustomSerial: String,
    val Gt: Boolean
)
