package com.drarotec.hmapp.cloud.viewmodel.common;

import static org.junit.Assert.assertEquals;

import com.drarotec.hmapp.cloud.bean.common.CloudEmployeeBean;
import com.drarotec.hmapp.cloud.repository.CustomerRepository;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The employee picker's selection: a tap toggles an employee in multiple mode and replaces the choice in single mode. */
@RunWith(RobolectricTestRunner.class)
public class CloudSelectEmployeeViewModelTest {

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
