package com.platform.usercenter.mctools.word;

import android.content.Context;
import android.text.TextUtils;

/**
 * The text shown for a server error: the server's message, else a generic one with the code.
 */
public class WordManager {

    private static final WordManager INSTANCE = new WordManager();

    private WordManager() {
    }

    public static WordManager getInstance() {
        return INSTANCE;
    }

    public String getString(Context context, int code, String message) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }
        return "error " + code;
    }
}
