/*
 * Builds a vertical filter form from Compose state holders. Each FormSelect row shows the current
 * choice from one state. It gets its pick handler and dropdown content from helper functions
 * outside this class. The doctor, consultant, assistant and creator rows all pass the same
 * loadingFlag, text, role and employees states along with the view model. The department, clinic
 * room and source rows each pair a list state with its own flag and the coroutine scope.
 */
package com.drarotec.hmapp.cloud.view.appoint

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.hm.common.widget.form.FormSelect
import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean
import com.drarotec.hmapp.cloud.bean.common.CloudItemBean
import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean
import com.drarotec.hmapp.cloud.bean.common.CloudSourceTreeBean
import com.drarotec.hmapp.cloud.bean.common.CloudTagTypeBean
import com.drarotec.hmapp.cloud.viewmodel.appoint.CloudAppointViewModel
import kotlinx.coroutines.CoroutineScope
import unnamed.ServiceVersionUtils

/**
 * All fields are state objects created by the caller. This class reads their values and hands them
 * to helpers, so the same instances must outlive recompositions for the remember keys below to
 * stay stable.
 */
internal class FilterContentSection(
    private val doctors: MutableState<List<CloudEmployeeBean>>,
    private val consultants: MutableState<List<CloudEmployeeBean>>,
    private val assistants: MutableState<List<CloudEmployeeBean>>,
    private val department: MutableState<CloudItemBean>,
    private val clinicRoom: MutableState<CloudItemBean>,
    private val tagTypes: MutableState<List<CloudTagTypeBean>>,
    private val tagFlag: MutableState<Boolean>,
    private val sourceTrees: MutableState<List<CloudSourceTreeBean>>,
    private val context: Context,
    private val creators: MutableState<List<CloudEmployeeBean>>,
    private val model: CloudAppointViewModel,
    private val loadingFlag: MutableState<Boolean>,
    private val text: MutableState<String>,
    private val role: MutableState<CloudRoleBean>,
    private val employees: MutableState<List<CloudEmployeeBean>>,
    private val scope: CoroutineScope,
    private val departments: MutableState<List<CloudItemBean>>,
    private val departmentFlag: MutableState<Boolean>,
    private val clinicRooms: MutableState<List<CloudItemBean>>,
    private val clinicRoomFlag: MutableState<Boolean>,
    private val sourceTreeList: MutableState<List<CloudSourceTreeBean>>,
    private val sourceFlag: MutableState<Boolean>
) {
    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // textValue is the first selected employee's name. With an empty list, firstOrNull
            // passes null, and with several picks only the first name appears. remember is keyed
            // on the MutableState object itself, not its value, so the picker lambda is built once
            // per state instance and is not rebuilt when the selection changes.
            FormSelect(
                textValue = doctors.value.firstOrNull()?.empName,
                label = "预约医生",
                onSelect = remember(doctors) { doctorPicker(doctors) },
                onContent = doctorContent(model, loadingFlag, text, role, employees)
            )
            FormSelect(
                textValue = consultants.value.firstOrNull()?.empName,
                label = "预约顾问",
                onSelect = remember(consultants) { consultantPicker(consultants) },
                onContent = consultantContent(model, loadingFlag, text, role, employees)
            )
            FormSelect(
                textValue = assistants.value.firstOrNull()?.empName,
                label = "预约助理",
                onSelect = remember(assistants) { assistantPicker(assistants) },
                onContent = assistantContent(model, loadingFlag, text, role, employees)
            )
            // Department and clinic room each hold a single item rather than a list, so their text
            // is that one item's label.
            FormSelect(
                textValue = department.value?.label,
                label = "预约科室",
                onSelect = remember(department) { departmentPicker(department) },
                onContent = departmentContent(scope, departments, model, departmentFlag)
            )
            FormSelect(
                textValue = clinicRoom.value?.label,
                label = "预约诊室",
                onSelect = remember(clinicRoom) { clinicRoomPicker(clinicRoom) },
                onContent = clinicRoomContent(scope, clinicRooms, model, clinicRoomFlag)
            )
            // Several tags are shown joined with joinToString's default ", " separator, so two
            // tags labelled "A" and "B" give "A, B", and an empty list gives an empty string.
            // Unlike the other rows, onContent here is also remembered, keyed on tagFlag. The
            // other rows call their content helper again on every recomposition.
            FormSelect(
                textValue = tagTypes.value.joinToString { tagTypeLabel(it) },
                label = "客户标签",
                onSelect = remember(tagTypes) { tagTypePicker(tagTypes) },
                onContent = remember(tagFlag) { tagFlagPicker(tagFlag) }
            )
            // Same joining as the tag row, with each source tree turned into text by
            // sourceTreeLabel.
            FormSelect(
                textValue = sourceTrees.value.joinToString { sourceTreeLabel(it) },
                label = "信息来源",
                onSelect = remember(sourceTrees) { sourceTreePicker(sourceTrees) },
                onContent = sourceContent(scope, sourceTreeList, model, sourceFlag)
            )
            // The creator filter is only offered on the cloud big version
            if (ServiceVersionUtils.isCloudBigVersion(context, 5000400)) {
                // This row uses the same shared employee states as the doctor row, so its content
                // works from the same loading flag, text, role and employee list.
                FormSelect(
                    textValue = creators.value.firstOrNull()?.empName,
                    label = "创建人",
                    onSelect = remember(creators) { creatorPicker(creators) },
                    onContent = creatorContent(model, loadingFlag, text, role, employees)
                )
            }
        }
    }
}
