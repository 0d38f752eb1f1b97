/*
 * Shows the activity_cust_detail layout and nothing more; there are no view bindings or data
 * loading.
 */
package com.drarotec.hmapp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotec.hmapp.R;

public class CustDetailActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cust_detail);
    }
}
