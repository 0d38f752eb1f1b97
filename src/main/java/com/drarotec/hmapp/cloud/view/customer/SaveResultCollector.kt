package com.drarotec.hmapp.cloud.view.customer

object SaveResultCollector : unnamed.FlowCollector2<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        // Any success counts, even Result.success(false); failures are dropped silently.
        if (value.isSuccess) {
            unnamed.LogUtil.show("保存成功")
        }
    }
}
