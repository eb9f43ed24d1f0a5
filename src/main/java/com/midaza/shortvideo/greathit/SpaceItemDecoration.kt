/*
 * Pads RecyclerView items: every item gets a bottom gap, and the item at layout position 0 also
 * gets the same gap on top.
 */
package com.midaza.shortvideo.greathit

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration : RecyclerView.ItemDecoration() {

    /**
     * Computed once per decoration from the system density and rounded to nearest, so 20 dp at
     * density 2.625 becomes 52.5 + 0.5 = 53 px.
     */
    private var space = dpToPx(20f)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // 设置每个item底部的间距
        outRect.bottom = space

        // 如果是第一项，再设置顶部的间距
        if (parent.getChildLayoutPosition(view) == 0) {
            outRect.top = space
        }
    }
    fun dpToPx(dp: Float): Int {
        // 获取屏幕密度
        val density = Resources.getSystem().displayMetrics.density
        // 计算对应的像素值，并进行四舍五入
        return (dp * density + 0.5f).toInt()
    }
}
