/*
 * Lets the user attach two identity photos and submit a name and identity number through
 * RealNamePresenter. Tapping either photo frame stores its slot in picIndex, asks for the camera
 * permission and opens the image picker. The picked image goes to CropImageActivity, and the URL
 * it returns is routed by picIndex to showTitle or showPlate. Those methods keep the URL and load
 * it into the matching image view, and the save button sends both URLs with the two text fields.
 */
package com.selnenor.baoan.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.RxPermissions
import com.theartofdev.edmodo.cropper.CropImage
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.RealNameView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.RealNamePresenter
import kotlinx.android.synthetic.main.activity_base_auth.*

class BaseAuthActivity : BaseActivity<RealNamePresenter>(R.layout.activity_base_auth), RealNameView {

    // Slot the next cropped image fills: 0 for the U photo, any other value for the D photo. It is
    // set before the picker opens and read when the crop result comes back.
    private var picIndex:Int = 0
    // Both URLs stay empty until an image is shown, and are sent as they stand on save.
    private var upPicUrl:String = ""
    private var downPicUrl:String = ""

    // The picker only opens once CAMERA is granted. The slot is stored first, so it is in place
    // before the result arrives.
    private fun requestCameraPermission(index:Int) {
        picIndex = index
        RxPermissions(this).requestEach(Manifest.permission.CAMERA)
                .subscribe{ permission ->
                    if (permission.granted) {
                        CropImage.startPickImageActivity(this)
                    } else if (permission.shouldShowRequestPermissionRationale) {

                        // Denied, but the request can still be shown again later.
                        showToast(R.string.permission_camera)
                    } else {

                        // Denied with no further prompt allowed, so a different message is shown.
                        showToast(R.string.permission_camera_no)
                    }
                }
    }

    override fun showPlate(url: String) {
        downPicUrl = url
        Glide.with(this)
                .load(url).centerCrop()
                .into(iv_identityDPic)
    }

    override fun showTitle(url: String) {
        upPicUrl = url
        Glide.with(this)
                .load(url).centerCrop()
                .into(iv_identityUPic)
    }

    override fun showModel(name: String) {
        tv_trueName.setText(name)

    }

    override fun showAddress(identity: String) {
        tv_identity.setText(identity)
    }

    override fun showSaveText(text: String) {
        btn_save.text = text
    }

    override fun setLoading(loading: Boolean) {
        btn_save.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun showError(state: String) {
        tv_state.text = state
    }

    override fun createPresenter():RealNamePresenter =  RealNamePresenter(this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 200 is the request code of the image picker started above
        if (requestCode == 200) {
            if (Activity.RESULT_OK == resultCode) {
                // With no intent data the camera capture URI is used. If neither source yields a
                // URI the result is dropped.
                val resultUri = (if (data != null) CropImage.getPickImageResultUri(this, data) else CropImage.getCaptureImageOutputUri(this)) ?: return
                // The crop screen answers under cropImageCode, which is handled by the branch
                // below.
                startActivityForResult(
                        Intent(this, CropImageActivity::class.java)
                                .putExtra(AppKeys.Constant.URI, resultUri),
                        AppKeys.CodeSet.instance.cropImageCode)
            }
        } else if (requestCode == AppKeys.CodeSet.instance.cropImageCode && data != null) {
            // URL returned by CropImageActivity.onUploaded after the cropped bitmap is uploaded.
            val imgUrl = data.getStringExtra(AppKeys.Constant.PIC_URL)
            // For example, a tap on the U frame set picIndex to 0, so the URL goes to showTitle
            // and iv_identityUPic.
            if (picIndex == 0) {
                showTitle(imgUrl)
            } else {
                showPlate(imgUrl)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        toolBar.setTitle("")
        setSupportActionBar(toolBar)
        initToolbar()
        setToolbarTitle(R.string.real_name)

        flayout_identityUPicLayout.setOnClickListener {
            requestCameraPermission(0)
        }
        flayout_identityDPicLayout.setOnClickListener {
            requestCameraPermission(1)
        }
        btn_save.setOnClickListener {
            val model = tv_trueName.text.toString()
            val colorModel = tv_identity.text.toString()
            // Argument order is name, identity, then the D URL before the U URL.
            presenter.submitRealName(model,colorModel,downPicUrl,upPicUrl)
        }
        // Fills the fields through the RealNameView callbacks once the existing record loads.
        presenter.loadRealName()
    }
}
