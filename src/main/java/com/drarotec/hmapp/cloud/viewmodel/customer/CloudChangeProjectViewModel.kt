/*
 * Holds the state behind the change-project form, where redeemed units of an original project are
 * swapped for a target product, and posts the result to the server. applyChangeProject seeds
 * formData from the source record and starts the account lookup. The update and toggle methods
 * each change some inputs and then call recalculateAmounts, which derives the target, refund and
 * difference fields from them. checkPriceAndSubmit, loadMultiAuditEmps and submitChangeProject run
 * in that order to check the price, fetch reviewers and send the request, and the outcome goes out
 * on resultFlow.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.App
import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectBean
import com.drarotec.hmapp.cloud.bean.customer.CloudChangeProjectFormData
import com.drarotec.hmapp.cloud.bean.customer.CloudProductListBean
import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmps
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ArithUtil
import unnamed.LogUtil
import unnamed.SpUtils

class CloudChangeProjectViewModel(
    private val repository: CustomerRepository = CustomerRepository()
) : BaseViewModel() {

    // 上游：原项目核销信息
    var selectedProject by mutableStateOf<CloudChangeProjectBean?>(null)

    // 目标项目产品信息
    var targetProduct by mutableStateOf<CloudProductListBean?>(null)

    // 客户ID
    var customerId by mutableStateOf("")

    // 账号ID
    var accountHId by mutableStateOf("")
        /**
         * Written only by loadCustomerAccountList, which clears it to an empty string when no
         * matching account is found.
         */
        private set

    /**
     * Each update goes through copy() so Compose sees a new instance, except isReplacement and
     * targetProductDiscount, which are assigned on the current instance.
     */
    var formData by mutableStateOf(CloudChangeProjectFormData())

    /**
     * A SharedFlow with no replay, so a result emitted while nothing is collecting is lost.
     */
    private val resultChannel = MutableSharedFlow<Result<Boolean>>()

    // 通过打包返回的流，这样就不可更改
    val resultFlow: SharedFlow<Result<Boolean>> = resultChannel.asSharedFlow()

    // 存在审核人员时为 true
    var loading3 by mutableStateOf(false)
    // 审核人员列表
    var reviewAuditEmps by mutableStateOf<List<MultiLevelReviewAuditEmps>>(emptyList())
    // 审核备注
    var reviewRemark by mutableStateOf("")


    /**
     * 查询客户账户列表
     */
    private fun loadCustomerAccountList() {
        // The customer id is read when the map is built, so applyChangeProject sets it before
        // calling this.
        val param: HashMap<String, Any> = HashMap()
        param["ReqData.CustomerId"] = customerId
        param["ReqData.Type"] = "A"
        param["ReqData.OnlyEffective"] = false
        param["ReqData.OrganizeId"] = this.earId3
        param["ReqData.OnlyMoreThanZero"] = false
        viewModelScope.launch {
            val result = repository.getCustomerListAccount(param)
            // A failed request and an empty list are handled the same way: no account matches and
            // accountHId becomes empty. Until the request finishes, accountHId keeps its old
            // value.
            val defaultAccount = (result.getOrNull() ?: emptyList()).firstOrNull {
                it.catName == "通用定金账号"
            }
            accountHId = defaultAccount?.hId ?: ""
        }
    }

    /**
     * 接收上游核销信息（原项目）
     */
    fun applyChangeProject(bean: CloudChangeProjectBean?, customerId: String?) {
        selectedProject = bean
        this.customerId = customerId ?: ""
        // By default the whole source project is changed: the change count equals sourceSubnum and
        // none is left over. Actual received is the redeemed amount less the coupon, for example
        // 600 − 60 = 540.
        formData = formData.copy(
            originalProductName = bean?.sourceProductName,
            originalProductSubAmount = bean?.sourceSubAmt,
            originalProductSubNum = bean?.sourceSubnum ?: 0.0,
            originalChangeNum = bean?.sourceSubnum ?: 0.0,
            originalRemainingNum = 0.0,
            originalChangeAmount = bean?.sourceSubAmt ?: 0.0,
            // ✅ 原项目实收 = 核销金额 - 赠送金额
            originalActualReceived = ArithUtil.subtract(
                (bean?.sourceSubAmt ?: 0).toString(),
                (bean?.sourceCoupAmt ?: 0).toString(),
            ).toDouble(),
            originalCouponAmount = bean?.sourceCoupAmt ?: 0.0,
        )
        // Only the coupon field is cleared here, so originalActualReceived still has the coupon
        // taken off.
        if (bean?.wxStoreZpt == true) {
            formData = formData.copy(
                originalCouponAmount = 0.0
            )
            LogUtil.show("商城核销项目券额不参与抵扣")
        }
        loadCustomerAccountList()
    }

    fun updatePriceInput(value: String) {
        // Text that does not parse sets both fields to null. recalculateAmounts then reads
        // changePduAccount as 0 and sets the discount to 1.0.
        formData = formData.copy(
            targetProductPrice = value.toDoubleOrNull(),
            changePduAccount = value.toDoubleOrNull()
        )
        recalculateAmounts()
    }

    /**
     * The target product's own price over its zptNum; a null zptNum counts as 1. For example, a
     * price of 300 with zptNum 3 gives 100.
     */
    fun getTargetProductUnitPrice(): Double {
        return ArithUtil
            .divide(
                (targetProduct?.zptPriceShow ?: 0).toString(),
                (targetProduct?.zptNum ?: 1).toString()
            )
            .toDouble()
    }

    /**
     * Works the same way as the unit price but divides zptPdupercAmt. checkPriceAndSubmit compares
     * the price per unit against this value.
     */
    fun getTargetProductUnitCost(): Double {

        return ArithUtil
            .divide(
                (targetProduct?.zptPdupercAmt ?: 0).toString(),
                (targetProduct?.zptNum ?: 1).toString()
            )
            .toDouble()
    }

    /**
     * 获取单次核销赠送金额
     */
    fun getSourceCouponPerUnit(): Double {
        // A null sourceSubnum counts as 1, so the whole coupon amount is treated as a single unit.
        return ArithUtil
            .divide(
                (selectedProject?.sourceCoupAmt ?: 0).toString(),
                (selectedProject?.sourceSubnum ?: 1).toString()
            )
            .toDouble()
    }

    /**
     * 获取单次核销实收金额
     */
    fun getSourceSubAmtPerUnit(): Double {
        return ArithUtil
            .divide(
                (selectedProject?.sourceSubAmt ?: 0).toString(),
                (selectedProject?.sourceSubnum ?: 1).toString()
            )
            .toDouble()
    }


    /**
     * ✅ 修改数量（自动更新目标项目金额）
     */
    fun updateBuyNum(value: String) {
        // The unit price comes from the target product's own price, so repeated changes do not
        // compound. For example, 300 over zptNum 3 with value "2" gives a total of 200.
        // Empty or decimal input is ignored.
        val buyNum = value.toIntOrNull() ?: return
        val unitPrice = getTargetProductUnitPrice()
        val total = ArithUtil.multiply(unitPrice.toString(), buyNum.toString()).toDouble()
        formData = formData.copy(
            targetProductBuyNum = buyNum,  // 换购项目数量
            targetProductPrice = total,  // 换购项目金额
            changePduAccount = total  // 更换项目金额
        )
        recalculateAmounts()
    }

    /**
     * ✅ 按更换次数更新原项目金额
     */
    fun updateTargetAmount(value: String) {
        // ✅ 原项目单次核销金额（切片）
        val sliceSubAmt = getSourceSubAmtPerUnit()
        // originalActualReceived is the per-unit amount less the per-unit coupon, times the count.
        // With no coupon, originalActualReceived is simply the per-unit amount times the
        // count. For example, sourceSubAmt 600 over sourceSubnum 6 gives 100 per unit, and a count
        // of 2 gives originalChangeAmount 200 and originalRemainingNum 4.
        val sliceCoupAmt = getSourceCouponPerUnit()

        // With sourceSubAmt 600, sourceSubnum 6, sourceCoupAmt 60 and value "2": the unit amounts
        // are 100 and 10, originalActualReceived is (100 − 10) × 2 = 180, and the coupon computed
        // below is 200 − 180 = 20.
        formData = formData.copy(

            originalChangeNum = value.toDouble(), // 换购次数
            originalRemainingNum = ArithUtil.subtract(
                (selectedProject?.sourceSubnum ?: 0).toString(),
                value
            ).toDouble(),
            // ✅ 原项目更换金额（按次数切）
            originalChangeAmount = ArithUtil.multiply(
                sliceSubAmt.toString(),
                value
            ).toDouble(),

            originalActualReceived = ArithUtil.multiply(
                ArithUtil.subtract(
                    sliceSubAmt.toString(),
                    sliceCoupAmt.toString()
                ).toString(),
                value.toString(),
            ).toDouble(),
        )

        // Runs as a second copy because it reads originalChangeAmount and originalActualReceived
        // from the formData produced just above.
        formData = formData.copy(
            originalCouponAmount = if (selectedProject?.wxStoreZpt == true) 0.0 else ArithUtil.subtract(
                (formData.originalChangeAmount ?: 0).toString(),
                (formData.originalActualReceived ?: 0).toString()
            ).toDouble()
        )

        // ✅ 重新计算金额
        recalculateAmounts()
    }

    /**
     * Every update method ends by calling this, so the derived fields always follow the latest
     * inputs. In replacement mode the target takes the source's amounts one-for-one, and the
     * refund and difference amounts are zero.
     */
    fun recalculateAmounts() {
        if (formData.isReplacement) {
            formData = formData.copy(
                targetProductPrice = selectedProject?.sourceSubAmt ?: 0.0,
                targetTotalAmount = selectedProject?.sourceSubAmt ?: 0.0,
                targetActualReceived = ArithUtil.subtract(
                    (selectedProject?.sourceSubAmt ?: 0).toString(),
                    (selectedProject?.sourceCoupAmt ?: 0).toString()
                ).toDouble(),
                targetCouponAmount = selectedProject?.sourceCoupAmt ?: 0.0,
                returnStoAmt = 0.0,
                returnCoupAmt = 0.0,
                changePduAccount = selectedProject?.sourceSubAmt ?: 0.0,
                changePduPay = selectedProject?.sourceSubAmt ?: 0.0,
                changeDisamt = 0.0,
            )
            // ✅ 商城核销项目不参与抵扣（重复保护）
            if (selectedProject?.wxStoreZpt == true) {
                formData = formData.copy(
                    targetCouponAmount = 0.0,
                )
            }
        } else {
            // When the new product costs more than the original actual received, the original
            // coupon is used up only as far as it fills the gap. For example, received 80, coupon
            // 20 and account 150 give a gap of 70, which is at least 20, so the total is 100.
            if ((formData.originalActualReceived
                    ?: 0.0) < (formData.changePduAccount ?: 0.0)
            ) {
                val couponAmount = formData.originalCouponAmount ?: 0.0
                val ratio = ArithUtil.subtract(
                    (formData.changePduAccount ?: 0).toString(),
                    (formData.originalActualReceived ?: 0.0).toString()
                ).toDouble()
                // The variable is named ratio but holds the gap amount. With account 90 the gap is
                // 10, which is less than 20, so only 10 of the coupon is used and the total is 90.
                formData = if (ratio >= couponAmount) {
                    val total = ArithUtil.add(
                        (formData.originalActualReceived ?: 0.0).toString(),
                        couponAmount.toString()
                    ).toDouble()
                    formData.copy(
                        targetTotalAmount = total,
                        targetActualReceived = formData.originalActualReceived ?: 0.0,
                        targetCouponAmount = couponAmount,
                        changePduPay = total,
                    )
                } else {
                    formData.copy(
                        targetTotalAmount = formData.changePduAccount,
                        targetActualReceived = formData.originalActualReceived ?: 0.0,
                        targetCouponAmount = ratio,
                        changePduPay = formData.changePduAccount,
                    )
                }
            } else {
                // The new product costs no more than the original actual received, so it is paid
                // entirely from the actual amount and no coupon is used. For example, account 50
                // against received 80 and coupon 20 returns 30 of the actual and 20 of the coupon.
                formData = formData.copy(
                    targetTotalAmount = formData.changePduAccount ?: 0.0,
                    targetActualReceived = formData.changePduAccount ?: 0.0,
                    targetCouponAmount = 0.0,
                    changePduPay = formData.changePduAccount ?: 0.0,
                )
            }
            // ✅ 返还实收 = 原实收 - 目标实收（不小于 0）
            val autoDiff = ArithUtil.subtract(
                (formData.originalActualReceived ?: 0).toString(),
                (formData.targetActualReceived ?: 0).toString()
            ).toDouble().let {
                // A negative difference is clamped to zero, so the refund never goes below
                // nothing.
                if (it < 0) {
                    0.0
                } else {
                    it
                }
            }
            val autoCouponDiff = ArithUtil.subtract(
                (formData.originalCouponAmount ?: 0).toString(),
                (formData.targetCouponAmount ?: 0).toString()
            ).toDouble().let {
                if (it < 0) {
                    0.0
                } else {
                    it
                }
            }

            // ✅ 计算更换差价 = 更换项目原支付金额 - 更换项目现支付
            val changeDiffNum = ArithUtil.subtract(
                (formData.changePduAccount ?: 0).toString(),
                (formData.changePduPay ?: 0).toString()
            )

            // In the 150 example the refunds are 0 and 0 and changeDisamt is 150 − 100 = 50. When
            // the coupon covers the whole gap, changePduPay equals changePduAccount and the
            // difference is 0.
            formData = formData.copy(
                returnStoAmt = autoDiff,
                returnCoupAmt = autoCouponDiff,
                changeDisamt = changeDiffNum.toDouble()
            )
        }

        // The discount is the entered amount over the list price for the chosen quantity, kept to
        // 4 decimals rounded down and capped at 1. For example, unit 100 × 2 = 200 with account
        // 150 gives 0.75.
        if (formData.targetProductPrice != null) {
            val changeProductPrice: BigDecimal =
                ArithUtil.multiply(
                    getTargetProductUnitPrice().toString(),
                    (formData.targetProductBuyNum ?: 1).toString()
                )
            formData.targetProductDiscount = ArithUtil.divideWithRounding(
                (formData.changePduAccount ?: 1.0).toString(),
                changeProductPrice.toString(),
                4,
                RoundingMode.DOWN
            ).toDouble()
            if ((formData.targetProductDiscount ?: 0.0) > 1) {
                formData.targetProductDiscount = 1.0
            }
        } else {
            formData.targetProductDiscount = 1.0
        }
    }

    /**
     * 切换退款模式
     */
    fun toggleReplacement(isReplacement: Boolean) {
        // 未选择换项时禁止开启
        if (targetProduct == null) {
            // This path forces the flag off and returns without recalculating.
            LogUtil.show("请先选择新项目")
            formData.isReplacement = false
            return
        }

        // For an original-price product the request is ignored and the flag keeps its value.
        if (targetProduct?.zptIsOriginalPrice == true) {
            return
        }

        formData.isReplacement = isReplacement
        // When replacement is switched off, the price is rebuilt from the target's unit price
        // times the quantity. A null quantity counts as 0, which gives 0 here.
        if (formData.isReplacement == false) {
            val totalAmount = ArithUtil.multiply(
                getTargetProductUnitPrice().toString(),
                (formData.targetProductBuyNum ?: 0).toString()
            ).toDouble()
            formData = formData.copy(
                targetProductPrice = totalAmount,
                changePduAccount = totalAmount,
            )
        }
        recalculateAmounts()
    }

    /**
     * 提交换项目
     */
    fun submitChangeProject() {
        // Source subnum and before-subnum come from the source record and formData, while
        // changePduSubnum carries the chosen change count. changeStoAmt is always 0.0 and
        // reviewEmployee is always empty.
        val body = hashMapOf<String, Any>().apply {
            put("h_Id", (selectedProject?.hId ?: ""))
            put(
                "h_OrganizeId",
                (earId3)
            )
            put(
                "sourceProductId",
                (selectedProject?.sourceProductId ?: "")
            )
            put("sourceSubnum", (selectedProject?.sourceSubnum ?: 0))
            put("sourceSubAmt", (formData.originalProductSubAmount ?: 0.0))
            put("sourceStoAmt", (formData.originalActualReceived ?: 0))
            put("sourceCoupAmt", (formData.originalCouponAmount ?: 0))
            put("changeProductId", (targetProduct?.hId ?: ""))
            put("changePduSubnum", (formData.originalChangeNum ?: 1))
            put("changeProductPrice", (formData.targetProductPrice ?: 0.0))
            put("changeDissaccount", (formData.targetProductDiscount ?: 0.0))
            put("changePduAccount", (formData.changePduAccount ?: 0.0))
            put("changePduPay", (formData.changePduPay ?: 0.0))
            put("changeCoupamt", (formData.targetCouponAmount ?: 0.0))
            put("changeDisamt", (formData.changeDisamt ?: 0.0))
            put("accountHId", accountHId)
            put("isReplacement", formData.isReplacement)
            put("changeStoAmt", 0.0)
            put("changeProremark", (formData.changeProremark ?: ""))
            put("reviewEmployee", "")
            put("reviewRemark", reviewRemark)
            // The business type 7 matches the value sent by loadMultiAuditEmps, and the reviewer
            // list is the one that call filled in.
            put("multiLevelReviewAuditSubmit", mapOf(
                "bussinessType" to 7,
                "organizeId" to earId3,
                "ctmId" to (customerId),
                "multiLevelReviewRemark" to reviewRemark,
                "multiLevelReviewAuditEmps" to reviewAuditEmps
            ))

            put("orignalBeforeSourceSubnum", (formData.originalProductSubNum ?: 0))
            put("orignalReplacementAmount", (formData.originalChangeAmount ?: 0))

            put("orignalActualReceived", (formData.originalActualReceived ?: 0))
            put("orignalCouponAmount", (formData.originalCouponAmount ?: 0))
            put("targetActualReceived", (formData.targetActualReceived ?: 0))
            put("targetCouponAmount", (formData.targetCouponAmount ?: 0))
            put("returnStoAmt", (formData.returnStoAmt ?: 0.0))
            put("returnCoupAmt", (formData.returnCoupAmt ?: 0.0))

        }
        viewModelScope.launch {
            loading = true
            // The repository receives a new HashMap copied from body.
            val result = repository.consultChangeProduct(HashMap(body))
            loading = false

            if (result.isSuccess) {
                LogUtil.show("更换成功")
                resultChannel.emit(Result.success(true))
            } else {
                // The repository's own error is not passed on. The failure always carries the same
                // fixed message.
                resultChannel.emit(Result.failure(Exception("保存失败")))
            }
        }
    }

    /**
     * 加载审核人员
     */
    fun loadMultiAuditEmps() {
        val param: HashMap<String, Any> = HashMap()
        param["bussinessType"] = 7
        param["organizeId"] = earId3
        viewModelScope.launch {
            loading = true
            // loading is set on both outcomes before the branch, so it never stays on after the
            // call returns.
            val result = repository.getMultiAuditEmp(HashMap(param))
            loading = false
            // On failure a failure result is emitted, and loading3 keeps its previous value.
            if (result.isSuccess) {
                reviewAuditEmps = result.getOrNull()?.multiLevelReviewAuditEmps ?: emptyList()
                // An empty reviewer list submits straight away. Otherwise loading3 turns on and no
                // submission happens here.
                if (reviewAuditEmps.isEmpty()) {
                    // 无需选人直接提交审核
                    submitChangeProject()
                } else {
                    loading3 = true
                }
            } else {
                // The repository's exception is passed through when present, unlike the fixed
                // message used by submitChangeProject.
                resultChannel.emit(Result.failure(result.exceptionOrNull() ?: Exception("保存失败")))
            }
        }
    }

    /**
     * 提交前校验
     */
    fun checkPriceAndSubmit() {
        if (targetProduct == null) {
            LogUtil.show("更换项目不能为空!")
            return
        }
        // The check runs only when this stored flag is true. It blocks when the per-unit amount
        // exceeds the unit cost: cost 300/3 = 100 against 250/2 = 125 is rejected.
        if (SpUtils.getBoolean(App.appContext, "disableOrderPriceOver")) {
            if (getTargetProductUnitCost() < ArithUtil.divide((formData.changePduAccount ?: 0).toString(), ((formData.targetProductBuyNum
                    ?: 1).toString())).toDouble()) {
                LogUtil.show("当前角色开单不允许超过原价")
                return
            }

        }
        // Reached only after both checks pass. Submission then happens from loadMultiAuditEmps,
        // not here.
        loadMultiAuditEmps()
    }


}
