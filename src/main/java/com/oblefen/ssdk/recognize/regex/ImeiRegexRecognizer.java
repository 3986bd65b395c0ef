/*
 * Confirms regex hits as IMEI numbers in the WrapRegexRecognizer flow. checkBeforeRegex skips
 * empty text. checkAfterRegex strips "CUST", ".0", apostrophes and '#' from the match and rejects
 * matches holding fifteen zeros in a row. It also rejects the match when the number string
 * extracted from sourceText is longer than the cleaned match, and otherwise defers to
 * RecognizeUtil.isIMEI.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.RecognizeUtil;
import com.oblefen.ssdk.util.ReflexParseUtil;
import com.oblefen.ssdk.util.StringUtils;

public class ImeiRegexRecognizer extends WrapRegexRecognizer {

    ImeiRegexRecognizer() {
    }

    public ImeiRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String sourceText) {
        // Only tmpText is cleaned; the zero check below looks at the raw match text.
        String tmpText = matchedText.getText().
                replace("CUST", "")
                .replace(".0", "")
                .replace("'", "")
                .replace("#", "");
        //判断是否为黑名单 000000000000000
        if (matchedText.getText().contains("000000000000000")) {
            return false;
        }


        String vaildStr = ReflexParseUtil.getValidStr(sourceText, SegmentEnum.NUMBER);

        // For example, an extracted string of 17 characters against a cleaned match of 15 returns
        // false.
        if (vaildStr.length() > tmpText.length()) {
            return false;
        }

        return RecognizeUtil.isIMEI(tmpText);
    }


    @Override
    protected boolean checkBeforeRegex(String sourceText, RecognizerEngine ruleRecognizeEngine) {
        return !StringUtils.isEmpty(sourceText);
    }
}
