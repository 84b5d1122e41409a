package com.selnenor.baoan.util

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/** Keeps bitmaps as PNG files, e.g. the splash picture that WelcomeActivity shows on the next start. */
object BitmapCache {

    val instance: BitmapCache
        get() = this

    fun put(path: String, bitmap: Bitmap) {
        val file = File(path)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
