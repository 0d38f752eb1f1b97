package com.drarotec.hmapp.widget

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import unnamed.SelectableItem

/** A two-level picker that Android rebuilds (a configuration change) closes instead of crashing. */
@RunWith(RobolectricTestRunner::class)
class TwoLevelSelectBottomDialogTest {

    @Test
    fun aRebuiltPickerCloses() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        TwoLevelSelectBottomDialog<String, String>().apply {
            title = "标签"
            categories = mutableListOf<SelectableItem<String>>()
            tagsByCategory = mutableMapOf()
            selectedTags = HashMap()
        }.show(controller.get().supportFragmentManager, "tags")
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.get().supportFragmentManager.fragments.isEmpty())
    }
}
