/*
 * Base for screens that pairs an activity with its presenter. onCreate registers the activity in
 * ActivityStack, sets the constructor's layout, gets the presenter from the subclass and then
 * calls initData. onDestroy undoes the first steps by removing the activity from the stack and
 * detaching the presenter. Through BaseView it shows loading dialogs and long toasts and exposes
 * itself as hostContext.
 */
package com.selnenor.baoan.base

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.widget.TextView
import android.widget.Toast
import com.selnenor.baoan.R
import com.selnenor.baoan.dialog.LoadingDialog
import com.selnenor.baoan.util.ActivityStack

abstract class BaseActivity<out T : BasePresenter<*>>(private val layoutId: Int) : AppCompatActivity(), BaseView {

    lateinit var presenter: @UnsafeVariance T

    override val hostContext: Context get() = this

    open fun showDialog(text: String): LoadingDialog {
        return LoadingDialog(this).apply {
            setMessage(text)
            show()
        }
    }

    /**
     * resId must not be null. The string is resolved and passed to the String overload, so
     * overriding that overload changes both.
     */
    override fun showDialog(resId: Int?): LoadingDialog = showDialog(getString(resId!!))

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show()
    }

    override fun showToast(resId: Int) {
        Toast.makeText(this, resId, Toast.LENGTH_LONG).show()
    }

    open fun initToolbar() {
        findViewById<Toolbar>(R.id.toolBar).setNavigationIcon(R.drawable.back)
        findViewById<Toolbar>(R.id.toolBar).setNavigationOnClickListener { finish() }
    }

    open fun setToolbarTitle(resId: Int) {
        findViewById<TextView>(R.id.toolbarTitle).setText(resId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().push(this)
        setContentView(layoutId)
        // This is assigned before initData, so subclasses can use presenter there. A null return
        // from createPresenter throws here.
        presenter = createPresenter()!!
        initData(savedInstanceState)
    }

    abstract fun createPresenter(): T?

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onDestroy() {
        ActivityStack.getInstance().remove(this)
        presenter.detachView()
        super.onDestroy()
    }
}
