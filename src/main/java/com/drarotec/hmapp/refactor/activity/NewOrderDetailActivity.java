/*
 * Only sets activity_new_order_detail as its content view; it reads no extras and binds no views.
 */
package com.drarotec.hmapp.refactor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotec.hmapp.R;

public class NewOrderDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_order_detail);
    }
}
