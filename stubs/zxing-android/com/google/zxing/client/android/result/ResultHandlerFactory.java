// Stand-in for the ZXing scanner app's result-handler factory (the app's source is not served): one
// handler over ZXing core's parse of the decoded code.
package com.google.zxing.client.android.result;

import com.google.zxing.Result;
import com.google.zxing.client.result.ResultParser;

public final class ResultHandlerFactory {

    private ResultHandlerFactory() {
    }

    public static ResultHandler makeResultHandler(Result rawResult) {
        return new ResultHandler(ResultParser.parseResult(rawResult));
    }
}
