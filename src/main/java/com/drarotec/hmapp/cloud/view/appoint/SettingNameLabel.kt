package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean

//获取 selected 当前选中 的 摄片地点 对象
object SettingNameLabel: (CloudSettingBean) -> String {
    /**
     * A missing instrument name yields an empty label instead of null.
     */
    override fun invoke(it: CloudSettingBean): String {
        return it.instrumentName?:""
    }
}
