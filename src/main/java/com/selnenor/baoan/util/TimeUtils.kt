/*
 * Stateless helpers for the device language code, the zone offset in hours, and date and duration
 * text. Date formatters are built on every call with the default locale and time zone.
 */
package com.selnenor.baoan.util

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object TimeUtils {

    val instance: TimeUtils
        get() = this

    /**
     * 获取语言
     * zh：中文；en：英文
     */
    fun getLanguage(context: Context): String {
        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        val locale = configuration.locale
        // Returns only the language part, for example "zh" for zh_CN.
        return locale.language
    }

    fun getTimeZoneOffsetHours(): Int {
        val rightNow = Calendar.getInstance(Locale.getDefault())
        // ZONE_OFFSET is the raw offset without daylight saving, and integer division drops
        // fractions: +05:30 is 19800000 ms, which gives 5.
        val offset: Int = rightNow.get(Calendar.ZONE_OFFSET)
        val value = offset / 60 / 60 / 1000
        return value
    }

    /**
     * 将日期格式化成时间
     * @param date 日期
     * @return 时间
     */
    fun formatDateTime(date: Date): String {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm:ss")
        val time = sdf.format(date)
        return time
    }

    fun formatDate(date: Date, pattern: String): String {
        // Building a formatter per call keeps concurrent callers from sharing SimpleDateFormat's
        // mutable state.
        val sdf = SimpleDateFormat(pattern)
        val time = sdf.format(date)
        return time
    }

    // 将秒数格式化为 mm:ss
    fun formatDuration(t: Long): String {
        val min = t / 60
        val sec = t % 60
        // The input is in seconds, so 125 gives 02:05 and 45 gives 00:45. Minutes are not capped,
        // so 6000 gives 100:00.
        return if (t >= 60) "${if (min >= 10) min.toString() else "0$min"}:${if (sec >= 10) sec.toString() else "0$sec"}" else "00:${if (t >= 10) t.toString() else "0$t"}"
    }
}
