package com.drarotec.hmapp.cloud.viewmodel.common;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean;
import com.drarotec.hmapp.cloud.bean.common.CloudRoleBean;
import com.drarotec.hmapp.cloud.repository.CustomerRepository;
import com.drarotec.hmapp.testing.ServerRule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoadState;

/** The employee picker: opening it lists the clinic's employees; a tap toggles an employee in multiple mode and replaces the choice in single mode. */
@RunWith(RobolectricTestRunner.class)
public class CloudSelectEmployeeViewModelTest {

    @Rule
    public ServerRule server = new ServerRule("cloudHmc");

    @Test
    public void openingListsEmployees() throws Exception {
        JsonObject doctor = new JsonObject();
        doctor.addProperty("name", "王医生");
        doctor.addProperty("emp_code", "D01");
        doctor.addProperty("emp_staff", "DOC");
        server.server.store.insert("employees", doctor);
        server.signIn();
        CloudSelectEmployeeViewModel model = new CloudSelectEmployeeViewModel(new CustomerRepository());
        // What CloudEmployeePicker does when it opens: its filters first, then the list.
        model.initData(null, null, true, new CloudRoleBean());
        model.refresh();
        for (int i = 0; i < 100 && !(model.getUiState().getValue() instanceof LoadState.Success); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<CloudEmployeeBean> shown = ((LoadState.Success<CloudEmployeeBean>) model.getUiState().getValue()).getItems();
        assertEquals("王医生", shown.get(0).getEmpName());
    }

    private static CloudEmployeeBean employee(String id) {
        return new Gson().fromJson("{\"h_Id\":\"" + id + "\",\"emp_name\":\"" + id + "\"}", CloudEmployeeBean.class);
    }

    @Test
    public void multipleModeTogglesEachEmployee() {
        CloudSelectEmployeeViewModel model = new CloudSelectEmployeeViewModel(new CustomerRepository());
        model.updateEmployee(employee("e1"), true);
        model.updateEmployee(employee("e2"), true);
        model.updateEmployee(employee("e1"), true);
        assertEquals(Collections.singleton("e2"), model.getEmployeeMapFlow().getValue().keySet());
    }

    @Test
    public void singleModeKeepsOnlyTheLastChoice() {
        CloudSelectEmployeeViewModel model = new CloudSelectEmployeeViewModel(new CustomerRepository());
        model.setEmployees(Arrays.asList(employee("e1"), employee("e2")), false);
        assertEquals(Collections.singleton("e1"), model.getEmployeeMapFlow().getValue().keySet());
        model.updateEmployee(employee("e2"), false);
        assertEquals(Collections.singleton("e2"), model.getEmployeeMapFlow().getValue().keySet());
        assertEquals("e2", model.getEmployeeList().get(0).getEmpName());
    }
}
