/*
 * Compares a picker entry with the current selection by hId; a null selection matches only an
 * entry whose hId is null.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.drarotec.hmapp.cloud.bean.appoint.CloudSettingBean

internal object SettingPickerSameId : (CloudSettingBean, CloudSettingBean?) -> Boolean {
    override fun invoke(setting: CloudSettingBean, selectedSetting: CloudSettingBean?): Boolean {
        return setting.hId == selectedSetting?.hId
    }
}
