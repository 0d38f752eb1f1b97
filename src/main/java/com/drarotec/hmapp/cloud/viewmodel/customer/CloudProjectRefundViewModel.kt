/*
 * Backs a customer project refund screen: it loads refundable lines for the chosen payment ids,
 * lets the user edit refund counts, amounts, coupon amounts and payment rows, and then validates
 * and submits the refund. setUploadInfo must run first, then loadRefundDetail, which fills
 * refundItems, couponRefunds and refundCards. Each edit method rewrites the changed row and pushes
 * the new totals into uploadBean. checkAndStartRefund validates the state and then goes through
 * loadMultiAuditEmps to reach submitProjectRefund, whose outcome is emitted on saveResultFlow.
 */
package com.drarotec.hmapp.cloud.viewmodel.customer

import unnamed.MoneyFormat
import android.text.TextUtils
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.bean.common.CloudPaymentTypeBean
import com.drarotec.hmapp.cloud.bean.customer.CloudRefundDetailBean
import com.drarotec.hmapp.cloud.bean.customer.CloudRefundUploadBean
import com.drarotec.hmapp.cloud.bean.customer.MultiLevelReviewAuditEmps
import com.drarotec.hmapp.cloud.bean.customer.RefundCardList
import com.drarotec.hmapp.cloud.bean.customer.RefundCouponBean
import com.drarotec.hmapp.cloud.bean.customer.RefundDto
import com.drarotec.hmapp.cloud.bean.customer.RefundItemBean
import com.drarotec.hmapp.cloud.repository.CustomerRepository
import com.drarotec.hmapp.cloud.viewmodel.BaseViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import unnamed.ArithUtil
import unnamed.DateUtils
import unnamed.LogUtil

class CloudProjectRefundViewModel(private val repository: CustomerRepository = CustomerRepository()) : BaseViewModel() {

    /**
     * Only ever incremented and never reset, so rowKeys stay unique even after refreshTotals
     * clears the cards: the first card is "refundPay-1" and the card rebuilt after an edit is
     * "refundPay-2". applyCardRefundAmt relies on rowKey to leave out the row being edited.
     */
    private var refundCardSeq = 0
    var tipsVisible by mutableStateOf(false)
    var tipsMsg by mutableStateOf("")
    var extraText by mutableStateOf("")

    /**
     * 可退项目
     */
    var ctmpayIds by mutableStateOf<List<String>>(emptyList())

    /** 退款详情信息 */
    private var refundDetail by mutableStateOf<CloudRefundDetailBean?>(null)

    /** 退款金额列表 */
    val refundDtos = mutableStateListOf<RefundDto>()

    /** 退款上传信息 */
    var uploadBean by mutableStateOf(CloudRefundUploadBean())

    /** 退款业务的信息列表[退款提交的信息] */
    val refundItems = mutableStateListOf<RefundItemBean>()

    /** 退款账户列表 */
    val couponRefunds = mutableStateListOf<RefundCouponBean>()
    /**
     * Payment rows whose amounts must add up exactly to the item refund total; refreshTotals
     * replaces them all with a single row.
     */
    val refundCards = mutableStateListOf<RefundCardList>()
    /**
     * Has no replay, so a result emitted while nothing is collecting is not delivered to a later
     * collector.
     */
    private val saveChannel = MutableSharedFlow<Result<Boolean>>()
    /** 保存结果流 */
    val saveResultFlow: SharedFlow<Result<Boolean>> = saveChannel.asSharedFlow()

    /**
     * Matches the operaType that loadRefundDetail sends; applyItemRefundNum compares against it to
     * choose how the unit price is derived.
     */
    val operaType = "refundSAL"

    /**
     * 需要多级审批
     */
    var multiAuditRequired by mutableStateOf(false)

    /**
     * 多级审批员工信息
     */
    var multiAuditEmps by mutableStateOf<List<MultiLevelReviewAuditEmps>>(emptyList())

    /**
     * Sent twice on submit: as the multi-level review remark and as refundRemark.
     */
    var remark by mutableStateOf("")

