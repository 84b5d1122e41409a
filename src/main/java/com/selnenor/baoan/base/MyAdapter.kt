/*
 * Base list adapter on BaseQuickAdapter. From init, it turns on the left slide-in load animation
 * for every subclass instance.
 */
package com.selnenor.baoan.base

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

abstract class MyAdapter<T>(layoutResId: Int) : BaseQuickAdapter<T, BaseViewHolder>(layoutResId) {

    init {
        initAnimation()
    }

    private fun initAnimation() {
        openLoadAnimation(BaseQuickAdapter.SLIDEIN_LEFT)
    }
}
