/*
 * Shows a bottom sheet in which the user picks one entry from a list, can narrow the list by typed
 * text, and gets the pick back through onConfirm. The caller sets the public fields first.
 * onCreateDialog makes the sheet open expanded and stop it from being dragged shut, and
 * onCreateView hands the inflated layout to setupViews. setupViews wraps each item in a SelectItem
 * that holds its label and a selected flag. It keeps the full list, plus displayItems, which the
 * adapter and the search watcher share. Taps change flags in displayItems, and the confirm button
 * reads the pick from there.
 */
package com.drarotec.hmapp.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drarotec.hmapp.R
import unnamed.SelectItem

class SearchableSelectBottomDialog<T> : BottomSheetDialogFragment() {

    var title: String = ""
    /**
     * items and labelProvider must be set before the view is created, or setupViews throws
     * UninitializedPropertyAccessException; a dialog rebuilt without items closes instead.
     */
    lateinit var items: List<T>
    /**
     * Matched against each item through isSelectedItem only while the list is built; later taps
     * never write back to this field.
     */
    var selected: T? = null
    var searchable: Boolean = false
    lateinit var labelProvider: (T) -> String
    /**
     * When null, the search falls back to a case-insensitive substring test on the label.
     */
    var matcher: ((T, String) -> Boolean)? = null
    /**
     * Called by the confirm button only when a shown entry is selected; the sheet closes either
     * way.
     */
    var onConfirm: ((T) -> Unit)? = null
    /**
     * The same list object is given to SelectAdapter, so the search code must clear and refill it
     * in place and never reassign it.
     */
    lateinit var displayItems: MutableList<SelectItem<T>>

    /**
     * Compares with equals, so a value equal to an item counts as selected, not just the same
     * instance.
     */
    fun isSelectedItem(selected: T, current: T): Boolean {
        return selected == current
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupViews(view: android.view.View) {
        val etSearch = view.findViewById<EditText>(R.id.et_search)
        val rvList = view.findViewById<RecyclerView>(R.id.rv_select_list)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm)
        val tvTitle = view.findViewById<TextView>(R.id.tv_dialog_title)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)


        // 设置标题
        tvTitle.text = title

        // 设置搜索可见性
        if (searchable) {
            etSearch.visibility = View.VISIBLE
        } else {
            etSearch.visibility = View.GONE
        }

        // 初始化数据展示
        val sourceItems = items
        // allItems keeps every entry in source order and is the base that each search filters.
        val allItems = sourceItems.map { item ->
            SelectItem(item, labelProvider(item), selected?.let { isSelectedItem(it, item) } ?: false)
        }.toMutableList()
        // A separate list that starts with the same entries; taps replace entries only here, not
        // in allItems.
        displayItems = allItems.toMutableList()

        val adapter = SelectAdapter(displayItems)
        rvList.layoutManager = LinearLayoutManager(context)

        // Sized before the adapter is attached, using the unfiltered count.
        adjustListHeight(rvList)

        rvList.adapter = adapter

        // 搜索监听
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input trims to empty and shows the whole list again.
                val keyword = s.toString().trim()
                // Copies the current pick into allItems before filtering; if no shown entry is
                // selected, allItems keeps its earlier flags.
                displayItems.find { it.selected }?.let { sel ->
                    allItems.replaceAll { it.copy(selected = it.item == sel.item) }
                }
                displayItems.clear()
                if (keyword.isEmpty()) {
                    displayItems.addAll(allItems)
                } else {
                    val filtered = allItems.filter {
                        // With no matcher, the keyword "ab" keeps labels such as "Tab" or "ABC".
                        matcher?.invoke(it.item, keyword) ?: it.label.contains(keyword, ignoreCase = true)
                    }
                    displayItems.addAll(filtered)
                }
                // Runs on every text change, so the height can jump between 40% and 60% as the
                // match count crosses five.
                adjustListHeight(rvList)
                adapter.notifyDataSetChanged()
            }
        })


        // 关闭按钮
        ivClose.setOnClickListener {
            dismiss()
        }

        // 确定按钮
        tvConfirm.setOnClickListener {
            // Only shown entries are checked, so a pick hidden by the current filter is not
            // confirmed.
            val selectedItem = displayItems.find { it.selected }
            if (selectedItem?.item != null) {
                onConfirm?.invoke(selectedItem.item)
            }
            dismiss()
        }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        // The cast means this only works with the BottomSheetDialog built in onCreateDialog; the
        // sheet container is found by the Material library's id.
        val bottomSheet = (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Runs from the show listener, when the sheet view exists, so it opens at full height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // 禁用下拉关闭
            behavior.isDraggable = false
        }
    }

    /**
     * On a screen 2000 pixels high, 3 shown entries give 800 px and 5 or more give 1200 px;
     * displayItems must already be set.
     */
    fun adjustListHeight(rvList: RecyclerView) {
        val screenHeight = requireContext().resources.displayMetrics.heightPixels
        val maxItems = 5

        // 设置 RecyclerView 高度
        val layoutParams = rvList.layoutParams
        if (displayItems.size < maxItems) {
            layoutParams.height = (screenHeight * 0.4).toInt()  // 小于 5 项时，占 40% 高度
        } else {
            layoutParams.height = (screenHeight * 0.6).toInt()  // 5 项及以上，占 60% 高度
        }
        rvList.layoutParams = layoutParams
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Passes the fragment's theme so the sheet takes the style given to this fragment.
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface)
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            // Clears the container background so only the inflated layout's own background is
            // seen.
            bottomSheet?.setBackgroundResource(android.R.color.transparent)
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_searchable_select, container, false)
        // Rebuilt by the system (rotation, process restore), the caller's fields are unset: close.
        if (!::items.isInitialized) {
            // Returns the inflated but unbound view, so creation still completes while the dialog
            // closes.
            dismissAllowingStateLoss()
            return view
        }
        setupViews(view)
        return view
    }

    // RecyclerView 适配器
    inner class SelectAdapter(
        private val data: MutableList<SelectItem<T>>
    ) : RecyclerView.Adapter<SelectAdapter.ViewHolder>() {

        inner class ViewHolder(itemView: android.view.View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(R.id.tv_item_name)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val itemView = android.view.LayoutInflater.from(parent.context)
                .inflate(R.layout.item_select, parent, false)
            return ViewHolder(itemView)
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // The click listener below captures this entry, and other rows are matched to it by
            // item value.
            val item = data[position]
            holder.nameView.text = item.label

            // 设置颜色
            if (item.selected) {
                holder.nameView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorMainBlue))
            } else {
                // Three colors: blue for the pick, and two others depending on the entry's
                // isSelectable flag.
                if (item.isSelectable) {
                    holder.nameView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorTextCommon))
                } else {
                    holder.nameView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.colorText))
                }
            }

            // 点击事件
            holder.itemView.setOnClickListener {
                if (item.isSelectable) {
                    // Only the entries in the current list are rewritten, and only one entry whose
                    // item equals the tapped one stays selected. allItems takes this selection over
                    // when the search changes, before the list is rebuilt from it.
                    data.replaceAll { it.copy(selected = it.item == item.item) }
                    // A full refresh is needed because any row's flag may have changed.
                    notifyDataSetChanged() // 刷新
                }
            }
        }

        /**
         * Follows the shared list, which the search code refills in place.
         */
        override fun getItemCount(): Int = data.size
    }

}
