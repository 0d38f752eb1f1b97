/*
 * A Gson TypeToken subclass that captures FacingBean as its type.
 */
package com.drarotec.hmapp.cloud.view.scene.record

import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.light.bean.face.FacingBean

class FacingBeanAltToken : TypeToken<FacingBean>() {
}
