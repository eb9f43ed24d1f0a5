/*
 * This Robolectric test lays out a three-item vertical list that uses SpaceItemDecoration and
 * checks the spacing from the children's top edges.
 */
package com.midaza.shortvideo.greathit

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class SpaceItemDecorationTest {
    @Test
    fun gapBelowEachItemAndAboveTheFirst() {
        val context = RuntimeEnvironment.getApplication()
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.addItemDecoration(SpaceItemDecoration())
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(100, 10) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun getItemCount() = 3
        }
        // Calling layout directly places the children without a window. Expected tops: the first
        // item sits at 20, and each later top is the previous top plus 10 of item plus 20 of gap,
        // so 20+10+20=50, then 50+10+20=80.
        list.layout(0, 0, 100, 500)
        // Items are 10px high; 20dp is 20px at density 1.
        assertEquals(listOf(20, 50, 80), (0..2).map { list.getChildAt(it).top })
    }
}
