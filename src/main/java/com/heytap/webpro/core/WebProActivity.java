package com.heytap.webpro.core;

import androidx.appcompat.app.AppCompatActivity;

/** The activity that hosts web fragments; a page's back step pops its fragment stack, then closes it. */
public class WebProActivity extends AppCompatActivity {

    public void popBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }
}
