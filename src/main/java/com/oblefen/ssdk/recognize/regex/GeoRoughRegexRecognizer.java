/*
 * Recognizes coarse coordinate values with few decimals. In FIELD_NAME_DATA mode an engine
 * field-name hit for Geo_Rough returns an empty list; otherwise matcherText judges the whole
 * sourceText and an accepted value becomes one MatchedText. In other modes the engine's keyword
 * check for Geo_Rough must pass before the inherited AbstractRegexRecognizer.recognize scans the
 * text.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.DataReconizedWay;
import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;

import java.util.LinkedList;
import java.util.List;

public class GeoRoughRegexRecognizer extends AbstractRegexRecognizer {

    GeoRoughRegexRecognizer() {
    }

    public GeoRoughRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }


    /**
     * Accepts integer.digits text where the integer part is below 180, the parts are not both
     * zero, and the fraction has two to four digits. For example, "116.39" and "116.3974" pass,
     * "116.3" fails with one digit, and "116.39748" fails with five. Any text whose parts Integer
     * or Long cannot parse is rejected by the catch.
     */
    protected boolean matcherText(String text) {

        try {
            if (!text.contains(".")) {
                return false;
            }
            if (text.equals("0.0+") || text.equals("0")) {
                return false;
            }
            // Because split drops trailing empty strings, "12." gives a single part and fails the
            // two-part check.
            String[] split = text.split("\\.");
            if (split == null || split.length != 2) {
                return false;
            }

            // "0.00" is rejected here, while "0.05" continues since its fraction parses as 5.
            if (Integer.parseInt(split[0]) == 0 && Integer.parseInt(split[1]) == 0) {
                return false;
            }

            if (Integer.parseInt(split[0]) < 180) {
                if (split[1].length() > 1 && split[1].length() <= 4) {
                    // Only used to make a non-numeric fraction throw; the value itself is ignored.
                    Long.parseLong(split[1]);
                    return true;
                }
            }

        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    public List<MatchedText> recognize(String sourceText, int offset, RecognizerEngine ruleRecognizeEngine) {


        List<MatchedText> matchedTextList = new LinkedList<>();
        DataReconizedWay ways = ruleRecognizeEngine.getDataReconizedWay();
        // The regex is not run in this branch; the value is matched as a whole.
        if (ways == DataReconizedWay.FIELD_NAME_DATA) {
            if (ruleRecognizeEngine.isFieldNameMatcherInFieleNameMode(SensitiveTypeEnum.Geo_Rough.name())) {
                return matchedTextList;
            }

            boolean result = matcherText(sourceText);
            if (result) {

                MatchedText mt = new MatchedText();
                mt.setText(sourceText);
                mt.setStart(offset);
                mt.setEnd((offset + sourceText.length()));
                mt.setLength(sourceText.length());
                mt.setSenType(ruleRecognizeEngine.getSenType());
                mt.setSenLevel(ruleRecognizeEngine.getSenLevel());
                matchedTextList.add(mt);
            }

            return matchedTextList;
        } else {
            //判断关键词能否匹配上
            if (!ruleRecognizeEngine.isKeyWordMatcherInTextMode(SensitiveTypeEnum.Geo_Rough.name(), sourceText)) {
                return matchedTextList;
            }
        }

        // Reached only when the keyword gate passed outside FIELD_NAME_DATA mode.
        return super.recognize(sourceText, offset, ruleRecognizeEngine);
    }
}
