/*
 * Crops the image whose Uri arrives in the intent, uploads the cropped bitmap through
 * ImageUploadPresenter and returns the resulting URL to the caller. Tapping Done disables that
 * item, shows a loading dialog and starts an async crop. The completion listener dismisses the
 * dialog and either uploads the bitmap or falls back to onUploadFailed. On success the URL is set
 * as a RESULT_OK extra and the screen finishes.
 */
package com.selnenor.baoan.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ImageUploadView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.dialog.LoadingDialog
import com.selnenor.baoan.presenter.ImageUploadPresenter
import kotlinx.android.synthetic.main.activity_crop_image.*

class CropImageActivity : BaseActivity<ImageUploadPresenter>(R.layout.activity_crop_image), ImageUploadView {

    // Assigned in initData from the URI extra; reading it earlier throws.
    lateinit private var sourceUri: Uri
    private var loadingDialog: LoadingDialog? = null

    override fun createPresenter(): ImageUploadPresenter = ImageUploadPresenter(this)

    override fun onUploaded(url: String) {
        val intent = Intent()
        intent.putExtra(AppKeys.Constant.PIC_URL, url)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // The crop or the upload failed: the menu is made anew, with Done enabled again.
    override fun onUploadFailed() {
        invalidateOptionsMenu()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.crop_image, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == R.id.menu_done) {
            // Stops a second tap from starting another crop while one is running.
            item.isEnabled = false
            loadingDialog = showDialog(getString(R.string.loading))
            cropImageView.getCroppedImageAsync()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initData(savedInstanceState: Bundle?) {
        sourceUri = intent.getParcelableExtra(AppKeys.Constant.URI)
        toolBar.setTitle("")
        setSupportActionBar(toolBar)
        initToolbar()
        setToolbarTitle(R.string.crop_image)

        // optional pair of crop dimensions passed by the caller
        val sizes = intent.getIntArrayExtra(AppKeys.Constant.CROP_SIZE)
        // For example, [4, 3] fixes a 4:3 frame. A missing extra or fewer than two values keeps
        // the view's default ratio.
        if (sizes != null && sizes.size >= 2) {
            cropImageView.setAspectRatio(sizes[0], sizes[1])
        }
        cropImageView.setOnCropImageCompleteListener { _, result ->
            loadingDialog?.dismiss()
            val bitmap = result.bitmap
            // A crop with no bitmap is handled as a failure, so Done becomes usable again.
            if (bitmap == null) onUploadFailed() else presenter.uploadBitmap(bitmap)
        }

        // Loading starts only after the listener is set.
        cropImageView.setImageUriAsync(sourceUri)
    }
}
