/*
 * Displays one FAQ entry passed in through the launching intent, showing its title and content.
 * Both answer buttons simply close the screen, and the presenter is an empty one with no loading
 * work.
 */
package com.selnenor.baoan.activity

import android.os.Bundle
import android.os.Parcelable
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.FAQDetailView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.result.GetFaqBean
import com.selnenor.baoan.presenter.EmptyViewPresenter
import kotlinx.android.synthetic.main.activity_faqdetail.*

class FAQDetailActivity : BaseActivity<EmptyViewPresenter>(R.layout.activity_faqdetail), FAQDetailView {
    private lateinit var mFaqBean: GetFaqBean

    override fun initData(savedInstanceState: Bundle?) {
        // The extra under dataKey must be present and be a GetFaqBean; a missing or different
        // extra makes this cast throw before anything is shown.
        mFaqBean = intent.getParcelableExtra<Parcelable>(AppKeys.instance.dataKey()) as GetFaqBean
        initToolbar()
        setToolbarTitle(R.string.faq)
        tv_title.text = mFaqBean.title
        tv_content.text = mFaqBean.content
        // Resolved and unsolved take the same action here: each just finishes the activity.
        btn_resolved.setOnClickListener {
            finish()
        }
        btn_unsolved.setOnClickListener {
            finish()
        }
    }

    override fun createPresenter(): EmptyViewPresenter {
        return EmptyViewPresenter(this)
    }

}
