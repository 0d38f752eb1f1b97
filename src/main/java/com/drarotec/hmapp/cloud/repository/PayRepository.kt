/*
 * Wraps four payment-service certificate calls as suspend functions, each handing a lambda that
 * calls HttpManager.instance.payService() to NetworkRequest.execute and returning its Result. The
 * caller's params map is passed through as is, and no state is kept between calls.
 */
package com.drarotec.hmapp.cloud.repository

import com.drarotec.hmapp.cloud.bean.pay.CloudCerttificateBean
import com.drarotec.hmapp.cloud.bean.pay.CloudReceiveCertificateBean
import com.drarotec.hmapp.cloud.network.NetworkRequest
import com.drarotec.hmapp.refactor2.bean.HmcBasePageRes
import unnamed.HttpManager
import java.util.HashMap

/**
 * 支付类
 */
class PayRepository: CommonRepository() {
    //获取Page验证列表
    suspend fun getPagePidnoCertificate(params: HashMap<String, Any?>):Result<HmcBasePageRes<CloudReceiveCertificateBean>>{
        // NetworkRequest.execute builds the returned Result; the lambda only issues the paged
        // query.
        return NetworkRequest.execute(){
            HttpManager.instance.payService().getPagePidnoCertificate(params)
        }
    }

    //删除验证数据
    suspend fun deletePidnoCertificate(params: HashMap<String, Any?>):Result<Boolean>{
        // The delete outcome comes back as a Boolean inside the Result.
        return NetworkRequest.execute(){
            HttpManager.instance.payService().deletePidnoCertificate(params)
        }
    }

    //添加验证数据
    suspend fun addPidnoCertificate(params: HashMap<String, Any?>):Result<Boolean>{
        return NetworkRequest.execute(){
            HttpManager.instance.payService().addPidnoCertificate(params)
        }
    }

    //获取验证数据
    suspend fun getPidnoCertificate(params: HashMap<String, Any?>):Result<List<CloudCerttificateBean>>{
        // Unlike the paged query, this yields a plain list of CloudCerttificateBean.
        return NetworkRequest.execute(){
            HttpManager.instance.payService().getPidnoCertificate(params)
        }
    }
}
