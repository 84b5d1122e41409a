package com.selnenor.baoan.utils

import com.selnenor.baoan.KSApplication
import java.util.Locale

/**
 * String helpers of the older screens: resource text, empty checks, money and distance formats.
 */
class StringUtils {
    companion object {
        @JvmStatic
        fun GetResStr(resId: Int): String = KSApplication.getInstance().getString(resId)

        @JvmStatic
        fun StringIsNotNullOrEmpty(str: String?): Boolean = !str.isNullOrEmpty()

        /** Two decimals, as amounts are shown. */
        @JvmStatic
        fun DoubleByStr(value: Double): String = String.format(Locale.US, "%.2f", value)

        @JvmStatic
        fun FloatByStr(value: Float): String = String.format(Locale.US, "%.2f", value)

        @JvmStatic
        fun isMobileNo(str: String?): Boolean = str != null && str.matches(Regex("^1\\d{10}$"))

        @JvmStatic
        fun isEmail(str: String?): Boolean = str != null && str.matches(Regex("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$"))
    }
}
