/*
 * Shows and edits a user profile: avatar, nickname, signature, gender and birthday.
 * UserInfoPresenter fills the form through the show methods after loadUserInfo, and reads it back
 * through the get methods when the save button calls its saveUserInfo. Edits come from two
 * sources. Child screens started for a result cover the image chooser, then the crop screen, and a
 * text editor for the nickname and the signature. The gender and birthday pickers cover the rest.
 * Each edit lands either in a view or in the sex or pictureUrl field. The saveUserInfo callback
 * pushes the head picture into NameHolder and broadcasts the change.
 */
package com.selnenor.baoan.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.bumptech.glide.Glide
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.theartofdev.edmodo.cropper.CropImage
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.NameHolder
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.ProfileView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.req.SetUserInfoReqBean
import com.selnenor.baoan.presenter.UserInfoPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.TimeUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_personal_info.*
import lib.common.kotlin.ext.ActivityNavigator
import java.util.Calendar

/**
 * The presenter reads and fills this form through the ProfileView methods below.
 */
class PersonalInfoActivity : BaseActivity<UserInfoPresenter>(R.layout.activity_personal_info), ProfileView {
    override fun getSign(): String {
        return tv_sign.text.toString()
    }

    override fun getBirthday(): String {
        return tv_birthday.text.toString()
    }

    override fun showSign(sign: String) {
        tv_sign.text = sign
    }

    override fun showBirthday(birthday: String) {
        tv_birthday.text = birthday
    }

    private var birthdayPicker: TimePickerView? = null
    private var sexPicker: OptionsPickerView<String>? = null
    /**
     * Null until showAvatar or a crop result sets it. Both getAvatarUrl and the avatar tap read
     * it, and the tap does nothing while it is empty.
     */
    private var pictureUrl:String? = null

    override fun showGender(gender: Int) {
        // Kept so getSex can report it. Any code other than AppKeys.ZeroCode.code0 is shown as
        // girl.
        sex = gender
        tv_sex.text = AppUtil.getString2(if (gender == AppKeys.ZeroCode.code0) R.string.boy else R.string.girl)
    }

    override fun getNickname(): String {
        return tv_userName.text.toString()
    }

    override fun showAvatar(url: String) {
        // Stored so getAvatarUrl can return it and a tap on the avatar can open the full image.
        pictureUrl = url
        Glide.with(this).load(url).error(R.drawable.default_personal_icon).into(civ_headPicture)
    }

