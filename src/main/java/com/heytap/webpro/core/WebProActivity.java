/*
 * Stacks web pages as fragments in the activity's content container. onCreate builds the first
 * page from the intent extras only on a fresh start, because after a recreation the fragment
 * manager restores the existing pages itself. Later pages arrive through push and go on the back
 * stack. pop, popBack and popAll remove pages or finish the activity.
 */
package com.heytap.webpro.core;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity that hosts web fragments. Started by WebProRouter, it shows the fragment class the
 * intent names; a page opens the next one on top of it, and a back step pops that stack, then
 * closes the activity.
 */
public class WebProActivity extends AppCompatActivity implements IFragmentHost {
    public static final String EXTRA_FRAGMENT = "$webext_fragment";
    public static final String EXTRA_URI = "$webext_uri";
    public static final String EXTRA_EXT_BUNDLE = "$webext_ext_bundle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragmentClass = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_FRAGMENT);
        if (savedInstanceState == null && fragmentClass != null) {
            Fragment fragment = new WebProFragment.Builder()
                    .setUri((Uri) getIntent().getParcelableExtra(EXTRA_URI))
                    .addBundle(getIntent().getBundleExtra(EXTRA_EXT_BUNDLE))
                    .build(this, fragmentClass);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void push(Fragment fragment) {
        // Each pushed page gets its own back stack entry, which popBack and pop unwind later; the
        // first page, added in onCreate, has none.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack(null).commit();
    }

    @Override
    public void pop(Fragment fragment) {
        // The last remaining page is never removed on its own: the activity closes instead, so it
        // is never left showing an empty container.
        if (pages().size() <= 1) {
            finish();
        } else if (fragment == top() && getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    @Override
    public void popAll() {
        finish();
    }

    @Override
    public void popBack() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public Fragment top() {
        return getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Only fragments placed in the content container count as pages; fragments added with another
     * container id, or with none, don't count toward the stack size pop checks.
     */
    private List<Fragment> pages() {
        List<Fragment> pages = new ArrayList<>();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == android.R.id.content) {
                pages.add(fragment);
            }
        }
        return pages;
    }
}
