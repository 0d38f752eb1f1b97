/*
 * Keeps the full generic type HmcNewBaseRes<CloudMultiAuditProcessBean> at runtime, so JSON
 * parsing receives the parameterized type despite erasure.
 */
package com.drarotec.hmapp.cloud.view.customer

import com.google.gson.reflect.TypeToken
import com.drarotec.hmapp.cloud.bean.customer.CloudMultiAuditProcessBean
import com.drarotec.hmapp.refactor2.bean.HmcNewBaseRes

class ProcessBeanTypeToken :
    TypeToken<HmcNewBaseRes<CloudMultiAuditProcessBean>>()
