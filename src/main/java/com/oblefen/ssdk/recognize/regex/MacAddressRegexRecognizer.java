package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;

public class MacAddressRegexRecognizer extends WrapRegexRecognizer {

    MacAddressRegexRecognizer() {
    }

    public MacAddressRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }

    @Override
    protected boolean checkAfterRegex(MatchedText matchedText, String sourceText) {

        // The separator is picked from the match, and '-' takes precedence over ':'.
        String text = matchedText.getText();
        String regString = "";
        if (text.contains("-"))
            regString = "-";
        else if (text.contains(":"))
            regString = ":";
        else
            regString = "";
        if (regString.isEmpty())
            return false;

        // The match must be at least 17 chars and split into exactly six parts. Example:
        // "00-1A-2B-3C-4D-5E" is 17 chars with six parts.
        if (text.length() < 17)
            return false;

        String[] s = text.split(regString);
        return s.length == 6;
    }


    @Override
    protected boolean checkBeforeRegex(String sourceText, RecognizerEngine ruleRecognizeEngine) {
        // There is no pre-filter; every source goes to the regex.
        return true;
    }


}
