package com.renneria.hjdsakqw.ui.circle;

import android.app.Activity;
import android.os.Bundle;

import com.renneria.hjdsakqw.R;

public class BusinessCircleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getIntExtra("circle_type", 0) == 1) {
            setTitle(R.string.my_moments);
        }
    }
}
