package lib.common.kotlin.ext

/**
 * The app's logger: every level hands the message on to com.orhanobut.logger.Logger, whose
 * adapter MyApplication adds.
 */
object Logger {

    @JvmStatic
    fun d(message: String) = com.orhanobut.logger.Logger.d(message)

    @JvmStatic
    fun i(message: String) = com.orhanobut.logger.Logger.i(message)

    @JvmStatic
    fun e(message: String) = com.orhanobut.logger.Logger.e(message)

    @JvmStatic
    fun log(message: String) = d(message)

    @JvmStatic
    fun debug(message: String) = d(message)

    @JvmStatic
    fun info(message: String) = i(message)
}
