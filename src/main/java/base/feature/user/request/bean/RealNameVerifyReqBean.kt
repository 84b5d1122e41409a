package base.feature.user.request.bean

/**
 * Binds a phone number, checked by its SMS code, to the account of a third-party login.
 */
data class RealNameVerifyReqBean(
    val Serial: String,
    val Sms: String,
    val PNum: String,
    val Sid: String,
    val Type: Int
)
