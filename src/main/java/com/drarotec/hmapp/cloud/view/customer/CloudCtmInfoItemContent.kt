/*
 * Renders one row of a customer-detail form inside a lazy list, choosing the display text and the
 * input widget from the row's field code. The caller supplies the field list, the view model, the
 * phone text and the phone-reveal state once, then invokes the instance with an index for each
 * row. For that row the display text is read from the view model's customer detail, or taken from
 * the phone argument. The row's app type then decides the widget. Type "1" gives a text input, and
 * any other type gives a picker or a plain select. Hidden rows emit nothing.
 */
package com.drarotec.hmapp.cloud.view.customer

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.hm.common.widget.form.FormInput
import com.hm.common.widget.form.FormSelect
import com.drarotec.hmapp.cloud.bean.common.CloudFormBean
import com.drarotec.hmapp.cloud.viewmodel.customer.CloudCtmInfoViewModel
import unnamed.DateFormatUtil

/**
 * Holds the shared inputs for every row. The phoneRevealed state is owned by the caller and handed
 * to the password icon, so toggling it there recomposes rows reading it.
 */
class CloudCtmInfoItemContent(
    private val items: List<CloudFormBean>,
    private val viewModel: CloudCtmInfoViewModel,
    private val phone: String,
    private val showPasswordIcon: Boolean,
    private val phoneRevealed: MutableState<Boolean>,
) {
    /**
     * Must run inside a composition, and index must be valid for items, or get throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(lazyItemScrop: LazyItemScope, index: Int) {

        // Nullable because many branches below yield null when the customer detail or its field is
        // null; the widgets receive that null as-is.
        var tips: String? = ""
        val bean = items.get(index) as CloudFormBean
        // A null full name becomes an empty label rather than the text "null".
        val key = "${bean.sFullName ?: ""}"
        // Used for the remark, age and fallback select widgets; the generic text input computes
        // editability separately through isFieldEditable.
        val enable = bean.enabled
        // Only an explicit true hides the row; a null sIsHidden shows it.
        val isVisibility = if (bean.sIsHidden != true) true else false

        if (isVisibility) {
            // Text shown for the field, picked by its code
            tips = when (bean.sEnCode ?: "") {
                "ctm_code" -> {
                    viewModel.getCustomerDetail()?.ctmCode
                }
                "ctm_name" -> {
                    viewModel.getCustomerDetail()?.ctmName
                }
                "ctm_datebirth" -> DateFormatUtil.formatDate(viewModel.getCustomerDetail()?.ctmDatebirth)
                "ctm_birthday" -> {
                    // Builds "calendar type + space + birthday". For example, ctmIfbirth "B" with
                    // ctmBirthday "03-15" gives "农历 03-15". An unknown type gives just "03-15".
                    // Type "A" with a null birthday gives "公历 " with a trailing space.
                    var birthType = ""
                    birthType = when (viewModel.getCustomerDetail()?.ctmIfbirth) {
                        "A" -> "公历"
                        "B" -> "农历"
                        else -> ""
                    }
                    "${if (birthType.isNotEmpty()) birthType + " " else ""}${viewModel.getCustomerDetail()?.ctmBirthday ?: ""}"
                }
                "ctm_source_id" -> viewModel.getCustomerDetail()?.ctmSourceName
                "ctm_source2_id" -> viewModel.getCustomerDetail()?.ctmSource2Name
                "ctm_date" -> {
                    // Each branch calls getCustomerDetail again, so a detail that changes between
                    // calls within this pass is read fresh each time.
                    DateFormatUtil.formatDate(viewModel.getCustomerDetail()?.ctmDate)
                }
                "ctm_givtype_id" -> viewModel.getCustomerDetail()?.ctmGivtypeName
                "ctm_company_id" -> viewModel.getCustomerDetail()?.ctmCompanyName
                "ctm_empcode1_id" -> viewModel.getCustomerDetail()?.ctmEmpcode1Name
                "ctm_empcode2_id" -> viewModel.getCustomerDetail()?.ctmEmpcode2Name
                "ctm_empcode3_id" -> viewModel.getCustomerDetail()?.ctmEmpcode3Name
                "ctm_customLabel1" -> viewModel.getCustomerDetail()?.ctmCustomLabel1Name
                "ctm_customLabel2" -> viewModel.getCustomerDetail()?.ctmCustomLabel2Name
                "ctm_customLabel3" -> viewModel.getCustomerDetail()?.ctmCustomLabel3Name
                "ctm_customLabel4" -> viewModel.getCustomerDetail()?.ctmCustomLabel4Name
                "s_CustomerLevel" -> viewModel.getCustomerDetail()?.sCustomerLevelName
                "ctm_time" -> {
                    viewModel.getCustomerDetail()?.ctmTime
                }
                "ctm_wxid_decode" -> {
                    viewModel.getCustomerDetail()?.ctmWxidDecode
                }
                "s_IsBlacklist" -> {
                    // Three-way mapping of the nullable blacklist flag: true to "是", false to "否",
                    // and null to an empty string.
                    when (viewModel.getCustomerDetail()?.sIsBlacklist) {
                        true -> "是"
                        false -> "否"
                        null -> {
                            ""
                        }

                    }
                }
                "ctm_mbetype" -> {
                    viewModel.getCustomerDetail()?.ctmMbetypeName
                }
                "ctm_dangid" -> viewModel.getCustomerDetail()?.ctmDangid
                "ctm_fstgjc" -> viewModel.getCustomerDetail()?.ctmFstgjc

                "ctm_age" -> (viewModel.getCustomerDetail()?.ctmAge ?: "").toString()
                "ctm_sex" -> when (viewModel.getCustomerDetail()?.ctmSex) {
                    "M" -> "男"
                    "W" -> "女"
                    else -> ""

                }

                "ctm_mobile_decode" -> {
                    // The phone text comes from the constructor rather than from the customer
                    // detail, so what is shown here is whatever the caller prepared.
                    phone
                }
                "s_Address" -> {
                    viewModel.getCustomerDetail()?.sAddress
                }
                "ctm_remark" -> {
                    viewModel.getCustomerDetail()?.ctmRemark
                }
                "ctm_id_code" -> {
                    viewModel.getCustomerDetail()?.ctmIdShow
                }
                "tagIdList" -> {
                    // Only tags whose tagClass is 1 are kept, and their labels are joined with
                    // commas. Labels "VIP" and "New" of class 1 plus one of class 2 give
                    // "VIP,New". A null tag list leaves tips null.
                    val tags =
                        viewModel.getCustomerDetail()?.tagList?.filter { it.tagClass == 1 }?.map { it.label }
                            ?.joinToString(",")
                    tags
                }
                "ctm_explore_id" -> viewModel.getCustomerDetail()?.ctmExploreName
                "h_OrganizeId" -> {
                    viewModel.getCustomerDetail()?.organizeName
                }

                "ctm_selfdefinedempcode1_id" -> viewModel.getCustomerDetail()?.ctmSelfdefinedempcode1Name
                "ctm_selfdefinedempcode2_id" -> viewModel.getCustomerDetail()?.ctmSelfdefinedempcode2Name
                "ctm_selfdefinedempcode3_id" -> viewModel.getCustomerDetail()?.ctmSelfdefinedempcode3Name
                "ctm_selfdefinedempcode4_id" -> viewModel.getCustomerDetail()?.ctmSelfdefinedempcode4Name
                "ctm_selfdefinedempcode5_id" -> viewModel.getCustomerDetail()?.ctmSelfdefinedempcode5Name
                "ctm_selfdefinedempcode6_id" -> viewModel.getCustomerDetail()?.ctmSelfdefinedempcode6Name
                else -> ""
            }

            // A type of "1" selects text inputs; any other value, null included, falls through to
            // the picker branch. Codes without a dedicated picker end in a FormSelect whose select
            // action is ClearFieldAction and whose click does nothing.
            if (bean.sAppType == "1") {
                // 输入框
                when (bean.sEnCode) {
                    "ctm_id_code" -> {
                        // The ID-card row is edited through its own picker, seeded with the
                        // display text ctmIdShow instead of a plain input.
                        idCardPicker(bean =bean , viewModel =viewModel , text = tips)
                    }
                    "ctm_remark" -> {
                        // The remark is the only multi-line input: up to 3000 characters shown
                        // across 4 lines, with changes passed to SEnCodeTextUpdater.
                        FormInput(
                            modifier = Modifier,
                            key,
                            tips,
                            SEnCodeTextUpdater(viewModel, bean),
                            enable,
                            isFieldRequired(bean),
                            singleLine = false,
                            maxLength = 3000,
                            maxLines = 4
                        )
                    }
                    "ctm_age" -> {
                        // Age accepts at most 3 characters from a numeric keyboard. Besides the
                        // submitter, each change also goes to BirthdayChangeHandler, which ties
                        // age edits to the view model's birthday handling.
                        FormInput(
                            modifier = Modifier,
                            key,
                            tips,
                            SEnCodeTextSubmitter(viewModel, bean),
                            enable,
                            isFieldRequired(bean),
                            maxLength = 3,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            onChange = BirthdayChangeHandler(
                                viewModel
                            )
                        )
                    }

                    else ->
                        FormInput(
                            modifier = Modifier,
                            key,
                            tips,
                            TextFieldSaveHandler(
                                viewModel,
                                bean
                            ),
                            isFieldEditable(bean,viewModel.getCustomerDetail()?.ctmCardtype),
                            isFieldRequired(bean),
                            maxLength = 30,
                            trailingIcon = PasswordVisibilityIcon(
                                bean, showPasswordIcon, phoneRevealed, viewModel
                            )
                        )
                }
            } else {
                //选择框
                when (bean.sEnCode) {
                    "ctm_source_id",
                    "ctm_source2_id"
                    -> sourcePicker(
                        bean,viewModel
                    )


                    "ctm_datebirth" ,
                    ->  datePicker(
                        bean,viewModel,text = tips
                    )

                    "ctm_birthday" -> birthdayPicker(bean,viewModel,text = tips)

                    "ctm_givtype_id",
                    ->  referrerPicker(bean,viewModel)

                    "ctm_company_id",
                    ->  channelPicker(bean,viewModel,text = tips)

                    "ctm_empcode1_id",
                    "ctm_empcode2_id",
                    "ctm_empcode3_id",
                    "ctm_selfdefinedempcode1_id",
                    "ctm_selfdefinedempcode2_id",
                    "ctm_selfdefinedempcode3_id",
                    "ctm_selfdefinedempcode4_id",
                    "ctm_selfdefinedempcode5_id",
                    "ctm_selfdefinedempcode6_id",
                    -> employeePicker(bean,viewModel,text = tips)

                    "ctm_explore_id" ,
                    ->  devChannelPicker(bean,viewModel,text = tips)

                    "ctm_customLabel1",
                    "ctm_customLabel2",
                    "ctm_customLabel3",
                    "ctm_customLabel4",
                    "s_CustomerLevel",
                    "s_IsBlacklist",
                    "ctm_sex"-> commonPicker(bean,viewModel,text = tips)

                    "tagIdList"->{
                        // The tag picker is seeded with the comma-joined labels built above, which
                        // covers only class-1 tags.
                        tagPicker(bean,viewModel, text = tips)
                    }
                    else -> FormSelect(
                        name = key,
                        content = tips,
                        select = ClearFieldAction(viewModel, bean),
                        enabled = enable,
                        isMust = isFieldRequired(bean),
                        click = NoOpAction,
                    )
                }
            }
        }

    }

}
