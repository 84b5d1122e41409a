/*
 * Shows one image full screen from the url passed under AppKeys.Constant.url, and closes on a tap
 * or on back. Both exits use finishAfterTransition, so the shared-element animation started by the
 * opening screen plays in reverse.
 */
package com.selnenor.baoan.activity

import android.os.Bundle
import android.support.v4.app.ActivityCompat
import com.bumptech.glide.Glide
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.SeeImageView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.SeeImagePresenter
import kotlinx.android.synthetic.main.activity_pinch_image.*

class SeeImageActivity : BaseActivity<SeeImagePresenter>(R.layout.activity_pinch_image), SeeImageView {
    override fun createPresenter(): SeeImagePresenter? = SeeImagePresenter(this)
    private var imageUrl: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        imageUrl = intent.getStringExtra(AppKeys.Constant.url)
        pinchImageView.setOnClickListener {
            ActivityCompat.finishAfterTransition(this@SeeImageActivity)
        }
        Glide.with(this).load(imageUrl).into(pinchImageView)
    }

    override fun onBackPressed() {
        // Overrides the default finish so that back also plays the return transition.
        ActivityCompat.finishAfterTransition(this)
    }
}