    // region 数据设置与获取
    fun setUploadInfo(ctmpayIds: List<String>, ctmHId: String?) {
        // Replaces uploadBean wholesale, so it must run before loadRefundDetail.
        // populateRefundLists later overwrites the empty dept fields with the first line's
        // department.
        this.ctmpayIds = ctmpayIds
        val organizeId = getEarId3()
        val currentDate = DateUtils.today()
        uploadBean = CloudRefundUploadBean(
            ctmHId = ctmHId,
            deptHId = "",
            deptName = "",
            isRefundBySourceDept = true,
            module = "consult",
            organizeId = organizeId,
            refundDate = currentDate
        )
    }
    // endregion

    // region 退款卡片处理
    fun addRefundCard(amt: Double = 0.0) {
        // Every row added here has type "2". These are the rows submitted in cardList, and
        // validateCardList requires a payment hId on them once their amount is positive.
        refundCards.add(
            RefundCardList(
                rowKey = "refundPay-${++refundCardSeq}",
                refundType = "2",
                amt = amt
            )
        )
    }

    /**
     * Adds through BigDecimal strings and treats a null amt as 0, so an empty list gives 0.0.
     */
    private fun sumCardAmts(list: List<RefundCardList>): Double {
        return list.fold(BigDecimal.ZERO) { acc, item ->
            ArithUtil.add(acc.toString(), (item.amt ?: 0.0).toString())
        }.toDouble()
    }

    /**
     * 退款金额
     */
    fun sumRefundPayamt(): Double {
        // Also writes the total into uploadBean.refundPayamt, so every caller, including
        // validation, refreshes the upload total. For example, lines of 100.0, 50.5 and null give
        // 150.5.
        val sum = refundItems.fold(BigDecimal.ZERO) { acc, item ->
            ArithUtil.add(acc.toString(), (item.refundPayamt ?: 0.0).toString())
        }
        val longValue = sum.toDouble()
        uploadBean = uploadBean.copy(refundPayamt = longValue)
        return longValue
    }

    /**
     * 退款次数
     */
    fun sumRefundNum(): Double = refundItems.fold(BigDecimal.ZERO) { acc, item ->
        ArithUtil.add(acc.toString(), (item.refundNum ?: 0.0).toString())
    }.toDouble()

    /**
     * A count above subNum is logged and reset to 0 with a zero price. A full refund (input equal
     * to subNum) keeps the loaded refundPayamt. Otherwise the unit price is
     * refundItem.refundPayamt / refundItem.refundNum, with a null count treated as 1, multiplied
     * by the input. For example, 300 over 3 with an input of 2 gives 100 × 2 = 200. Unparseable
     * input counts as 0.
     */
    fun applyItemRefundNum(value: String, item: RefundItemBean, refundItem: RefundDto?): String {
        val inputNum = value.toDoubleOrNull() ?: 0.0
        val subNum = item.subNum ?: 0.0
        val refundNumText: String
        val unitPayamt: Double

        if (inputNum > subNum) {
            LogUtil.show("退款次数不可大于可退次数，可退次数：$subNum")
            refundNumText = "0.00"
            unitPayamt = 0.0
        } else {
            refundNumText = MoneyFormat.formatAmount(inputNum)
            unitPayamt = if (inputNum != 0.0) {
                if (inputNum == subNum) {
                    item.subPayAmt ?: 0.0
                } else if ("refundSAL" == operaType) {
                    val payamt = refundItem?.refundPayamt ?: 0.0
                    val num = refundItem?.refundNum ?: 1.0
                    ArithUtil.divide(payamt.toString(), num.toString()).toDouble()
                } else if ("refundPDU" == refundItem?.refundSource?.cpyZpttype) {
                    val remainAmt = ArithUtil.subtract(
                        (refundItem!!.refundSource!!.cpyCuramt ?: 0).toString(),
                        (refundItem.refundSource!!.cpyChgamt ?: 0).toString()
                    ).toString()
                    ArithUtil.subtract(remainAmt, (refundItem.alreadyRefundPayamt ?: 0).toString()).toDouble()
                } else {
                    0.0
                }
            } else {
                0.0
            }
        }

        // The row is found by hId and rebuilt from the passed item. If no row matches, the list is
        // unchanged, but the totals are still refreshed.
        val index = refundItems.indexOfFirst { it.hId == item.hId }
        // 全部退完时沿用原退款金额，否则按单价乘以退款次数
        val finalPayamt = if (inputNum == subNum) {
            refundItem?.refundPayamt ?: 0.0
        } else {
            ArithUtil.multiply(unitPayamt.toString(), inputNum.toString()).toDouble()
        }
        if (index != -1) {
            refundItems[index] = item.copy(refundNum = refundNumText.toDouble(), refundPayamt = finalPayamt)
        }
        // Rebuilding the cards discards any split the user made between payment rows.
        refreshTotals()
        return refundNumText
    }

