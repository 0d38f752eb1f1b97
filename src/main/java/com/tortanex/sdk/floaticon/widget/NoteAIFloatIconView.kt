/*
 * Shows a floating recording widget that switches between a small collapsed icon and a wider
 * expanded panel with the item's status, elapsed time and customer nickname. Clicks are forwarded
 * to an optional OnFloatIconClickListener. setFlashItem is the main entry: it stores the item,
 * then calls setStatus, setTimeValue and setContent to refresh the views. mIsExpanding guards
 * expand and collapse so repeated calls do nothing. showExpand and showCollapse set the same state
 * at once, without animation.
 */
package com.tortanex.sdk.floaticon.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.tortanex.sdk.base.bean.HMFlashItem
import com.tortanex.sdk.base.ext.load
import com.tortanex.sdk.base.util.DateUtil
import com.tortanex.sdk.floaticon.R
import com.tortanex.sdk.floaticon.easyfloat.timer.TimerUtils
import com.tortanex.sdk.floaticon.easyfloat.utils.DisplayUtils
import com.tortanex.sdk.record.constant.Constant
import org.libpag.PAGView

/**
 * description: 真实家写笔记浮窗菜单 view
 */

class NoteAIFloatIconView : ConstraintLayout {

    lateinit var collapseView: PAGView

    lateinit var flCollapseView: FrameLayout

    lateinit var ivCollapseStatus: ImageView

    lateinit var pagViewStatus: PAGView

    lateinit var ivStatusNormal: ImageView

    lateinit var ivStop: ImageView

    lateinit var ivPauseResume: ImageView

    lateinit var ivCollapseBtn: ImageView

    lateinit var expandView: LinearLayout

    lateinit var tvContent: TextView

    lateinit var tvTime: TextView

    lateinit var tvToDetail: TextView

    lateinit var llControl: LinearLayout

    lateinit var tvComplete: TextView

    private var listener: OnFloatIconClickListener? = null

    private var flashItem: HMFlashItem? = null

    /**
     * True after expand or showExpand, false after collapse or showCollapse. It is set before the
     * animation starts, so collapse can interrupt an expand that is still running.
     */
    private var mIsExpanding = false

    /**
     * Pixel sizes from initData (318dp and 48dp), used as translationX distances in expand and
     * collapse.
     */
    var expandWidth = 0

    var collapseWidth = 0

    private var screenWidth = 0

    constructor(context: Context) : this(context, null)
    /**
     * The one-argument constructor passes null attrs here, so both paths inflate the layout and
     * bind the views exactly once.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        // Inflating with this as the root attaches the layout's children to this ConstraintLayout,
        // so the returned view is this and the lookups search its children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_note_ai_float, this)
        collapseView = view.findViewById(R.id.collapseView)
        flCollapseView = view.findViewById(R.id.flCollapseView)
        ivCollapseStatus = view.findViewById(R.id.ivCollapseStatus)
        pagViewStatus = view.findViewById(R.id.pagViewStatus)
        ivStatusNormal = view.findViewById(R.id.ivStatusNormal)
        ivStop = view.findViewById(R.id.ivStop)
        ivPauseResume = view.findViewById(R.id.ivPauseResume)
        ivCollapseBtn = view.findViewById(R.id.ivCollapseBtn)
        expandView = view.findViewById(R.id.expandView)
        tvContent = view.findViewById(R.id.tvContent)
        tvTime = view.findViewById(R.id.tvTime)
        tvToDetail = view.findViewById(R.id.toDetail)
        llControl = view.findViewById(R.id.llControl)
        tvComplete = view.findViewById(R.id.tvComplete)

        // The listener field stays null until setOnFloatIconClickListener is called, so the safe
        // calls below drop clicks made before then.
        initListener()
        initData()
    }

    fun initListener() {
        ivStop.setOnClickListener {
            listener?.onStopClicked()
        }

        // The selected state is set by the show methods: true only after showPause and false after
        // showRecording or showStop, so a selected button means "resume".
        ivPauseResume.setOnClickListener {
            if (ivPauseResume.isSelected) {
                listener?.onResumeClicked()
            } else {
                listener?.onPauseClicked()
            }
        }

        tvToDetail.setOnClickListener {
            this.listener?.onToDetailClicked(this.flashItem, context)
        }

        ivCollapseBtn.setOnClickListener {
            collapse()
        }

        // A missing item or an item with a null flashStatus opens the customer list instead.
        // Otherwise expand runs, and it returns early if the widget is already expanded.
        flCollapseView.setOnClickListener {
            if (flashItem?.flashStatus == null) {
                listener?.onToCustomerListClicked(context)  // 类似于无内容的收缩状态
            } else {
                expand()
            }
        }
    }

    /**
     * Only pagViewStatus is resumed; collapseView is left as it is.
     */
    fun onResume() {
        pagViewStatus.onResume()
    }

