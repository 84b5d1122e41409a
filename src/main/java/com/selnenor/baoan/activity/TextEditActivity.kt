/*
 * Lets the user edit one string and hands it back to the caller as the activity result. initData
 * reads the title, starting text, length limit and input type from the launching intent, then
 * fills the toolbar, the field and a "count/limit" counter. It then attaches a watcher that keeps
 * the counter current and trims input past the limit. The save menu item puts the current text
 * under the content key, sets RESULT_OK and finishes.
 */
package com.selnenor.baoan.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import com.selnenor.baoan.Constant
import com.selnenor.baoan.R
import com.selnenor.baoan.activity.view.TextEditView
import com.selnenor.baoan.base.BaseActivity
import com.selnenor.baoan.presenter.TextEditPresenter
import com.selnenor.baoan.util.AppUtil
import kotlinx.android.synthetic.main.activity_text_edit.*

class TextEditActivity : BaseActivity<TextEditPresenter>(R.layout.activity_text_edit), TextEditView {

    private var titleText: String? = null

    private var initialContent: String? = null

    // Read from the intent with a default of 20, so after initData it holds a number even when the
    // caller passes none.
    private var maxLength: Int? = null

    // Only TYPE_CLASS_NUMBER changes the field; any other value leaves the layout's own input type
    // and line mode in place.
    private var inputType = InputType.TYPE_CLASS_TEXT

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_text, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.op_save) {
            // Whatever is in the field is returned, trimmed to at most maxLength characters by the
            // watcher below.
            val text = et_content.text.toString()
            val intent = Intent()
            intent.putExtra(Constant.contentKey, text)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Every item, save included, is also passed on to the superclass handler.
        return super.onOptionsItemSelected(item)
    }

    override fun initData(savedInstanceState: Bundle?) {

        (toolBar as Toolbar).title = ""
        setSupportActionBar(toolBar)
        setToolbarTitle(R.string.save)
        initToolbar()

        titleText = intent.getStringExtra(Constant.titleKey)
        // With no title extra, the toolbar keeps the save string set just above.
        if (!AppUtil.instance.isEmpty(titleText)) {
            toolbarTitle.text = titleText
        }

        initialContent = intent.getStringExtra(Constant.contentKey)
        maxLength = intent.getIntExtra(Constant.maxLenKey, 20)

        inputType = intent.getIntExtra(Constant.inputTypeKey, InputType.TYPE_CLASS_TEXT)

        if (inputType == InputType.TYPE_CLASS_NUMBER) {
            et_content.setSingleLine()
            et_content.inputType = inputType
        }

        // Example: no starting content and the default limit give "0/20". The watcher is attached
        // after setText, so the starting text is shown as given and is not trimmed here.
        tv_maxLen.text = "${initialContent?.length ?: 0}/${maxLength}"
        et_content.setText(initialContent)

        et_content.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Calling setText here re-enters this listener once, with the text already at the
            // limit, so a paste past the limit is cut to it in one pass.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Example with a limit of 20: typing a 21st character first shows "21/20", then
                // the trim below sets the text again and the re-entrant call shows "20/20".
                tv_maxLen.text = "${s?.length}/$maxLength"

                // Over the limit: cut the text to the limit and keep the cursor at the end
                maxLength?.also {
                    if (s != null && s.length > it) {
                        et_content.setText(s.subSequence(0, it).toString())
                        et_content.setSelection(it)
                    }
                }
            }
        })
    }

    override fun createPresenter(): TextEditPresenter {
        return TextEditPresenter(this)
    }
}
