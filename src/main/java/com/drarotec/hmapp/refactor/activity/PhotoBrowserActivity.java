/*
 * Shows the photo browser layout when created, with no further logic.
 */
package com.drarotec.hmapp.refactor.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drarotec.hmapp.R;

/**
 * 照片浏览界面
 */
public class PhotoBrowserActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_browser);
    }


}
