/*
 * Filters regex email hits in the WrapRegexRecognizer flow. checkBeforeRegex skips null or empty
 * text and any text containing "@noemail". checkAfterRegex vets each match by domain and may
 * shorten it.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;

public class EmailRegexRecognizer extends WrapRegexRecognizer {

    EmailRegexRecognizer() {
    }

    public EmailRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String sourceText) {
        //屏蔽掉所有包含公司域名的邮件地址
        if (matchedText.getText().toLowerCase().trim().contains("@company.example")) {
            return false;
        }
        if (!matchedText.getText().toLowerCase().contains("@")) {
            return false;
        }
        if (!matchedText.getText().toLowerCase().contains(".")) {
            return false;
        }
        // index is the last dot; subStr is the top-level label after it.
        int index = matchedText.getText().toLowerCase().lastIndexOf(".");
        if (index == -1) {
            return false;
        }

        String subStr = matchedText.getText().substring(index + 1);
        if (subStr.length() > 4) {
            matchedText.setText(matchedText.getText().substring(0, index + 4));
            matchedText.setEnd(matchedText.getStart() + index + 4);
            matchedText.setLength(matchedText.getText().length());
        }
        String COM = "." + "com" + "." + "cn";
        String COM2 = "." + "com";
        // Only addresses ending in .com.cn or .com are accepted; every other top-level domain
        // returns false.
        if (matchedText.getText().toLowerCase().trim().endsWith(COM) || matchedText.getText().toLowerCase().trim().endsWith(COM2)) {

            return true;
        }
        return false;
    }


    @Override
    protected boolean checkBeforeRegex(String sourceText, RecognizerEngine ruleRecognizeEngine) {

        if (sourceText == null || sourceText.length() <= 0) {
            return false;
        } else {
            if (sourceText.contains("@noemail")) {
                return false;
            }
            return true;
        }
    }

}
