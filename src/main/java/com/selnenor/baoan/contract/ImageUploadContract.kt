/*
 * Declares the single operation of uploading a Bitmap, for implementers to supply.
 */
package com.selnenor.baoan.contract

import android.graphics.Bitmap

interface ImageUploadContract {
    fun uploadBitmap(bitmap: Bitmap)
}
