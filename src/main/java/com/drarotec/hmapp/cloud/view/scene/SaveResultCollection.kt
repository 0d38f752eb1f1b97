package com.drarotec.hmapp.cloud.view.scene

import android.content.Context
import com.drarotec.hmapp.cloud.viewmodel.scene.CloudAddFilmingViewModel

//备注：SaveButton 内的 Flow 收集主体 — 注册收集器，收到成功后做 setResult 与 finish
suspend fun collectSaveResult(model: CloudAddFilmingViewModel, context: Context) {
    // Suspends for as long as the flow keeps emitting.
    model.saveFlow.collect(SaveResultCollector(context))
}
