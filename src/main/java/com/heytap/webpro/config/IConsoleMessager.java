package com.heytap.webpro.config;

import android.webkit.ConsoleMessage;

/** Receives the console output of web pages. */
public interface IConsoleMessager {
    void output(ConsoleMessage message);
}