    /**
     * Both limits use a strict greater-than, so an amount exactly equal to subPayAmt is accepted.
     * The subPayAmt check runs first, so the ten-million check only sees amounts within subPayAmt.
     * For example, with subPayAmt 500, an input of "600" becomes 0.00.
     */
    fun applyItemRefundPayamt(value: String, item: RefundItemBean): String {
        var paymentAmount = value.toDoubleOrNull() ?: 0.0
        when {
            paymentAmount > (item.subPayAmt ?: 0.0) -> {
                LogUtil.show("退款金额不可大于等于可退金额")
                paymentAmount = 0.0
            }
            paymentAmount > 10000000.00 -> {
                LogUtil.show("退款金额不可大于等于一千万")
                paymentAmount = 0.0
            }
        }

        val index = refundItems.indexOfFirst { it.hId == item.hId }
        if (index != -1) {
            refundItems[index] = item.copy(refundPayamt = paymentAmount)
        }
        refreshTotals()
        return MoneyFormat.formatAmount(paymentAmount)
    }

    /**
     * Afterwards there is exactly one card, carrying the full item refund total.
     */
    private fun refreshTotals() {
        refundCards.clear()
        val totalAmtNow = sumRefundPayamt()
        uploadBean = uploadBean.copy(refundPayamt = totalAmtNow)
        addRefundCard(totalAmtNow)
    }

    /**
     * With a total of 300 and cards A=0 and B=0, entering 120 on A sets A=120. The 180 shortfall
     * is then added to B, the row after A. If A is the last row, the shortfall is left unassigned.
     * A later entry of 250 on A is clamped to the remaining 300−180=120. A total of 0 or less
     * forces the card to 0.
     */
    fun applyCardRefundAmt(cardItem: RefundCardList, value: String): String {
        var paymentAmount = value
        val realRefundAmt = sumRefundPayamt()
        if (realRefundAmt <= 0) {
            val index = refundCards.indexOf(cardItem)
            if (index != -1) refundCards[index] = cardItem.copy(amt = 0.0)
            LogUtil.show("退款总金额等于0，请先修改项目/产品的退款金额")
            return "0.00"
        }
        val allRow = refundCards.filter { it.rowKey != cardItem.rowKey }
        val otherAmt = sumCardAmts(allRow)
        val remainingAmt = ArithUtil.subtract(realRefundAmt.toString(), otherAmt.toString()).toDouble()
        // indexOf relies on RefundCardList equality, so cardItem must match the current entry. A
        // stale copy is not found, and the method returns "0.00" without changing anything.
        val index = refundCards.indexOf(cardItem)
        if (index == -1) return "0.00"
        val entered = paymentAmount.toDoubleOrNull() ?: 0.0

        if (entered > remainingAmt) {
            val adjusted = remainingAmt
            refundCards[index] = cardItem.copy(amt = adjusted)
            paymentAmount = MoneyFormat.formatAmount(adjusted)
            LogUtil.show("登记金额合计超过退款总额「$realRefundAmt」，系统按剩余差额填充。")
        } else {
            refundCards[index] = cardItem.copy(amt = entered)
            // 下一张卡自动填充剩余差额
            val newSum = sumCardAmts(refundCards)
            if (newSum < realRefundAmt) {
                val diff = ArithUtil.subtract(realRefundAmt.toString(), newSum.toString()).toDouble()
                val nextIndex = index + 1
                if (nextIndex < refundCards.size) {
                    val next = refundCards[nextIndex]
                    refundCards[nextIndex] = next.copy(
                        amt = ArithUtil.add((next.amt ?: 0.0).toString(), diff.toString()).toDouble()
                    )
                }
            }
        }
        // When the input is not clamped, the raw input text is returned unformatted.
        return paymentAmount
    }

