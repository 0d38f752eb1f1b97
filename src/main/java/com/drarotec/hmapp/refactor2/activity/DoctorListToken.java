package com.drarotec.hmapp.refactor2.activity;

import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillEmpRes;

import java.util.List;

/**
 * 医生列表token
 */
class DoctorListToken extends TypeToken<List<HmcBillEmpRes>> {
}
