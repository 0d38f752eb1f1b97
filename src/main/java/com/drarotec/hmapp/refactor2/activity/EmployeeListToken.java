package com.drarotec.hmapp.refactor2.activity;

import com.google.gson.reflect.TypeToken;
import com.drarotec.hmapp.refactor2.bean.response.HmcBillEmpRes;

import java.util.List;

/**
 * 员工列表token
 */
class EmployeeListToken extends TypeToken<List<HmcBillEmpRes>> {
}
