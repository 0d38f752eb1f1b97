/*
 * A bottom sheet for two-level picking: a left list of categories and a two-column grid of the
 * tags that belong to the chosen category. The caller fills the fields before showing it;
 * onCreateView calls initViews, which wires the buttons, sizes the left list, then runs
 * initCategoryList and initTagList. Picks are stored per category in selectedTags by toggleTag and
 * wiped by clearSelections. rebuildTagList copies them back onto the tag items each time the grid
 * is rebuilt. Confirm and close only dismiss, so the results are whatever selectedTags and the
 * item flags hold at that moment.
 */
package com.drarotec.hmapp.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.drarotec.hmapp.R
import unnamed.SelectableItem

/**
 * 两级选择
 */
class TwoLevelSelectBottomDialog<C, T> : BottomSheetDialogFragment() {
    /**
     * All four lateinit fields must be assigned before the view is created, because initViews and
     * the list setup read them at once. Otherwise the first read throws
     * UninitializedPropertyAccessException; a dialog rebuilt without a title closes instead.
     */
    lateinit var title: String
    /**
     * Item ids are compared with selectedCategory and used as keys into tagsByCategory and
     * selectedTags; the isSelected flags of these items are changed in place.
     */
    lateinit var categories: MutableList<SelectableItem<C>>
    /**
     * Keyed by category id; a category with no entry shows an empty grid.
     */
    lateinit var tagsByCategory: MutableMap<String, MutableList<SelectableItem<T>>>
    /**
     * Key is nullable because selectedCategory stays null when categories is empty; each value is
     * replaced whole on every toggle.
     */
    lateinit var selectedTags: HashMap<String?, List<SelectableItem<T>>>
    /**
     * Read by toggleTag to choose between flipping one tag and the single-choice path.
     */
    var multiSelect: Boolean = false // 是否支持多选
    /**
     * Id of the highlighted category, set by initCategoryList and by category clicks; it is the
     * lookup key for both maps.
     */
    var selectedCategory: String? = null

    lateinit var rvLeftList: RecyclerView
    /**
     * Assigned in initViews; rebuildTagList and toggleTag read it, so they may run only after the
     * view exists.
     */
    lateinit var rvRightList: RecyclerView

    @SuppressLint("NotifyDataSetChanged")
    private fun initViews(view: View) {
        val etSearch = view.findViewById<EditText>(R.id.et_search)
        rvLeftList = view.findViewById<RecyclerView>(R.id.rv_category_list)
        rvRightList = view.findViewById<RecyclerView>(R.id.rv_right_list)
        val tvConfirm = view.findViewById<TextView>(R.id.tv_confirm) // 完成
        val tvTitle = view.findViewById<TextView>(R.id.tv_dialog_title) // 标题
        val closeBtn = view.findViewById<ImageView>(R.id.iv_close)// 关闭
        val clearBtn = view.findViewById<TextView>(R.id.tv_clear_selected) // 清除
        tvTitle.text = title
        clearBtn.setOnClickListener {
            onClearClick(it)
        }
        closeBtn.setOnClickListener {
            onCloseClick(it)
        }
        tvConfirm.setOnClickListener {
            onConfirmClick(it)
        }
        // 高度动态设置为屏幕高度的60%
        val displayMetrics = requireContext().resources.displayMetrics
        val screenHeight = displayMetrics.heightPixels
        val params = rvLeftList.layoutParams
        // Only the left list gets a fixed height: on a 2000 px tall screen it becomes 1200 px.
        params.height = (screenHeight * 0.6).toInt()
        rvLeftList.layoutParams = params

        // 初始化UI
        initCategoryList(rvLeftList, rvRightList)
        initTagList(rvRightList)

    }

    // 确认事件
    private fun onConfirmClick(view: View) {
        // Nothing is saved here; toggleTag has already written each pick into selectedTags.
        this.dismiss()
    }

    // 关闭事件
    private fun onCloseClick(view: View) {
        this.dismiss()
    }

    // 清除事件
    private fun onClearClick(view: View) {
        this.clearSelections()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Expansion waits for show, when the sheet container is in place.
        dialog.setOnShowListener { di: DialogInterface ->
            expandBottomSheet(di)
        }

        val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
        // Safe call: if the container is not found, the background is left unchanged.
        bottomSheet?.setBackgroundResource(android.R.color.transparent)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.dialog_multi_tag_select, container, false)
        // Rebuilt by the system (rotation, process restore), the caller's fields are unset: close.
        if (!::title.isInitialized) {
            dismissAllowingStateLoss()
            return view
        }
        initViews(view)