    fun initData() {
        expandWidth = DisplayUtils.dp2px(context, 318f)
        collapseWidth = DisplayUtils.dp2px(context, 48f)
        screenWidth = DisplayUtils.getScreenWidth(context)
    }

    fun setOnFloatIconClickListener(listener: OnFloatIconClickListener?) {
        this.listener = listener
    }

    /**
     * Any other value, including null, leaves every view unchanged.
     */
    fun setStatus(status: String?) {
        if (status == Constant.RecordStatus.RECORDING.status) {
            showRecording() // 正在 RECORDING 中
        } else if (status == Constant.RecordStatus.PAUSE.status) {
            showPause() // 暂停 PAUSE 中
        } else if (status == Constant.RecordStatus.FINISHED.status) {
            showStop() // 停止 FINISHED 中
        }
    }

    fun setTimeValue(time: String) {
        tvTime.text = time
    }

    fun setContent(item: HMFlashItem?) {
        // A null item or a null createdTime falls back to the current time before formatting.
        val time = DateUtil.format(item?.createdTime ?: System.currentTimeMillis())
        tvContent.text = "${item?.outer_context?.customer?.nickname} $time"
    }

    fun setFlashItem(flashItem: HMFlashItem?) {
        this.flashItem = flashItem
        setStatus(flashItem?.flashStatus)
        // Duration is in milliseconds and integer division truncates it, e.g. 65999 ms becomes 65
        // seconds. A null item or duration gives 0.
        setTimeValue(TimerUtils.formatSeconds(((flashItem?.duration ?: 0L) / 1000).toInt()))
        setContent(flashItem)
    }

    interface OnFloatIconClickListener {
        fun onExpand()
        fun onCollapse()
        fun onPauseClicked()
        fun onResumeClicked()
        fun onStopClicked()
        fun onToDetailClicked(flashItem: HMFlashItem?, context: Context)
        fun onToCustomerListClicked(context: Context)
    }

    fun showRecording() {
        // Both animation views get the same asset, and the static icons are hidden in favour of
        // them.
        pagViewStatus.load("record/state_recording_big.pag")
        pagViewStatus.visibility = View.VISIBLE
        ivStatusNormal.visibility = View.GONE
        ivPauseResume.isSelected = false

        collapseView.load("record/state_recording_big.pag")
        collapseView.visibility = View.VISIBLE
        ivCollapseStatus.visibility = View.GONE
        llControl.visibility = View.VISIBLE
        tvComplete.visibility = View.GONE
    }

    fun showPause() {
        pagViewStatus.load("record/state_recording_big.pag")
        // The asset is loaded and then paused, so the paused state shows a frozen frame of the
        // recording animation.
        pagViewStatus.pause()
        pagViewStatus.visibility = View.VISIBLE
        ivStatusNormal.visibility = View.GONE
        ivPauseResume.isSelected = true

        ivCollapseStatus.visibility = View.GONE
        collapseView.visibility = View.VISIBLE
        collapseView.load("record/state_recording_big.pag")
        collapseView.pause()
        llControl.visibility = View.VISIBLE
        tvComplete.visibility = View.GONE
    }

