// Stands in for React Native's DefaultHardwareBackBtnHandler (not served here): the page's own
// back handling, called when no script consumes the hardware back button.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
