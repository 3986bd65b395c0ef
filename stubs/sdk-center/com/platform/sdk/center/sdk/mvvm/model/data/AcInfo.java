// Stand-in for the SDK centre's member-card data (com.platform.sdk.center), which no registry serves: the card's
// button (icon and text) as the account service sends it.
package com.platform.sdk.center.sdk.mvvm.model.data;

public class AcInfo {
    public ButtonInfo button;

    public ButtonInfo getButton() {
        return button;
    }

    public void setButton(ButtonInfo button) {
        this.button = button;
    }

    public static class ButtonInfo {
        public String buttonIcon;
        public String buttonText;

        public String getButtonIcon() {
            return buttonIcon;
        }

        public void setButtonIcon(String buttonIcon) {
            this.buttonIcon = buttonIcon;
        }

        public String getButtonText() {
            return buttonText;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }
    }
}
