/*
 * Validates regex hits as 18-character identity numbers in the WrapRegexRecognizer flow.
 * checkBeforeRegex skips any text shorter than 18 characters. checkAfterRegex keeps a match only
 * if RecognizeUtil.IDCheck accepts it, no digit follows it directly, and its characters 6 to 13
 * pass ReflexParseUtil.isVaildBirthday.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.RecognizeUtil;
import com.oblefen.ssdk.util.ReflexParseUtil;

public class IdCardRegexRecognizer extends WrapRegexRecognizer {

    IdCardRegexRecognizer() {
    }

    public IdCardRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String sourceText) {

        boolean result = RecognizeUtil.IDCheck(matchedText.getText());
        if (!result) {
            return false;
        }
        // A digit right after the match means it is part of a longer number, such as the first 18
        // digits of a 19-digit run, so it is rejected.
        if (sourceText.length() - matchedText.getEnd() >= 1) {
            String sub = sourceText.substring(matchedText.getEnd(), sourceText.length());
            if (sub != null) {
                char[] charArray = sub.toCharArray();
                if (charArray.length >= 1 && SegmentEnum.NUMBER.valid(charArray[0])) {
                    return false;
                }
            }
        }

        // substring(6, 14) takes the eight characters at 6 through 13, so the match must be at
        // least 14 characters long.
        String idNumberBirthDay = matchedText.getText().substring(6, 14);
        boolean vaildBirthday = ReflexParseUtil.isVaildBirthday(idNumberBirthDay);
        if (!vaildBirthday) {
            return false;
        }
        return true;
    }


    @Override
    protected boolean checkBeforeRegex(String sourceText, RecognizerEngine ruleRecognizeEngine) {
        return sourceText.length() >= 18;
    }
}