    /**
     * Amounts above the coupon's subAmt become 0. Coupon edits only update coupon totals; the
     * payment cards and refundPayamt are left as they are.
     */
    fun applyCouponRefundAmt(coupon: RefundCouponBean, value: String) {
        val itemRefundAmt = coupon.subAmt ?: 0.0
        val newAmt = value.toDoubleOrNull() ?: 0.0
        val index = couponRefunds.indexOfFirst { it.hId == coupon.hId }
        val finalAmt = when {
            newAmt > itemRefundAmt -> {
                LogUtil.show("退还券额不可大于可退券额")
                0.0
            }
            else -> newAmt
        }
        if (index != -1) {
            couponRefunds[index] = coupon.copy(refundAmt = finalAmt)
        }
        recalcItemCoupons()
    }
    // endregion

    // region 校验与发起退款
    fun validateCardList(): Boolean {
        if (refundCards.isEmpty()) {
            LogUtil.show("请至少保留一行退款方式")
            return false
        }
        val realRefundAmt = sumRefundPayamt()
        val refundZero = realRefundAmt == 0.0
        refundCards.forEachIndexed { index, item ->
            val amt = item.amt ?: 0.0
            if (amt < 0) {
                LogUtil.show("退款支付第${index + 1}行退款金额不能小于0！")
                return false
            }
            if (amt == 0.0 && !refundZero) {
                LogUtil.show("第${index + 1}行退款方式的退款金额需大于0，请检查")
                return false
            }
            if (amt > 0.0 && item.refundType == "2" && TextUtils.isEmpty(item.hId)) {
                LogUtil.show("退款支付第${index + 1}个支付类型不能为空!")
                return false
            }
        }
        val cardTotal = sumCardAmts(refundCards)
        return if (cardTotal == realRefundAmt) true
        else {
            LogUtil.show("输入退款金额不等于实际退款")
            false
        }
    }

    /**
     * The checks run in order: at least one line, no line with both count and amount null, a valid
     * card list, a non-zero count or amount, and a department when not refunding by the source
     * department. Only then are audit employees loaded, which may submit the refund.
     */
    fun checkAndStartRefund() {
        val refundInfos = refundItems

        if (refundInfos.isEmpty()) {
            LogUtil.show("请选择需要退款的项目/产品单！")
            return
        }

        refundInfos.forEachIndexed { index, item ->
            if (item.refundNum == null && item.refundPayamt == null) {
                LogUtil.show("退款消费单列表第${index + 1}条退款金额和退款次数任一不能为空")
                return
            }
        }

        if (validateCardList()) {
            val sum = sumRefundNum()
            val realRefundAmt = sumRefundPayamt()
            // 校验退款次数和退款金额
            if (sum <= 0 && realRefundAmt <= 0) {
                LogUtil.show("当前添加项目退款次数和退款金额都为0，无需退款，请检查")
                return
            }

            // 获取科室 ID
            val isRefundBySourceDept = uploadBean.isRefundBySourceDept
            val deptId = uploadBean.deptHId
            if (!isRefundBySourceDept && TextUtils.isEmpty(deptId)){
                LogUtil.show("请选择所属科室")
                return
            }
            loadMultiAuditEmps() //多级审批员工列表
        }
    }

    /**
     * The loading flag wraps the request. A failed or null result yields an empty list.
     */
    suspend fun getPaymentTypes(): List<CloudPaymentTypeBean> {
        val params = HashMap<String, Any>()
        params["pay_type"] = "B"
        setLoading(true)
        val resource = repository.getPaymentSelect(params)
        setLoading(false)
        return resource.getOrNull() ?: emptyList()
    }

    /**
     * Only departments are requested, and entries whose isEnable is false or null are dropped.
     */
    suspend fun getBaseDataAsync(): List<CloudBaseItemBan> {
        val params = HashMap<String, Any>()
        val sourceTypes = mutableListOf<String>()
        sourceTypes.add("depts")
        params["sourceType"] = sourceTypes
        setLoading(true)
        val resource = repository.getBaseDataAsync(params)
        setLoading(false)
        val baseBean = resource.getOrNull()
        // 过滤启用的科室
        val enabledDepts = baseBean?.depts?.filter { it.isEnable == true } ?: emptyList()
        return enabledDepts
    }
    // endregion

