package com.heytap.webpro.core;

import androidx.fragment.app.Fragment;

/** The activity that stacks web pages: a page opens the next one on top and closes itself or all. */
public interface IFragmentHost {
    void push(Fragment fragment);

    void pop(Fragment fragment);

    void popAll();

    void popBack();

    Fragment top();
}
