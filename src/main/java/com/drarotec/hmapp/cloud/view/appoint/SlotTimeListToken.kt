/*
 * Captures the generic type List<CloudSlotTimeBean> so Gson can deserialize the returned slot
 * list.
 */
package com.drarotec.hmapp.cloud.view.appoint

import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.cloud.bean.appoint.CloudSlotTimeBean

open class SlotTimeListToken :
    TypeToken<List<CloudSlotTimeBean>>()