    // region 退款信息加载与处理
    fun loadRefundDetail() {
        val params = HashMap<String, Any>()
        params["ctmpayIds"] = ctmpayIds
        params["operaType"] = "refundSAL"
        viewModelScope.launch {
            val resource = repository.getRefundDetailByIds(HashMap(params))
            refundDetail = resource.getOrNull()

            val tipsStr = refundDetail?.tipsMsg ?: ""
            if (TextUtils.isEmpty(tipsStr)) {
                populateRefundLists()
            } else {
                tipsVisible = true
                tipsMsg = tipsStr
            }
        }
    }

    /**
     * Lists are appended without being cleared first, so a second load would duplicate rows.
     * refreshTotals runs even when there are no lines.
     */
    private fun populateRefundLists() {
        val refundDtos = refundDetail?.refundDtos ?: emptyList()
        val accountDtos = refundDetail?.accountRefundDtos ?: emptyList()
        this.refundDtos.addAll(refundDtos)
        // Lines with a positive dacAmount are only warned about by name; they are still loaded.
        val invalidItems = this.refundDtos
            .filter { (it.refundSource?.dacAmount ?: 0.0) > 0.0 }
            .mapNotNull { it.refundSource?.cpyZptcodeName }
        if (invalidItems.isNotEmpty()) {
            LogUtil.show("项目【${invalidItems.joinToString(",")}】,存在欠款记录，请注意检查!")
        }

        if (this.refundDtos.isNotEmpty()) {
            // The loaded refundNum and refundPayamt become both the starting values and the
            // ceilings (subNum, subPayAmt) that the edit methods enforce.
            refundItems.addAll(this.refundDtos.map { dto ->
                RefundItemBean(
                    hId = dto.hId,
                    refundNum = dto.refundNum ?: 0.0,
                    refundPayamt = dto.refundPayamt ?: 0.0,
                    advEmpRefundId = dto.refundSource?.cpyEmpcode3Id,
                    advEmpSourceId = dto.refundSource?.cpyEmpcode3Id,
                    docEmpRefundId = dto.refundSource?.cpyEmpcode1Id,
                    docEmpSourceId = dto.refundSource?.cpyEmpcode1Id,
                    subNum = dto.refundNum ?: 0.0, // 可退数量
                    subPayAmt = dto.refundPayamt ?: 0.0,
                    refundCoupAmt = dto.refundCoupAmt?: 0.0
                )
            })

            // first() cannot fail because of the isNotEmpty guard, and the department is taken
            // only from the first line.
            val firstDto = this.refundDtos.first()
            val deptHId = firstDto.refundSource?.cpyDeptId
            val deptHName = firstDto.refundSource?.cpyDeptName
            uploadBean = uploadBean.copy(
                deptHId = deptHId, deptName = deptHName
            )

            // Coupons start selected, so recalcItemCoupons counts all of them. Coupons are loaded
            // only when there are refund lines.
            couponRefunds.addAll(accountDtos.map { dto ->
                RefundCouponBean(
                    hId = dto.hId,
                    coupName = dto.coupName,
                    pduName = dto.pduName,
                    refundAmt = dto.refundAmt ?: 0.0,
                    subAmt = dto.subAmt ?: 0.0,
                    ctmpayHId = dto.ctmpayHId,
                    isSelected = true
                )
            })
            // Called for its side effect of storing the item total in uploadBean.
            sumRefundPayamt()
            recalcItemCoupons()
        }
        refreshTotals()
    }

    /**
     * Overwrites each line's refundCoupAmt with the sum of selected coupons whose ctmpayHId equals
     * its hId. For example, coupons of 20 and 5.5 on line "A" give 25.5. Coupons that match no
     * line are left out of the grand total.
     */
    private fun recalcItemCoupons() {
        for (i in refundItems.indices) {
            val item = refundItems[i]
            val associatedCoupons = couponRefunds.filter {
                it.ctmpayHId == item.hId && it.isSelected
            }
            val totalCouponAmt = associatedCoupons.fold(BigDecimal.ZERO) { acc, coupon ->
                ArithUtil.add(acc.toString(), (coupon.refundAmt ?: 0.0).toString())
            }
            refundItems[i] = item.copy(refundCoupAmt = totalCouponAmt.toDouble())
        }

        // Update main bean total
        val grandTotal = refundItems.fold(BigDecimal.ZERO) { acc, i ->
            ArithUtil.add(acc.toString(), (i.refundCoupAmt ?: 0.0).toString())
        }
        uploadBean = uploadBean.copy(refundCoupAmt = grandTotal.toDouble())
    }

