/*
 * Receives bitmaps that Glide has finished loading and puts each non-null one into BitmapCache
 * under AppUtil.instance.cacheFilePath; a null bitmap is ignored.
 */
package com.selnenor.baoan.presenter

import android.graphics.Bitmap
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.BitmapCache

internal class BitmapTarget : SimpleTarget<Bitmap>() {

    override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>) {
        if (bitmap != null) {
            BitmapCache.instance.put(AppUtil.instance.cacheFilePath, bitmap)
        }
    }
}