        return view
    }

    /**
     * 展开 BottomSheetDialog 并禁止拖动
     */
    private fun expandBottomSheet(di: DialogInterface?) {
        // The cast holds because onCreateDialog returns a BottomSheetDialog.
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet)
            // Opened fully and made non-draggable, so a swipe cannot collapse or hide the sheet.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false
        }
    }

    /**
     * Binds the shared categories list itself, so flag changes made in the click handler show
     * after notifyDataSetChanged.
     */
    inner class CategoryAdapter(
        val dataList: List<SelectableItem<C>>,
        private val onItemClick: (SelectableItem<C>) -> Unit
    ) :
        RecyclerView.Adapter<CategoryAdapter.VH>() {
        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(R.id.tv_category_name)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_category_left, parent, false)
            )
        }


        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = dataList[position]

            holder.nameView.text = item.name
            // A selected row gets a white background and blue text; any other row is transparent,
            // with the text colour chosen by isEnabled.
            if (item.isSelected) {
                holder.nameView.setBackgroundResource(R.color.white)
                holder.nameView.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorMainBlue
                    )
                )
            } else {
                // 未选中时背景透明，文字颜色根据 enable 设置
                holder.nameView.setBackgroundResource(R.color.transparent)
                if (item.isEnabled) holder.nameView.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorTextCommon
                    )
                )
                else holder.nameView.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorText
                    )
                )
            }

            holder.itemView.setOnClickListener {
                onItemClick(item)
            }
        }

        override fun getItemCount(): Int = dataList.size

    }


    /**
     * Holds the list copy made by rebuildTagList; a tap on the name view reports the item to the
     * callback.
     */
    inner class TagAdapter(
        val dataList: List<SelectableItem<T>>, private val isMulti: Boolean,
        private val onTagClick: (SelectableItem<T>) -> Unit
    ) :
        RecyclerView.Adapter<TagAdapter.VH>() {

        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val nameView: TextView = itemView.findViewById(R.id.tv_tag_name)

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_tag_right, parent, false)
            return VH(view)
        }


        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = dataList[position]
            holder.nameView.text = item.name
            // Style follows the isSelected flag that rebuildTagList or toggleTag set just before
            // the bind.
            if (item.isSelected) {
                set2Selected(holder)
            } else {
                set2UnSelected(holder, item)
            }

            holder.nameView.setOnClickListener {
                onTagClick(item)
            }
        }

        override fun getItemCount(): Int = dataList.size

        private fun set2Selected(holder: VH) {
            holder.nameView.setBackgroundResource(R.drawable.shape_tran_blue_r10)
            holder.nameView.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorMainBlue
                )
            )
        }

        private fun set2UnSelected(holder: VH, t: SelectableItem<T>) {
            holder.nameView.setBackgroundResource(R.drawable.shape_grey_bg_r10)
            // 更新选中视觉状态
            holder.nameView.isSelected = false
            // 文字颜色根据 enable 设置
            if (t.isEnabled) holder.nameView.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorTextCommon
                )
            )
            else holder.nameView.setTextColor(
                ContextCompat.getColor(
                    holder.itemView.context,
                    R.color.colorText
                )
            )
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun initCategoryList(categoryListView: RecyclerView, rightListView: RecyclerView) {

        // On click, every category whose id equals the clicked one is marked and the rest are
        // cleared; then the whole left list is redrawn and the grid is rebuilt for the new key.
        val adapter = CategoryAdapter(categories) { selectedCategory ->
            // 更新选中状态
            this.selectedCategory = selectedCategory.id
            categories.forEach { c ->
                c.isSelected = c.id == this.selectedCategory
            }
            categoryListView.adapter?.notifyDataSetChanged()
            // 刷新右侧列表
            refreshTagList()
        }

        // 初始选中第一个
        if (categories.isNotEmpty()) {
            selectedCategory = categories.first().id
            categories.first().isSelected = true
        }

        categoryListView.layoutManager = LinearLayoutManager(context)

        categoryListView.adapter = adapter
    }

    fun initTagList(
        view: RecyclerView
    ) {
        view.layoutManager = GridLayoutManager(context, 2)
        rebuildTagList()
    }

    fun rebuildTagList() {
        // toMutableList gives a new list holding the same item objects, so flag changes still
        // reach the items stored in tagsByCategory.
        val data = tagsByCategory[selectedCategory]?.toMutableList() ?: mutableListOf()
        // 应用已选择状态
        val selectedSet = selectedTags[selectedCategory] ?: mutableListOf()
        data.forEach { tag ->
            tag.isSelected = selectedSet.any { it.id == tag.id }
        }
        // A new adapter is made on each rebuild, bound to this copy, so toggleTag works on the
        // list that is on screen.
        rvRightList.adapter = TagAdapter(data, multiSelect) { clickedTag ->
            onTagClicked(data, clickedTag)
        }
    }

    // 清除选中
    fun clearSelections() {
        // Clears the picks of every category, not just the current one; the rebuild then resets
        // the flags of the visible tags.
        selectedTags.clear()
        rebuildTagList()
    }

    // tag点击事件
    private fun onTagClicked(list: MutableList<SelectableItem<T>>, item: SelectableItem<T>) {
        toggleTag(list, item)

    }

    // 点击、切换事件
    @SuppressLint("NotifyDataSetChanged")
    fun toggleTag(
        list: MutableList<SelectableItem<T>>,
        item: SelectableItem<T>
    ) {

        // Multi-select flips only the tapped tag. Single-select clears the others first: with A
        // picked, tapping B leaves only B; tapping B again leaves none.
        if (multiSelect) {
            item.isSelected = !item.isSelected
        } else {
            // 单选：先取消其他，再切换当前
            list.forEach { tag -> if (tag.id != item.id) tag.isSelected = false }
            item.isSelected = !item.isSelected
        }

        // 更新 selectedTags（键是当前 fragment 的 selectedCategory）
        val key = selectedCategory
        // An empty list is stored when nothing is picked; the key is never removed here.
        val newSelected = list.filter { it.isSelected }.toMutableList()

        selectedTags[key] = newSelected

        // 通知适配器刷新选中样式
        rvRightList.adapter?.notifyDataSetChanged()
    }

    private fun refreshTagList() {
        rebuildTagList()
    }

}