    /**
     * On success, an empty audit list submits immediately, and a non-empty one only sets
     * multiAuditRequired without submitting. On failure, only the loading flag is reset and
     * nothing is emitted on saveResultFlow.
     */
    private fun loadMultiAuditEmps() {
        val params = HashMap<String, Any>()
        params["bussinessType"] = 9
        params["organizeId"] = getEarId3()
        viewModelScope.launch {
            setLoading(true)
            val resource = repository.getMultiAuditEmp(HashMap(params))
            setLoading(false)
            if (resource.isSuccess) {
                val bean = resource.getOrNull()
                val auditEmps = bean?.multiLevelReviewAuditEmps ?: emptyList()
                multiAuditEmps = auditEmps
                if (multiAuditEmps.isEmpty()) {
                    // 无需要多级审批，直接发起退款
                    submitProjectRefund()
                } else {
                    multiAuditRequired = true
                }
            }
        }
    }

    fun submitProjectRefund() {
        // Only type "2" rows go into cardList.
        val cashCard = refundCards.filter { it.refundType == "2" }
        val lists = cashCard.map { item ->
            mapOf(
                "h_Id" to item.hId,
                "amt" to item.amt,
            )
        }
        // Sends the amt of the first type "1" row, or the string "0.00" when there is no such row
        // or its amt is null.
        val weicashs = refundCards.firstOrNull { it.refundType == "1" }?.amt ?: "0.00"
        val uploadBean = this.uploadBean
        val payParams = HashMap<String, Any>()
        payParams["cardList"] = lists
        payParams["cash"] = weicashs
        payParams["ctmH_Id"] = uploadBean.ctmHId?: ""
        payParams["deptH_Id"] = uploadBean.deptHId?: ""
        payParams["isRefundBySourceDept"] = uploadBean.isRefundBySourceDept
        payParams["module"] = "consult"
        payParams["organizeId"] = uploadBean.organizeId?: ""
        payParams["refundDate"] = uploadBean.refundDate?: ""
        // multiAuditEmps is sent even when it is empty.
        val refundMultiLevelReviewAuditSubmitReqDto = mapOf(
            "bussinessType" to 9,
            "multiLevelReviewRemark" to remark,
            "multiLevelReviewAuditEmps" to multiAuditEmps,
        )
        payParams["refundMultiLevelReviewAuditSubmitReqDto"] = refundMultiLevelReviewAuditSubmitReqDto
        val list = refundItems.map { item ->
            mapOf(
                "h_Id" to item.hId,
                "refundNum" to item.refundNum,
                "refundPayamt" to item.refundPayamt,
                "advEmpRefundId" to item.advEmpRefundId,
                "advEmpSourceId" to item.advEmpSourceId,
                "docEmpRefundId" to item.docEmpRefundId,
                "docEmpSourceId" to item.docEmpSourceId,
            )
        }
        payParams["refundCtmpaySubmitDtos"] = list
        val coupList = couponRefunds.map { coup ->
            mapOf(
                "ctmpayH_Id" to coup.ctmpayHId,
                "h_Id" to coup.hId,
                "refundAmt" to coup.refundAmt,
            )
        }
        payParams["accountRefundSubmitDtos"] = coupList
        payParams["refundRemark"] = remark
        viewModelScope.launch {
            setLoading(true)
            val resource = repository.refundProject(HashMap(payParams))
            setLoading(false)
            // Success and failure are both reported on saveResultFlow, and a failure carries a
            // generic exception.
            if (resource.isSuccess) {
                LogUtil.show("更换成功")
                saveChannel.emit(Result.success(true))
            } else {
                saveChannel.emit(Result.failure(Exception("保存失败")))
            }
        }
    }
    // endregion
}