    /**
     * Both animations are hidden rather than paused. The control row is swapped for tvComplete.
     */
    fun showStop() {
        pagViewStatus.visibility = View.GONE
        ivStatusNormal.visibility = View.VISIBLE
        ivPauseResume.isSelected = false

        collapseView.visibility = View.GONE
        ivCollapseStatus.visibility = View.VISIBLE
        llControl.visibility = View.GONE
        tvComplete.visibility = View.VISIBLE
    }

    fun expand() {
        if (mIsExpanding) return
        mIsExpanding = true
        // 收缩状态下，展开时的靠近屏幕左边的状态
        val startX: Float
        val endX: Float
        // The branch depends on the current laid-out width. For example, at density 3, expandWidth
        // is 954 and collapseWidth is 144. A wide view animates 810→954, and a narrow one (144 or
        // less) animates 0→144.
        if (this.width > collapseWidth) {
            endX = expandWidth.toFloat()
            startX = endX - collapseWidth
        } else {
            endX = collapseWidth.toFloat()
            startX = 0f
        }

        // 创建平移动画
        val animator1 =
            ObjectAnimator.ofFloat(this, View.TRANSLATION_X, startX, endX).apply {
                duration = 200 // 设置动画持续时间
            }

        // This step always starts from expandWidth, whatever the first step ended at. In the
        // narrow case the view jumps from 144 to 954 and then slides to 0 over 500 ms.
        val animator2 =
            ObjectAnimator.ofFloat(this, View.TRANSLATION_X, expandWidth.toFloat(), 0f).apply {
                duration = 500 // 设置动画持续时间
            }

        // The panels swap only after the first step ends, so the second step slides in the
        // expanded panel.
        animator1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                expandView.visibility = View.VISIBLE
                flCollapseView.visibility = View.INVISIBLE
            }
        })

        // 启动动画
        val set = AnimatorSet()
        // 设置动画按顺序执行
        set.playSequentially(animator1, animator2)
        set.start()
        // The listener is called at once, before either animation step has run.
        listener?.onExpand()
    }


    /**
     * Runs the reverse of expand. It slides from 0 to expandWidth over 500 ms, swaps the panels,
     * then moves back by collapseWidth over 200 ms. It ends at translationX
     * expandWidth−collapseWidth, e.g. 954−144=810.
     */
    fun collapse() {
        if (!mIsExpanding) return
        mIsExpanding = false
        // 展开状态下，靠近屏幕右边的状态
        val startX = expandWidth.toFloat()
        val endX = startX - collapseWidth
        // 创建平移动画
        val animator1 =
            ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, startX).apply {
                duration = 500 // 设置动画持续时间
            }

        val animator2 =
            ObjectAnimator.ofFloat(this, View.TRANSLATION_X, startX, endX).apply {
                duration = 200 // 设置动画持续时间
            }

        animator1.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                expandView.visibility = View.INVISIBLE
                flCollapseView.visibility = View.VISIBLE
            }
        })

        // 启动动画
        val set = AnimatorSet()
        // 设置动画按顺序执行
        set.playSequentially(animator1, animator2)
        set.start()
        listener?.onCollapse()
    }

    /**
     * Unlike collapse, this changes neither translationX nor the listener. It hides the panel with
     * GONE, not INVISIBLE, so the expanded panel takes no layout space.
     */
    fun showCollapse() {
        mIsExpanding = false
        expandView.visibility = View.GONE
        flCollapseView.visibility = View.VISIBLE
    }

    /**
     * The counterpart of showCollapse: it sets the expanded state at once, with no animation, no
     * listener call and no change to translationX.
     */
    fun showExpand() {
        mIsExpanding = true
        expandView.visibility = View.VISIBLE
        flCollapseView.visibility = View.GONE
    }

}
