/*
 * Adds a top offset of the given pixel spacing to every RecyclerView item, the first one included.
 * The other sides get no offset.
 */
package com.selnenor.baoan.widgets

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

class SpaceItemDecoration(private val spacing: Int):RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = spacing
    }
}
