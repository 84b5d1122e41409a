/*
 * Singleton of app-wide helpers that read strings, colors and dimensions through the application
 * instance's resources and map numeric codes to display text or colors. Most lookups go through
 * getString2 and getColor2, and the unsuffixed wrappers near the end just delegate to them.
 * Order-status mappings compare against codes fetched from AppKeys.WideCodes on every call, while
 * category, state and type mappings use literal numbers. Other helpers check and mask mobile
 * numbers, format money and resolve the saved UI language from preferences.
 */
package com.selnenor.baoan.util

import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.MyApplication
import com.selnenor.baoan.R
import lib.common.kotlin.ext.PreferenceDelegate
import java.io.File
import java.lang.Character.UnicodeBlock
import java.text.DecimalFormat
import java.util.regex.Pattern

object AppUtil {

    /**
     * instance, Res and getInstance() all return this same object, giving Java callers
     * static-style access.
     */
    @JvmField
    val instance: AppUtil = this

    @JvmField
    val Res: AppUtil = this

    @JvmStatic
    fun getInstance(): AppUtil = this

    fun isEmpty(str: String?): Boolean {
        // The literal text "null" also counts as empty, so a value stringified from null fails
        // isValidAccessCode.
        return (str == null || str.isEmpty() || str == "" || str == "null")
    }

    fun getColor2(resId: Int): Int {
        return MyApplication.instance.resources.getColor(resId);
    }

    fun getDimensionPixelSize2(resId: Int): Int {
        return MyApplication.instance.resources.getDimensionPixelSize(resId);
    }

    fun getCategoryName(category: Int): String {
        // Unknown categories yield an empty string rather than throwing.
        return when (category) {
            0 -> getString2(R.string.immigration)
            1 -> getString2(R.string.abroad)
            2 -> getString2(R.string.child)
            3 -> getString2(R.string.lost)
            else -> ""
        }
    }

    fun getColorForStatus(s: Int): Int {
        // Unlisted codes, including 0 and 1, fall back to the primary color.
        return getColor2(when (s) {
            2 -> R.color.colorAccent
            3 -> R.color.accepted
            else -> R.color.colorPrimary
        })
    }

    fun getStatusColor(status: Int?): Int {
        // Only statuses equal to getCode5() or getCode4() get the accepted color; null and every
        // other value get the primary color.
        return getColor2(if (status == AppKeys.WideCodes.instance.getCode5() ||
                status == AppKeys.WideCodes.instance.getCode4()
        ) R.color.accepted else R.color.colorPrimary)
    }

    fun getString2(resId: Int): String {
        return MyApplication.instance.getString(resId);
    }

    fun getStatusText(n: Int): String {
        return when (n) {
            0 -> getString2(R.string.un_accept)
            1 -> getString2(R.string.accepted)
            else -> ""
        }
    }

    val cacheFilePath: String get() {
        // Prefers the external cache path and falls back to the internal cacheDir when
        // StorageUtils returns null. The splash image name is appended, so the result is a file
        // path, not a directory.
        return (StorageUtils.getExternalCachePath(MyApplication.instance) ?: MyApplication.instance.cacheDir.path) +
                File.separator + AppKeys.instance.getSplashImage();
    }

    /**
     * 验证手机格式
     */
    fun isMobileNumber(mobile: String): Boolean {
        // Exactly 11 digits: a leading 1, a second digit from 3 to 9, then more digits. After 15
        // the third digit may be anything but 4, so 15012345678 passes and 15412345678 fails.
        var telRegex =
            "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(16[0-9])|(18[0-9])|(17[0-9])|(19[0-9]))\\d{8}$";
        return Pattern.compile(telRegex).matcher(mobile).matches();
    }
    fun maskPhone(phone: String): String {
        // Input that fails the mobile check is returned unchanged.
        if(!isMobileNumber(phone))
            return phone;
        // 13812345678 becomes 138****5678: the first three and last four digits are kept, the
        // middle four are replaced.
        val regex = "(\\d{3})\\d{4}(\\d{4})"
        val replace = "$1****$2"
        return phone.replace(Regex(regex), replace)
    }

    fun formatMoney(totalFee: Double): String {
        // The result always has two decimals and at least one integer digit, rounded HALF_EVEN by
        // DecimalFormat's default: 3.5 gives 3.50 and 0.125 gives 0.12. Symbols follow the default
        // locale, so the separator can be a comma.
        val fmt = DecimalFormat("######0.00")
        val a = fmt.format(totalFee).toString()
        return a
    }

    fun isChineseChar(c: Char): Boolean {
        // CJK punctuation, general punctuation and fullwidth forms count as Chinese too, so a
        // fullwidth comma returns true. An unassigned character yields a null block and returns
        // false.
        val ub : UnicodeBlock? = UnicodeBlock.of(c)
        return ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.GENERAL_PUNCTUATION || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
    }

    fun getSavedLanguage(): String {
        // Reads the stored language with an empty default; when nothing is stored, the device
        // locale's language code is used instead.
        val currentLanguage by PreferenceDelegate(MyApplication.instance, AppKeys.instance.getAppLanguage(), "")
        return if (isEmpty(currentLanguage)) TimeUtils.getLanguage(MyApplication.instance)
        else currentLanguage
    }

    @get:JvmName("savedLanguage")
    val savedLanguage: String
        get() = getSavedLanguage()

    fun getString(resId: Int): String = getString2(resId)

    fun getResString(resId: Int): String = getString2(resId)

    fun getColor(resId: Int): Int = getColor2(resId)

    fun getDimensionPixelSize(resId: Int): Int = getDimensionPixelSize2(resId)

    fun isValidAccessCode(accessCode: String?): Boolean = !isEmpty(accessCode)

    /**
     * 认证状态：0 未认证，1 审核中，2 已通过，3 未通过
     */
    fun getStateText(state: Int): String {
        return when (state) {
            0 -> getString2(R.string.view_noAudit)
            1 -> getString2(R.string.view_audit)
            2 -> getString2(R.string.view_auditPass)
            3 -> getString2(R.string.view_auditReject)
            else -> ""
        }
    }

    fun getStatusString(status: Int?): String {
        // Branches are checked top to bottom against the fetched codes, so if two codes were equal
        // the earlier branch wins. Null or unknown statuses show the "all" label.
        return getString2(
            when (status) {
                AppKeys.WideCodes.instance.getCode7() -> R.string.lost
                AppKeys.WideCodes.instance.getCode6() -> R.string.cancelled
                AppKeys.WideCodes.instance.getCode5() -> R.string.order_accepted
                AppKeys.WideCodes.instance.getCode4() -> R.string.keep_finished
                AppKeys.WideCodes.instance.getCode3() -> R.string.payed;
                AppKeys.WideCodes.instance.getCode2() -> R.string.not_paid;
                AppKeys.WideCodes.instance.getCode1() -> R.string.wait_for_accept;
                AppKeys.WideCodes.instance.getCode0() -> R.string.wait_for_dispatch;
                else -> R.string.all;
            }
        )
    }

    fun getTypeName(type: Int): String {
        return getString2(
            when (type) {
                1 -> R.string.abroad
                2 -> R.string.child
                3 -> R.string.fujian_urgent
                else -> R.string.un_select3
            }
        )

    }
}
