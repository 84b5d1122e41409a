/*
 * Lets the user pick an app language from presenter.languages and save it. Taps only change the
 * in-memory currLanguage and move the check mark. The save menu item hands that value to the
 * presenter, and confirmExit then applies the locale, stores it and restarts at MainActivity. The
 * stored preference is written only in confirmExit.
 */
package com.selnenor.baoan.activity

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.Menu
import android.view.MenuItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selnenor.baoan.AppKeys
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.MultilingualView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.beans.MultilingualBean
import com.selnenor.baoan.presenter.LanguagePresenter
import com.selnenor.baoan.util.ActivityStack
import com.selnenor.baoan.util.AppUtil
import com.selnenor.baoan.util.LocaleUtils
import com.selnenor.baoan.widgets.SpaceItemDecoration
import kotlinx.android.synthetic.main.activity_multilingual.*
import lib.common.kotlin.ext.ActivityNavigator
import lib.common.kotlin.ext.PreferenceDelegate

class MultilingualActivity : BaseActivity<LanguagePresenter>(R.layout.activity_multilingual), MultilingualView {

    /**
     * Preference-backed language, read once in initData and written only in confirmExit.
     */
    private var mCurrLanguage: String by PreferenceDelegate(this, AppKeys.appLanguage, "")

    private lateinit var mAdapter: BaseQuickAdapter<MultilingualBean, BaseViewHolder>
    /**
     * The selection shown in the list; it can differ from the stored language until confirmExit
     * runs.
     */
    private var currLanguage: String = ""

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.menu_save) {
            presenter.switchLanguage(currLanguage)
        }
        // Calls super for every item, so items other than save keep the default handling.
        return super.onOptionsItemSelected(item)
    }

    override fun confirmExit() {
        // The locale is set before the preference is stored and MainActivity is started, so the
        // new activity is created after the switch.
        LocaleUtils.setLocale(this, currLanguage)
        mCurrLanguage = currLanguage
        showToast(R.string.toast_switchSuccess)
        ActivityStack.getInstance().finishAll()
        ActivityNavigator.startActivity(this, MainActivity::class.java)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The toolbar's own title is emptied before it becomes the action bar, and the visible
        // title comes from setToolbarTitle.
        toolBar.title = ""
        setSupportActionBar(toolBar)
        setToolbarTitle(R.string.mine_multilingual)
        initToolbar()
        currLanguage = mCurrLanguage
        // 适配器
        mAdapter = object : BaseQuickAdapter<MultilingualBean, BaseViewHolder>(R.layout.adapter_item_multilingual, presenter.languages) {
            override fun convert(helper: BaseViewHolder?, item: MultilingualBean) {
                helper?.setText(R.id.tv_language, item.name)
                    ?.setImageResource(R.id.iv_icon, if (currLanguage == item.language) R.drawable.ic_check else 0)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(SpaceItemDecoration(AppUtil.getDimensionPixelSize2(R.dimen.item_spacing_small)))
        recyclerView.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            currLanguage = mAdapter.getItem(position)?.language!!
            // Redraws every row so that the check mark moves from the old choice to the new one.
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun createPresenter(): LanguagePresenter = LanguagePresenter(this)
}
