package com.selnenor.baoan.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v4.util.Pair
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.bigkoo.pickerview.TimePickerView
import com.tbruyelle.rxpermissions2.RxPermissions
import com.theartofdev.edmodo.cropper.CropImage
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.AuditListView
import com.selnenor.baoan.adapter.AuditAdapter
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.res.GetServerAudit
import com.selnenor.baoan.presenter.ServerAuditPresenter
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.TimeUtils
import com.selnenor.baoan.widgets.SpaceItemDecoration
import java.util.Calendar
import java.util.Date

/**
 * Lists certification items. With no AUTH_SID it starts a new application for the service in SID.
 * Otherwise it shows an existing audit.
 */
class AuthContentActivity : BaseActivity<ServerAuditPresenter>(R.layout.activity_auth_content), AuditListView, AuditAdapter.OnItemClickListener {
    private lateinit var mServiceSid: String
    private lateinit var mAuthSid: String
    override fun showEmpty() {
        // When there is nothing to show, the screen closes with RESULT_OK instead of a cancel
        // result.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showMessage(authText: String) {
        findViewById<View>(R.id.tv_auditText).let {
            it as TextView
            it.text = authText
        }
        findViewById<View>(R.id.tv_auditText).let {
            it.visibility = if (AppUtil.isEmpty(authText)) View.GONE else View.VISIBLE
        }
    }

    override fun createPresenter(): ServerAuditPresenter {
        return ServerAuditPresenter(this)
    }


    private lateinit var mMultipleItemAdapter: AuditAdapter

    private var authList: List<GetServerAudit>? = null

    override fun initData(savedInstanceState: Bundle?) {
        // Both extras are required. getStringExtra returns null when one is absent, and assigning
        // null to these non-null properties throws.
        mServiceSid = intent.getStringExtra(AppKeys.Constant.SID)
        mAuthSid = intent.getStringExtra(AppKeys.Constant.AUTH_SID)
        initToolbar()
        setToolbarTitle(R.string.certification)
        mMultipleItemAdapter = AuditAdapter(this).apply { setOnItemClickListener(this@AuthContentActivity) }
        (findViewById(R.id.recyclerView) as RecyclerView).layoutManager = LinearLayoutManager(this)
        (findViewById(R.id.recyclerView) as RecyclerView).addItemDecoration(SpaceItemDecoration(AppUtil.getDimensionPixelSize2(R.dimen.smallSpaceSize)))
        (findViewById(R.id.recyclerView) as RecyclerView).adapter = mMultipleItemAdapter
        // An empty auth sid means a new application, so the title comes from the SERVICE_NAME
        // extra. For an existing audit, the title arrives through showAuditStatus.
        if (AppUtil.isEmpty(mAuthSid)) {
            findViewById<View>(R.id.tv_title).let {
                it as TextView
                it.text = intent.getStringExtra(AppKeys.Constant.SERVICE_NAME)
            }
            presenter.loadServerAudits(mServiceSid)
        } else {
            presenter.loadAuditDetail(mAuthSid)
        }
        (findViewById(R.id.btn_save) as Button).setOnClickListener {
            // Edits from the picker and editor change the items in place, so the adapter's data
            // already holds them.
            presenter.submitAudits(mServiceSid, mMultipleItemAdapter.data)
        }
    }

    override fun showAuditStatus(name: String) {
        findViewById<View>(R.id.tv_title).let {
            it as TextView
            it.text = name
        }
    }

    override fun showReason(authState: String) {
        findViewById<View>(R.id.tv_state).let {
            it as TextView
            it.text = authState
        }
    }

    override fun showAuditList(result: List<GetServerAudit>) {
        authList = result
        mMultipleItemAdapter.setNewData(authList)
    }

