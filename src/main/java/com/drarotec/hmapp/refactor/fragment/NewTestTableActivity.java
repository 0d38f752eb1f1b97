/*
 * Test activity that only sets the activity_new_test_table layout on creation, with no further
 * logic.
 */
package com.drarotec.hmapp.refactor.fragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotec.hmapp.R;

//测试页面
public class NewTestTableActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_test_table);
    }
}
