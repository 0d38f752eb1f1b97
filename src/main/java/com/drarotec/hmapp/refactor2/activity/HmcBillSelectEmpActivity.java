package com.drarotec.hmapp.refactor2.activity;

/**
 * The bill's adviser (type 303) and doctor (type 304) picker of the cloud edition: the multi-select
 * employee picker, which returns the chosen employees under the caller's type as result code.
 */
public class HmcBillSelectEmpActivity extends CloudMultiSelectEmpActivity {

    /**
     * Receives the entry picked in one of the picker's organization, department or function
     * dialogs.
     */
    public interface SelectCallback {
        void onSelect(String text, String code);
    }
}
