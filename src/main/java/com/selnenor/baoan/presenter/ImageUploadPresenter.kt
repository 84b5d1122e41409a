/*
 * Uploads a bitmap: it scales and compresses it with BitmapUtils, encodes the result as PNG bytes,
 * sends them through the upload-image model and reports the outcome to the ImageUploadView.
 */
package com.selnenor.baoan.presenter

import android.graphics.Bitmap
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ImageUploadView
import com.selnenor.baoan.api.BaseCallback
import com.selnenor.baoan.api.BeanFactory
import com.selnenor.baoan.base.BasePresenter
import com.selnenor.baoan.contract.ImageUploadContract
import com.selnenor.baoan.util.BitmapUtils
import java.io.ByteArrayOutputStream

class ImageUploadPresenter(view: ImageUploadView) : BasePresenter<ImageUploadView?>(view),ImageUploadContract{
    override fun uploadBitmap(bitmap: Bitmap) {

        val waitDialog = view?.showDialog(R.string.com_wait)

        val scaleAndCompress = BitmapUtils.scaleAndCompress(bitmap)
        val output = ByteArrayOutputStream()
        // The uploaded bytes come from the scaled copy, not from the bitmap that was passed in.
        scaleAndCompress.compress(Bitmap.CompressFormat.PNG, 100, output)
        BeanFactory.createUploadImageModel()
            .uploadImage(
                output.toByteArray(),
                object : BaseCallback<List<String>?>(this) {
                    override fun onFinish() {
                        // Both the scaled copy and the caller's bitmap are recycled here whatever
                        // the outcome, so the caller must not draw or reuse the passed bitmap
                        // after the upload finishes.
                        waitDialog?.dismiss()

                        if (!scaleAndCompress.isRecycled) {
                            scaleAndCompress.recycle()
                        }

                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    }

                    // The error is still shown the default way.
                    override fun onBusinessError(code: Int, message: String, data: String): Boolean {
                        view?.onUploadFailed()
                        return false
                    }

                    override fun onSuccess(strings: List<String>?) {
                        if (strings != null) {
                            // Only the first returned string reaches the view.
                            view?.onUploaded(strings[0])
                        }
                    }
                })
    }
}
