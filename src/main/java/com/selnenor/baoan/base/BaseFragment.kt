/*
 * Fragment counterpart of the activity base. onAttach stores the Context that hostContext, dialogs
 * and toasts read. onCreateView inflates the constructor's layout into rootView and creates the
 * presenter. onViewCreated then calls initData, so both are ready there. onDestroy detaches the
 * presenter.
 */
package com.selnenor.baoan.base

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.selnenor.baoan.dialog.LoadingDialog

abstract class BaseFragment<out T : BasePresenter<*>>(private val layoutId: Int) : Fragment(), BaseView {

    lateinit var rootView: View
    lateinit var presenter: @UnsafeVariance T
    lateinit var mContext: Context

    override val hostContext: Context get() = mContext

    override fun showDialog(resId: Int?): LoadingDialog {
        return LoadingDialog(mContext).apply {
            setMessage(getString(resId!!))
            show()
        }
    }

    override fun showToast(text: String) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show()
    }

    override fun showToast(resId: Int) {
        Toast.makeText(mContext, resId, Toast.LENGTH_LONG).show()
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // This must run before any dialog, toast or hostContext use, since they all read mContext.
        this.mContext = context!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(layoutId, container, false)!!
        presenter = createPresenter()
        return rootView
    }

    abstract fun createPresenter(): T

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData(savedInstanceState)
    }

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
