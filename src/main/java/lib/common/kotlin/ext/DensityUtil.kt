package lib.common.kotlin.ext

import android.content.Context

object DensityUtil {

    /** Converts dp to whole pixels for the screen's density, rounding to the nearest pixel. */
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
