/*
 * Shows a customer recharge form above a pageable list of recharge-bonus activities, and submits
 * both through the one CloudRechargeCouponViewModel held by the activity. onCreate reads four
 * intent extras and passes them to CloudRechargeCouponContent, turning any missing extra into an
 * empty string. BuildContent places the scrolling MainContent above the fixed BottomButton row.
 * The amount field, the three pickers, the remark field and the activity cards all read and write
 * fields of the same view model directly, so department, employee, account, remark and activityId
 * are already set when Confirm calls submitRechargeCoupon. BottomButton listens to the view
 * model's results and closes the screen on a successful true result.
 */
package com.drarotec.hmapp.cloud.view.customer

import unnamed.MoneyFormat
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hm.common.widget.HmNoticeDialog
import com.hm.common.widget.LoadingDialog
import com.hm.common.widget.button.ButtonShape
import com.hm.common.widget.button.ButtonType
import com.hm.common.widget.button.HmButton
import com.hm.common.widget.form.FormInput
import com.hm.common.widget.form.OutlineFormInputDecimal
import com.hm.common.widget.form.FormSelect
import com.hm.common.widget.picker.HmSinglePicker
import com.hm.common.widget.text.HmText
import com.drarotec.hmapp.cloud.bean.common.CloudBaseItemBan
import com.drarotec.hmapp.cloud.bean.common.CloudCustomerAccount
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeTreeBan
import com.drarotec.hmapp.cloud.bean.customer.CloudMarketingActivityBean
import com.drarotec.hmapp.cloud.view.BaseComposeActivity
import com.drarotec.hmapp.cloud.view.common.HmRefreshLoadView
import com.drarotec.hmapp.cloud.view.common.SelectDotView
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudRechargeCouponViewModel
import kotlinx.coroutines.launch
import unnamed.ColorDefaults

/**
 * Its composables read the viewModel field directly; the pickers take it as a parameter, but it is
 * the same instance.
 */
