/*
 * Shows the cloud appointment management screen: a Scaffold whose title bar has a back action and
 * an add icon, with the body drawn by CloudAppointActivity.renderBuildView. A result launcher
 * passes results from the add-appointment page to AppointResultHandler with the view model. The
 * launcher is stored on the activity so the icon's click handler can read it back. Data loads on
 * first composition unless already loading, and again on each true refresh event.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.hm.common.widget.LoadingDialog
import com.drarotec.hmapp.R
import com.drarotec.hmapp.cloud.view.common.CloudAppTitle
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel
import com.drarotec.hmapp.common.RefreshEvents

/**
 * 云端预约管理的Compose UI组件
 *
 * 注册新增预约页面的结果回调，首次进入时加载数据，并在收到刷新事件时重新加载。
 * LoadingDialog在Scaffold外部渲染。
 */
class AppointScreenContent(private val activity: CloudAppointActivity, private val viewModel: CloudAppointViewModel) {

  @Composable
  operator fun invoke() {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
      contract = ActivityResultContracts.StartActivityForResult(),
      onResult = AppointResultHandler(viewModel)
    )
    // Runs on every recomposition, so the activity always holds the launcher remembered for this
    // composition.
    CloudAppointActivity.setLauncher(activity, launcher)

    // 首次进入时，若未在加载中则加载数据
    LaunchedEffect(Unit) {
      if (!viewModel.isLoading) {
        viewModel.refresh()
      }
    }

    // 监听刷新事件
    val lifecycleOwner = LocalLifecycleOwner.current
    LaunchedEffect(lifecycleOwner) {
      // Collection runs while the owner is at least CREATED, so it continues while the screen is
      // stopped behind another page. A false event triggers nothing.
      lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        RefreshEvents.instance.refreshFlow().collect {
          if (it) {
            viewModel.refresh()
          }
        }
      }
    }

    // This dialog is driven by isResetting, not isLoading.
    LoadingDialog(viewModel.isResetting)
    Scaffold(
      topBar = {
        CloudAppTitle(
          "预约管理",
          { activity.finish() },
          actions = {
            Image(
              painter = painterResource(id = R.mipmap.icon_add),
              contentDescription = "添加预约",
              modifier = Modifier
                .size(25.dp)
                .clickable {
                  val intent = Intent(context, CloudAddAppointActivity::class.java)
                  // If no launcher has been stored, the safe call makes the tap do nothing.
                  CloudAppointActivity.getLauncher(activity)?.launch(intent)
                }
            )
          }
        )
      }
    ) { innerPadding ->
      CloudAppointActivity.renderBuildView(activity, innerPadding, viewModel)
    }
  }
}
