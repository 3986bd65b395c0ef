package com.platform.usercenter.credits.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.Stack;

/**
 * The credits market as a page of its own: a CreditMarketFragment on the intent's extras. Every
 * open market page is on activityStack, the first one at the bottom.
 */
public class CreditMarketNewActivity extends AppCompatActivity {

    /** The request code the market pages start each other with, and the result code they answer with. */
    public static final int CREDIT_MARKET_REQUEST_CODE = 1001;

    public static final Stack<CreditMarketNewActivity> activityStack = new Stack<>();

    private CreditMarketFragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityStack.push(this);
        Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
        if (fragment instanceof CreditMarketFragment) {
            mFragment = (CreditMarketFragment) fragment;
        } else {
            mFragment = CreditMarketFragment.newInstance(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, mFragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        activityStack.remove(this);
        super.onDestroy();
    }

    /** The page goes back to the market's home page when it is shown again. */
    public void setLoadHomePage(boolean loadHomePage) {
        mFragment.mIsLoadHomePage = loadHomePage;
    }

    /** The page reloads when it is shown again. */
    public void setNeedResumeRefresh(boolean needResumeRefresh) {
        mFragment.mNeedResumeRefresh = needResumeRefresh;
    }
}
