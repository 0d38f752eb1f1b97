/*
 * A second Gson TypeToken capturing the same FacingBean type as FacingBeanTypeToken.
 */
package com.drarotec.hmapp.cloud.view.scene

import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.light.bean.face.FacingBean

class FacingBeanTypeTokenAlt : TypeToken<FacingBean>()
