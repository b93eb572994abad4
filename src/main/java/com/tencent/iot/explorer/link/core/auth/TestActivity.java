/*
 * A test screen that only inflates the activity_test layout when created, with no input handling
 * or state of its own.
 */
package com.tencent.iot.explorer.link.core.auth;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tenext.R;

public class TestActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
    }

}
