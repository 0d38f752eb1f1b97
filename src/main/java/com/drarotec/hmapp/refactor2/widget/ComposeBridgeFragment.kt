/*
 * Shows the Compose multi-approval sheet inside a bottom-anchored dialog fragment. newInstance
 * packs tab names, department ids and optional discount process text into the arguments bundle,
 * and the lazy fields read them back when onCreateDialog first builds the Compose content. Dismiss
 * and confirm both close the dialog, and confirm then forwards the remarks and chosen employees to
 * the listener, which has to be set through setOnApprovalDialogListener or the result is dropped.
 */
package com.drarotec.hmapp.refactor2.widget

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.hm.common.ui.theme.AppTheme
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmpChecksBean
import com.drarotec.hmapp.cloud.view.customer.CloudMultiApprovalDialog

class ComposeBridgeFragment : DialogFragment() {
    /**
     * A plain field, so it is null again after the system recreates the fragment and must be set
     * once more.
     */
    private var approvalListener: ApprovalDialogListener? = null
    /**
     * Missing arguments yield an empty list rather than null, so the sheet still renders.
     */
    private val deptIdList: ArrayList<String> by lazy {
        this.arguments?.getStringArrayList("deptIdList") ?: arrayListOf()
    }
    private val tabList: ArrayList<String> by lazy {
        this.arguments?.getStringArrayList("tabList") ?: arrayListOf()
    }
    private val discountEmployeeProcessData: String by lazy {
        this.arguments?.getString("discountEmployeeProcessData") ?: ""
    }

    companion object FragmentFactory {
        fun newInstance(
            tabList: List<String>,
            discountEmployeeProcessData: String?,
            deptIdList: List<String>
        ): ComposeBridgeFragment =
            ComposeBridgeFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("tabList", ArrayList(tabList))
                    putStringArrayList("deptIdList", ArrayList(deptIdList))
                    // Null or empty text is never stored, so the lazy field falls back to an empty
                    // string.
                    if (discountEmployeeProcessData != null && !TextUtils.isEmpty(
                            discountEmployeeProcessData
                        )
                    ) {
                        putString("discountEmployeeProcessData", discountEmployeeProcessData)
                    }
                }
            }
    }

    interface ApprovalDialogListener {
        fun onConfirm(
            confirmRemark: String,
            discountRemark: String,
            confirmEmpList: MultiLevelReviewAuditEmpChecksBean?,
            discountEmpList: MultiLevelReviewAuditEmpChecksBean?
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val composeView = ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    // The lazy properties are first read here, so arguments must already be set;
                    // on confirm, dismiss runs before the listener is called.
                    CloudMultiApprovalDialog(true, deptIdList = deptIdList, confirmList = tabList, discountEmployeeProcessData,
                        onDismiss = {
                            dismiss()
                        }, onConfirm = { confirmRemark, discountRemark, confirmEmpList, discountEmpList ->
                            dismiss()
                            approvalListener?.onConfirm(confirmRemark, discountRemark, confirmEmpList, discountEmpList)
                        })
                }
            }
        }
        dialog.setContentView(composeView)

        val window = dialog.window
        // Bottom gravity, full width and content height make the dialog sit like a bottom sheet;
        // the attributes are reassigned so the window applies them.
        window?.let {
            val layoutParams = it.attributes
            layoutParams.gravity = Gravity.BOTTOM
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = layoutParams
            it.setWindowAnimations(R.style.popwindow_bottom_anim)
        }
        return dialog
    }

    /**
     * Only one listener is kept, and a later call replaces the earlier one.
     */
    fun setOnApprovalDialogListener(listener: ApprovalDialogListener) {
        approvalListener = listener
    }
}
