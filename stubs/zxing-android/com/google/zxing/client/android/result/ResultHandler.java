// Stand-in for the ZXing scanner app's result handler (the app's source is not served): the text a
// decoded code shows, as ZXing core parses it (a link, a contact, plain text ...).
package com.google.zxing.client.android.result;

import com.google.zxing.client.result.ParsedResult;

public class ResultHandler {

    private final ParsedResult result;

    public ResultHandler(ParsedResult result) {
        this.result = result;
    }

    public CharSequence getDisplayContents() {
        return result.getDisplayResult().replace("\r", "");
    }
}
