package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean

// label shown for a setting in the picker
internal object SettingPickerLabel : (CloudSettingBean) -> String {
    override fun invoke(setting: CloudSettingBean): String {
        // A null instrument name shows as an empty label instead of failing.
        return setting.instrumentName.orEmpty()
    }
}