    /**
     * The item being edited, set in onItemClick. If the activity is recreated it is null again,
     * and incoming results are then dropped.
     */
    private var currentAudit: GetServerAudit? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 200：选取图片后返回
        if (requestCode == 200) {
            if (Activity.RESULT_OK == resultCode) {
                // 以 Context 调用，避免匹配到 Activity 重载
                val resultUri = if (data != null) CropImage.getPickImageResultUri(this, data) else CropImage.getCaptureImageOutputUri(this as Context)
                resultUri?.let {
                    // The chosen image goes through CropImageActivity. Its result returns under
                    // code10 with the final URL.
                    startActivityForResult(Intent(this, CropImageActivity::class.java).putExtra(AppKeys.Constant.IMAGE_URI, it),
                            AppKeys.CodeSet.code10)
                }
            }
        } else if (requestCode == AppKeys.CodeSet.code10) {
            // This branch does not check resultCode. Any returned data with a URL overwrites the
            // content.
            if (data != null && currentAudit != null) {
                currentAudit!!.content = data.getStringExtra(AppKeys.Constant.URL)
                mMultipleItemAdapter.notifyDataSetChanged()
            }
        } else if (requestCode == AppKeys.CodeSet.code16) {
            if (Activity.RESULT_OK == resultCode && data != null) {
                val text = data.getStringExtra(AppKeys.Constant.DATA)
                // Type 2 items must parse as an Int. Null, empty or non-digit text shows a toast
                // and returns, leaving the content unchanged. The editor caps the input at 6
                // characters, so it cannot overflow.
                if (currentAudit != null && currentAudit!!.certifyType == 2) {
                    try {
                        Integer.parseInt(text)
                    } catch (e: Exception) {
                        showToast(R.string.numeric_only)
                        return
                    }

                }
                currentAudit?.let { it.content = text }
                mMultipleItemAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun setLoading(visible: Boolean) {
        findViewById<View>(R.id.btn_save).let {
            it.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /**
     * Items with an empty sid are read-only. Only a type 0 (image) item opens a preview, and every
     * other read-only tap does nothing.
     */
    override fun onItemClick(view: View, item: GetServerAudit?) {
        if (item == null) {
            return
        }
        if (AppUtil.isEmpty(item.sid)) {
            if (item.certifyType == 0) {
                val intent = Intent(this, SeeImageActivity::class.java).apply {
                    putExtra(AppKeys.Constant.URL, item.content)
                }
                val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                        Pair<View, String>(view, AppUtil.getString(R.string.picture)))
                ContextCompat.startActivity(this, intent, activityOptionsCompat.toBundle())
            }
            return
        }
        currentAudit = item
        val type = currentAudit?.certifyType
        // Type 3 is a date. Type 2 is numeric text of at most 6 characters. Type 1 is free text of
        // at most 100 characters. Type 0 is a photo that needs the camera permission. Other types
        // are ignored.
        if (type != null && type == 3) {
            showDatePicker()
        } else if (type != null && type == 2) {
            Intent(this, TextEditActivity::class.java)
                    .putExtra(AppKeys.Constant.DATA, currentAudit?.content)
                    .putExtra(AppKeys.Constant.MAX_LENGTH, 6)
                    .putExtra(AppKeys.Constant.EDIT_TITLE, currentAudit?.name)
                    .putExtra(AppKeys.Constant.INPUT_TYPE, 2)
                    .let {
                        startActivityForResult(it, AppKeys.CodeSet.code16)
                    }
        } else if (type != null && type == 1) {
            Intent(this, TextEditActivity::class.java)
                    .putExtra(AppKeys.Constant.DATA, currentAudit?.content)
                    .putExtra(AppKeys.Constant.MAX_LENGTH, 100)
                    .putExtra(AppKeys.Constant.EDIT_TITLE, currentAudit?.name)
                    .putExtra(AppKeys.Constant.INPUT_TYPE, 1)
                    .let {
                        startActivityForResult(it, AppKeys.CodeSet.code16)
                    }
        } else if (type != null && type == 0) {
            // The camera permission is requested before every capture. Denial only shows a toast,
            // and currentAudit stays set.
            RxPermissions(this).requestEach(Manifest.permission.CAMERA)
                    .subscribe {
                        if (it.granted) {
                            CropImage.startPickImageActivity(this)
                        } else if (it.shouldShowRequestPermissionRationale) {
                            showToast(R.string.do_not_close_the_camera_permissions_and_again)
                        } else {
                            showToast(R.string.to_open_the_camera_permission)
                        }
                    }
        }
    }

    /**
     * 选择日期
     */
    private fun showDatePicker() {
        val bookInPicker = TimePickerView.Builder(this, object : TimePickerView.OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                // Stored as zero-padded year/month/day, for example month 3, day 5 ends in
                // "/03/05".
                val dateFormat = TimeUtils.formatDate(date, "yyyy/MM/dd")
                if (currentAudit != null) {
                    currentAudit!!.content = dateFormat
                }
                // The whole list is redrawn because the item was changed in place.
                mMultipleItemAdapter.notifyDataSetChanged()
            }
        })
        //时间范围
        val startDate = Calendar.getInstance();
        // Selectable range is from 60 years ago up to today, for example year Y-60 through year Y
        // on the same month and day.
        startDate.add(Calendar.YEAR, -60)
        val endDate = Calendar.getInstance();
        bookInPicker.setDate(startDate)
        bookInPicker.setRangDate(startDate, endDate)
        //只显示年月日
        bookInPicker.setType(booleanArrayOf(true, true, true, false, false, false))
        TimePickerView(bookInPicker).show()
    }
}
