/*
 * Recognizes precise coordinate values. In FIELD_NAME_DATA mode an engine field-name hit for
 * Geo_Exact returns an empty list; otherwise the whole sourceText is judged by matcherText and, if
 * accepted, returned as one MatchedText. In other modes the engine's keyword check for Geo_Exact
 * must pass, and then the inherited AbstractRegexRecognizer.recognize scans the text.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.DataReconizedWay;
import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;

import java.util.LinkedList;
import java.util.List;

public class GeoExactRegexRecognizer extends AbstractRegexRecognizer {

    GeoExactRegexRecognizer() {
    }

    public GeoExactRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }


    /**
     * Accepts integer.digits text where the integer part is below 180, the two parts are not both
     * zero and the fraction has more than four digits. For example, "116.39748" passes, with 116 <
     * 180 and five digits, while "116.3974" fails with four. When the integer part is 0 the
     * fraction is also parsed as an int, so "0.12345678901" overflows, throws and is rejected.
     */
    protected boolean matcherText(String text) {

        try {
            if (!text.contains(".")) {
                return false;
            }
            if (text.equals("0.0+") || text.equals("0")) {
                return false;
            }
            // split drops trailing empty strings, so "12." yields one part and is rejected, and
            // "1.2.3" yields three.
            String[] split = text.split("\\.");
            if (split == null || split.length != 2) {
                return false;
            }

            if (Integer.parseInt(split[0]) == 0 && Integer.parseInt(split[1]) == 0) {
                return false;
            }

            if (Integer.parseInt(split[0]) < 180) {
                if (split[1].length() > 4) {
                    // The parsed value is discarded; the call only makes a fraction that Long
                    // cannot parse throw and return false.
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
        // Here the value is accepted whole or not at all, with start at offset and end at offset
        // plus its length.
        if (ways == DataReconizedWay.FIELD_NAME_DATA) {
            if (ruleRecognizeEngine.isFieldNameMatcherInFieleNameMode(SensitiveTypeEnum.Geo_Exact.name())) {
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
            if (!ruleRecognizeEngine.isKeyWordMatcherInTextMode(SensitiveTypeEnum.Geo_Exact.name(), sourceText)) {
                return matchedTextList;
            }
        }

        // Reached only when the keyword gate passed outside FIELD_NAME_DATA mode.
        return super.recognize(sourceText, offset, ruleRecognizeEngine);
    }
}