class CloudRechargeCouponActivity : BaseComposeActivity() {
    /**
     * Built with a plain constructor, so each activity instance gets its own view model, and the
     * form state lasts only as long as that instance.
     */
    val viewModel = CloudRechargeCouponViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All four extras are read as strings. A missing one is null here and becomes an empty
        // string when passed on below.
        val customerId = intent.getStringExtra("customerId")
        val triageId = intent.getStringExtra("triageId")
        val curAdviserId = intent.getStringExtra("curAdviserId")
        val curAdviserName = intent.getStringExtra("curAdviserName")
        enableEdgeToEdge()
        setContent {
            // The arguments go in this order: customerId to key, triageId to token, curAdviserName
            // to token0 and curAdviserId to uuid. The adviser name goes to token0 and the adviser
            // id to uuid, not the other way round.
            CloudRechargeCouponContent(key = customerId ?: "", activity = this, token = triageId ?: "", token0 = curAdviserName ?: "", uuid = curAdviserId ?: "")
        }
    }

    @Composable
    fun BuildContent(paddingValues: PaddingValues) {
        // Visible whenever viewModel.isLoading is true.
        LoadingDialog(viewModel.isLoading)

        Column(
            modifier = Modifier
                .padding(paddingValues)
                .background(MaterialTheme.colorScheme.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the list all the height the button row leaves free, which keeps the
            // buttons pinned at the bottom.
            MainContent(modifier = Modifier.weight(1f))
            BottomButton()
        }
    }

    @Composable
    private fun MainContent(modifier: Modifier) {
        val keyboardController = LocalSoftwareKeyboardController.current
        val focusManager = LocalFocusManager.current
        // The soft keyboard's bottom inset. It is 0.dp while the keyboard is hidden, and this
        // function recomposes whenever the inset changes.
        val bottomInset = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
        //键盘高度
        val imeHeightDp = remember { mutableStateOf(0.dp) }

        // 充赠活动列表
        val activityList = viewModel.uiState.collectAsState()

        // Keyed on the inset, so the effect reruns at every change in keyboard height. Focus is
        // cleared only when the keyboard goes from shown to hidden, for example a stored 280.dp
        // followed by 0.dp. The first run, with 0.dp and a stored 0.dp, does nothing. The new
        // height must be stored after the check so the next run can compare against the previous
        // height.
        LaunchedEffect(bottomInset) {
            // 键盘收起时清除焦点
            if (bottomInset == 0.dp && imeHeightDp.value > 0.dp) {
                focusManager.clearFocus()
            }
            imeHeightDp.value = bottomInset
        }
        // Loads the first page of activities once, when the screen is first composed.
        LaunchedEffect(Unit) {
            viewModel.refresh()
        }
        // The click handler has no interaction source and no indication, so a tap on empty space
        // hides the keyboard without drawing a ripple.
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .clickable(interactionSource = null, indication = null) {
                    // 点击空白处时收起键盘
                    keyboardController?.hide()
                }
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp)) {
                Column(
                   verticalArrangement = Arrangement.spacedBy(12.dp),
                   horizontalAlignment = Alignment.Start,
                ) {
                      // The form is passed as the header, so it scrolls in the same refreshable
                      // list as the activity cards. Pull-to-refresh and load-more both go to the
                      // view model.
                      HmRefreshLoadView(
                          loadState = activityList.value,
                          config = viewModel.loadState,
                          hasMore = viewModel.hasMore,
                          header = {
                              Column(
                                  modifier = Modifier
                                      .fillMaxWidth()
                                      .clip(RoundedCornerShape(8.dp))
                                      .background(Color.White)
                              ) {
                                  // Typing updates only this local string; the view model receives
                                  // the amount only through onResult. remember has no key, so the
                                  // formatted starting text is computed once, and later changes to
                                  // the amount reach the field only through the effect below.
                                  val rechargeAmountText = remember { mutableStateOf(MoneyFormat.formatAmount(viewModel.amount)) }
                                  // Builds and runs the lambda from MainContentLoadBalance, given
                                  // this activity and the text state, each time viewModel.amount
                                  // changes.
                                  LaunchedEffect(viewModel.amount) {
                                      MainContentLoadBalance(this@CloudRechargeCouponActivity, rechargeAmountText)()
                                  }
                                  // onValueChange only keeps the field text. onResult passes the
                                  // entered value on through MainContentAmountChanged, which works
                                  // on the same text state.
                                  OutlineFormInputDecimal(
                                      label = "充值金额",
                                      value = rechargeAmountText.value,
                                      onValueChange = {
                                          rechargeAmountText.value = it
                                      },
                                      isRequired = true,
                                      readOnly = false,
                                      onResult = MainContentAmountChanged(this@CloudRechargeCouponActivity, rechargeAmountText)
                                  )
                                  // Each picker keeps its own dialog-visibility and list state and
                                  // writes the confirmed choice straight into the view model.
                                  DeptPicker(viewModel)
                                  EmployeePicker(viewModel)
                                  AccountPicker(viewModel)
                                  // Bound directly to viewModel.remark, so every keystroke updates
                                  // it. Input is capped at 300 characters, and the field grows to
                                  // at most 4 lines.
                                  FormInput(
                                      label = "备注",
                                      value = viewModel.remark,
                                      onValueChange = {
                                          viewModel.remark = it
                                      },
                                      singleLine = false,
                                      maxLines = 4,
                                      maxLength = 300,
                                      placeholder = "请填写备注"
                                  )
                                  Spacer(modifier = Modifier.height(8.dp))
                              }
                              Spacer(modifier = Modifier.height(16.dp))
                              HmText(
                                  text = "充赠活动",
                                  fontSize = 13.sp,
                                  fontWeight = FontWeight.Medium
                              )
                              Spacer(modifier = Modifier.height(8.dp))
                          },
                          onRefresh = {
                              viewModel.refresh()
                          },
                          onLoadMore = {
                              viewModel.loadMore()
                          },
                          itemContent =  { item, _ ->
                              ActivityItem(item)
                          }
                      )

                }

        }
    }

    @Composable
    private fun ActivityItem(bean: CloudMarketingActivityBean) {
        // Dialog visibility is remembered per card, so opening one card's description leaves every
        // other card's dialog closed.
        val showActivityNoticeDialog = remember { mutableStateOf(false) }
        // A null remark shows as empty text. Confirm and dismiss are handled by separate helper
        // lambdas that receive the same visibility state.
        HmNoticeDialog(
            visible = showActivityNoticeDialog.value,
            title = "活动说明",
            content = bean.remark?:"",
            confirmText = "我知道了",
            dismissOnClickOutside = true,
            onConfirm = ActivityItemDismiss1(showActivityNoticeDialog),
            onDismiss = ActivityItemDismiss2(showActivityNoticeDialog)
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            modifier = Modifier
                .padding(bottom = 8.dp)
                .background(
                    MaterialTheme.colorScheme.surface,
                    RoundedCornerShape(8.dp)
                )
                .padding(12.dp)

        ) {
            // Selection lives in the single shared viewModel.activityId. Checking one card
            // replaces the previous choice, and that card shows as unchecked on the next
            // recomposition. Unchecking the current card clears the choice. A card whose
            // enableFlag is null is treated as enabled.
            SelectDotView(
                checked = bean.hId== viewModel.activityId,
                enabled = bean.enableFlag?:true,
                onCheckedChange = {
                    if (it){
                        viewModel.activityId=bean.hId
                    }else{
                        viewModel.activityId=null
                    }

                }
            ) {
                HmText(
                    text = bean.activityName ?: ""
                )
            }
            // Three columns of equal weight split the row into thirds: starting amount, coupon
            // count and coupon amount.
            Row(
                modifier = Modifier
                    .background(
                        MaterialTheme.colorScheme.background,
                        RoundedCornerShape(8.dp)
                    )
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                HmText(
                    text = "活动起步金额"
                )
                // The ￥ prefix is added here; number formatting is left to
                // MoneyFormat.formatPrice.
                HmText(
                    text = "￥${MoneyFormat.formatPrice(bean.startingAmount)}",
                    fontSize = 16.sp,
                    color = ColorDefaults.amountColor,
                    fontWeight = FontWeight.Bold
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                HmText(
                    text = "赠券数量"
                )
                // A missing coupon count shows as 0.
                HmText(
                    text = "${bean.couponCnt?:0}",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
            Column(
                modifier = Modifier.weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                HmText(
                    text = "赠券金额"
                )
                HmText(
                    text = "￥${MoneyFormat.formatPrice(bean.couponAmount)}",
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
            // The validity text takes all width left by weight(1f), which pushes the description
            // link to the right end.
            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                HmText(
                    text = "活动有效期 ${bean.activityValidityPeriodTypeName?:""}",
                    color = MaterialTheme.colorScheme.onSecondary,
                    fontSize = 12.sp,
                    modifier = Modifier.weight(1f)
                    )
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    // With no remark, tapping only tells so, and the dialog never opens empty.
                    modifier = Modifier.clickable(onClick = ActivityItemRemark(bean, showActivityNoticeDialog))
                ) {
                    Icon(
                        imageVector = Icons.Default.Info,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colorScheme.primary

                        )
                    HmText(
                        text = "活动说明",
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 12.sp
                    )
                }
            }
        }
    }



    @Composable
    fun BottomButton(){
        //监听提交结果
        LaunchedEffect(Unit) {
            // The collector runs as long as BottomButton stays composed. Only a successful Result
            // holding true closes the screen. A failure, or a success holding false, leaves the
            // form open so the user can try again.
            viewModel.results.collect { result ->
                result.onSuccess { success ->
                    if (success) {
                        finish()
                    }
                }
            }
        }
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Closes the screen without submitting anything.
            HmButton(
                text = "取消",
                onClick = { finish() },
                modifier = Modifier.weight(1f),
                type = ButtonType.GREY,
                shape = ButtonShape.SQUARE,
            )
            Spacer(modifier = Modifier.width(10.dp))
            // Confirm only starts the submission. The screen reacts to the outcome in the results
            // collector above.
            HmButton(
                text = "确认",
                onClick = {
                    viewModel.submitRechargeCoupon()
                },
                modifier = Modifier.weight(1f),
                shape = ButtonShape.SQUARE,
            )
        }
    }

    /**
     * The account list starts empty. A tap on the field hands the list and visibility states to
     * AccountPickerLoad. The picker compares accounts by hId, so a freshly loaded list still marks
     * the stored viewModel.account as selected. A null confirmation is ignored.
     */
    @Composable
    fun AccountPicker(viewModel: CloudRechargeCouponViewModel){
        //定金账号选择弹窗
        val accountSelectVisible = remember { mutableStateOf(false) }
        //定金账号选择列表
        val accountList = remember { mutableStateOf(listOf<CloudCustomerAccount>()) }
        //定金账号选择事件
        HmSinglePicker(
            show = accountSelectVisible.value,
            title = "请选择定金账号",
            items = accountList.value,
            selected = viewModel.account,
            onShowText = { item -> item.catName ?: "" },
            onDismiss = AccountPickerDismiss(accountSelectVisible),
            onConfirm = { account -> account?.let(AccountPickerSelect(viewModel, accountSelectVisible)) },
            isSameItem = { a, b -> a?.hId == b?.hId }
        )

        // Shows the account name followed by its formatted balance in brackets: an account named A
        // with catAmt 500 reads as "A (￥", then formatPrice(500), then ")". With no account
        // chosen, the value is an empty string.
        FormSelect(
            title = "定金账号",
            value = viewModel.account?.let { "${it.catName?:""} (￥${MoneyFormat.formatPrice(it.catAmt)})" } ?: "",
            onClear = AccountPickerClear(viewModel),
            required = true,
            placeholder = "请选择定金账号",
            enabled =false,
            onClick = AccountPickerLoad(viewModel, accountList, accountSelectVisible)
        )
    }
    @Composable
    fun DeptPicker(viewModel: CloudRechargeCouponViewModel) {
        // Tied to this composable, so any work DeptPickerLoad launches on it is cancelled when the
        // picker leaves composition.
        val scope = rememberCoroutineScope()
        //科室选择弹窗
        val deptSelectVisible = remember { mutableStateOf(false) }

        // 科室选择框数据列表
        val deptList = remember { mutableStateOf(listOf<CloudBaseItemBan>()) }
        // Departments are matched on value rather than by instance, so the current
        // viewModel.department stays marked after the list is fetched again. A null confirmation
        // is ignored and leaves the dialog state untouched.
        HmSinglePicker(
            show = deptSelectVisible.value,
            title = "请选择结算科室",
            items = deptList.value,
            selected = viewModel.department,
            onShowText = DeptPickerLabel,
            onDismiss = DeptPickerDismiss(deptSelectVisible),
            onConfirm = { dept -> dept?.let(DeptPickerSelect(viewModel, deptSelectVisible)) },
            isSameItem = { a, b -> a?.value == b?.value }
        )
        // 结算科室选择框
        FormSelect(
            title = "结算科室",
            value = viewModel.department?.label ?: "",
            onClear = DeptPickerClear(viewModel),
            required = true,
            placeholder = "请选择结算科室",
            enabled =false,
            onClick = DeptPickerLoad(scope, viewModel, deptList, deptSelectVisible)
        )
    }
    @Composable
    fun EmployeePicker(viewModel: CloudRechargeCouponViewModel) {
        // Scope handed to EmployeePickerOpenAction for loading the list. Work on it is cancelled
        // when this picker leaves composition.
        val scope = rememberCoroutineScope()
        // 顾问选择弹窗
        val employeeSelectVisible = remember { mutableStateOf(false) }

        // 顾问选择框数据列表
        val employeeList = remember { mutableStateOf(listOf<CloudEmployeeTreeBan>()) }
        // Employees are matched on value, as departments are. Unlike the department and account
        // fields, the employee field is not marked required.
        HmSinglePicker(
            show = employeeSelectVisible.value,
            title = "请选择顾问",
            items = employeeList.value,
            selected = viewModel.employee,
            onShowText = { item -> item.label ?: "" },
            onDismiss = EmployeePickerDismiss(employeeSelectVisible),
            onConfirm = { employee -> employee?.let(EmployeePickerSelectAction(viewModel, employeeSelectVisible)) },
            isSameItem = { a, b -> a?.value == b?.value }
        )
         // 顾问选择框
        FormSelect(
            title = "顾问",
            value = viewModel.employee?.label ?: "",
            onClear = EmployeePickerClearAction(viewModel),
            placeholder = "请选择顾问",
            enabled =false,
            // Unlike DeptPicker, the picker opens before loading. Until the list returns, it shows
            // the list left from the previous opening, or an empty list the first time.
            onClick = EmployeePickerOpenAction(scope, employeeSelectVisible, viewModel, employeeList)
        )

    }
}
