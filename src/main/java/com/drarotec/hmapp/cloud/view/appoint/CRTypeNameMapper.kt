/*
 * Uses each record's typeName as picker text, and a null typeName shows as an empty string.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.drarotec.hmapp.cloud.bean.common.CloudCTRecordBean

/** itemText：以 typeName 为展示文本 */
internal object CRTypeNameMapper : (CloudCTRecordBean)->String{
    override fun invoke(item: CloudCTRecordBean): String = item.typeName.orEmpty()
}
