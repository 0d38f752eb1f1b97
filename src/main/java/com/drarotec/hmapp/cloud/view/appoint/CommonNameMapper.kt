/*
 * Shows each item's name in the picker, or an empty string when name is null.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudItemBean

/** itemText：以 name 为选择器展示文本 */
internal object CommonNameMapper : (CloudItemBean)->String{
    override fun invoke(item: CloudItemBean): String = item.name.orEmpty()
}
