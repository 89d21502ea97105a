/*
 * Puts Tab1Fragment in as the whole content of the launcher activity.
 */
package com.norrevik.mobile.converter.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.norrevik.mobile.converter.ui.fragment.Tab1Fragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // fragment, and adding here again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new Tab1Fragment()).commit();
        }
    }
}
