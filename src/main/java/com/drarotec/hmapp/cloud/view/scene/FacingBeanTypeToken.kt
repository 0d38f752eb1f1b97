/*
 * Gson TypeToken that captures FacingBean so JSON can be parsed into that type.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.light.bean.face.FacingBean

class FacingBeanTypeToken : TypeToken<FacingBean>()
