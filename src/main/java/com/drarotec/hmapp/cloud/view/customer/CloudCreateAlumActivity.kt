package com.drarotec.hmapp.cloud.view.customer

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.HmButton
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCreateAlumViewModel
import unnamed.LogUtil

@Composable
fun SaveButton(viewModel: CloudCreateAlumViewModel) {
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    // Keyed on Unit, so collection starts once and runs while this composable stays composed. A
    // success result closes the screen with RESULT_OK.
    LaunchedEffect(Unit) {
        viewModel.resultState.collect { result ->
            if (result.isSuccess) {
                result.getOrNull()
                LogUtil.show("保存成功")
                //保存成功
                (context as? Activity)?.let {
                    it.setResult(Activity.RESULT_OK)
                    it.finish()
                }
            }
        }
    }
    // Maps type 1, 2 or 3 to the dialog's group label; any other type leaves the label blank.
    val name = when (viewModel.type) {
        1 -> "职员"
        2 -> "科室"
        3 -> "部门"
        else -> ""
    }
    // Confirming still saves through saveAlum. Back press and outside taps are disabled, so only
    // cancel clears the denied flag.
    HmNoticeDialog(
        showDialog = viewModel.isPermissionDenied,
        title = "温馨提示",
        content = "您不在所选择的${name}中，保存后将不可见该相册，是否确认",
        onConfirmClick = {
            viewModel.saveAlum()
        },
        onCancelClick = {
            viewModel.setPermissionDenied(false)
        },
        dismissOnBackPress = false,
        dismissOnClickOutside = false
    )
    Box(contentAlignment = Alignment.TopStart) {
        Box(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.surface)
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
        ) {
            HmButton(
                text = "确定", shape = ButtonShape.SQUARE, onClick = {
                    viewModel.validateAndSave()
                }
            )
        }
    }
}