    /**
     * Routes results by request code. The image chooser's result leads to the crop screen. The
     * crop screen returns under code10, the nickname editor under code11 and the signature editor
     * under code12. The crop branch acts on any returned data, while the editor branches need
     * RESULT_OK and data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                // without result data the picture was taken with the camera
                val uri: Uri? = if (data != null) CropImage.getPickImageResultUri(this, data)
                else CropImage.getCaptureImageOutputUri(this)
                if (uri != null) {
                    // Sends the picked image on to the crop screen and asks for a 1:1 aspect
                    // ratio. The crop result comes back under code10.
                    val intent = Intent(this@PersonalInfoActivity, CropImageActivity::class.java)
                    intent.putExtra(AppKeys.Constant.uri, uri)
                    intent.putExtra(AppKeys.Constant.aspectRatio, intArrayOf(1, 1))
                    startActivityForResult(intent, AppKeys.CodeSet.code10)
                }
            }
        } else if (requestCode == AppKeys.CodeSet.code10) {
            data?.let {
                // The crop screen returns a url string, which replaces pictureUrl so the next save
                // and the full-image view use the new picture.
                pictureUrl = it.getStringExtra(AppKeys.Constant.url)
                Glide.with(this).load(pictureUrl).into(civ_headPicture)
            }
        } else if (requestCode == AppKeys.CodeSet.code11) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The editor hands back the edited text under the same data key it was given. The
                // text goes straight into the view, where getNickname reads it on save.
                val result = data.getStringExtra(AppKeys.Constant.data)
                tv_userName.text = result
            }
        } else if (requestCode == AppKeys.CodeSet.code12) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val result = data.getStringExtra(AppKeys.Constant.data)
                tv_sign.text = result
            }
        }
    }

    override fun getSex(): Int? {
        // Stays null until it is loaded or picked.
        return sex
    }

    override fun getAvatarUrl(): String? {
        return pictureUrl
    }

    override fun showNickname(name: String) {
        tv_userName.text = name
    }

    private fun initBirthdayPicker() {
        // A picked date is written to the view as yyyy/MM/dd, for example 1990/05/01, and
        // getBirthday later returns that text as is.
        val pvTime = TimePickerView.Builder(this, TimePickerView.OnTimeSelectListener { date, _ ->
            showBirthday(TimeUtils.formatDate(date, "yyyy/MM/dd"))
        })
        // selectable range: from 60 years ago until today
        val aliveDate = Calendar.getInstance()
        aliveDate.add(Calendar.YEAR, -60)
        val endDate = Calendar.getInstance()
        // The picker opens on the earliest allowed day, 60 years before today, and cannot go past
        // today.
        pvTime.setDate(aliveDate)
        pvTime.setRangDate(aliveDate, endDate)

        // Shows only the year, month and day columns, so hour, minute and second are hidden.
        pvTime.setType(booleanArrayOf(true, true, true, false, false, false))
        birthdayPicker = TimePickerView(pvTime)
    }

    private var sex: Int? = null

    private fun initSexPicker() {
        val pvOptions = OptionsPickerView.Builder(this, OptionsPickerView.OnOptionsSelectListener { options1, _, _, _ ->
            sex = options1
            // The chosen index follows the list order below: 0 for the boy entry, 1 for girl. It
            // is stored and passed to showGender as the gender code, where it is compared with
            // AppKeys.ZeroCode.code0.
            showGender(options1)
        })
        sexPicker = OptionsPickerView(pvOptions)
        sexPicker?.setPicker(listOf(AppUtil.getString2(R.string.boy), AppUtil.getString2(R.string.girl)))
    }

    override fun saveUserInfo(userInfoBean: SetUserInfoReqBean) {
        // Stores the saved head picture in the shared NameHolder instance, then broadcasts
        // updateUserInfoAction to receivers registered for that action.
        NameHolder.instance.headPic = userInfoBean.Headpic
        sendBroadcast(Intent(AppKeys.BroadcastActions.updateUserInfoAction))
    }

    override fun createPresenter(): UserInfoPresenter? = UserInfoPresenter(this)

    override fun initData(savedInstanceState: Bundle?) {
        initToolbar()
        setToolbarTitle(R.string.personal_info)

        NameHolder.instance.nameBean?.let {
            tv_baseAuth.text = AppUtil.getStateText(it.state)
        }
        tv_modifyHeadPic.setOnClickListener {
            // requestEach emits one result for the camera permission. If granted, the image
            // chooser opens. A plain denial shows one hint, and a denial with never-ask-again
            // shows the other.
            RxPermissions(this)
                .requestEach(Manifest.permission.CAMERA)
                .subscribe(object : Consumer<Permission> {
                    override fun accept(permission: Permission) {
                        if (permission.granted) {
                            CropImage.startPickImageActivity(this@PersonalInfoActivity)
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showToast(R.string.unauthorized_cameras1)
                        } else {
                            showToast(R.string.unauthorized_cameras2)
                        }
                    }
                })
        }

        // Both pickers are built before their rows can be tapped. The taps call show through ?.,
        // so an unbuilt picker would do nothing.
        initSexPicker()
        initBirthdayPicker()
        civ_headPicture.setOnClickListener {
            if (!AppUtil.isEmpty(pictureUrl)) {
                val intent = Intent(this, SeeImageActivity::class.java)
                intent.putExtra(AppKeys.Constant.url, pictureUrl)
                // Shares the avatar view as a transition element named by R.string.pic, so the
                // image animates into SeeImageActivity and back when that screen finishes after
                // the transition.
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, android.support.v4.util.Pair(it, AppUtil.getString2(R.string.pic)))
                ContextCompat.startActivity(this@PersonalInfoActivity, intent, options.toBundle())
            }
        }
        ll_userName.setOnClickListener {
            val intent = Intent(this@PersonalInfoActivity, TextEditActivity::class.java)
            intent.putExtra(AppKeys.Constant.data, tv_userName.text.toString())
            // Caps the nickname at 12 characters, and the result returns in onActivityResult under
            // code11.
            intent.putExtra(AppKeys.Constant.maxLen, 12)
            intent.putExtra(AppKeys.Constant.title, AppUtil.getString2(R.string.nickname))
            intent.putExtra(AppKeys.Constant.type, 1)
            startActivityForResult(intent, AppKeys.CodeSet.code11)
        }

        ll_sign.setOnClickListener {
            val intent = Intent(this, TextEditActivity::class.java)
            intent.putExtra(AppKeys.Constant.data, tv_sign.text.toString())
            // Caps the signature at 32 characters, and the result returns under code12.
            intent.putExtra(AppKeys.Constant.maxLen, 32)
            intent.putExtra(AppKeys.Constant.title, AppUtil.getString2(R.string.personal_sign))
            intent.putExtra(AppKeys.Constant.type, 1)
            startActivityForResult(intent, AppKeys.CodeSet.code12)
        }

        ll_sex.setOnClickListener {
            sexPicker?.show()
        }

        ll_birthday.setOnClickListener {
            birthdayPicker?.show()
        }

        ll_serviceAuth.setOnClickListener {
            ActivityNavigator.startActivity(this, ServiceAuthActivity::class.java)
        }

        ll_baseAuth.setOnClickListener {
            ActivityNavigator.startActivity(this, BaseAuthActivity::class.java)
        }

        btn_save.setOnClickListener { presenter.saveUserInfo() }
        // Requests the profile after the pickers and listeners are set up. The presenter then
        // fills the form through the show methods.
        presenter.loadUserInfo()
    }
}
