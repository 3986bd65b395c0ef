/*
 * Gates the inherited regex scan for passwords. An engine field-name hit for Password returns an
 * empty list in every mode. In FIELD_NAME_DATA mode the scan then runs directly; in other modes it
 * runs only if the engine's keyword check for Password passes on the text.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.DataReconizedWay;
import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;

import java.util.LinkedList;
import java.util.List;

public class PasswordRegexRecognizer extends AbstractRegexRecognizer {

    public PasswordRegexRecognizer() {
    }

    public PasswordRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }


    @Override
    public List<MatchedText> recognize(String sourceText, int offset, RecognizerEngine ruleRecognizeEngine) {
        List<MatchedText> matchedTextList = new LinkedList<>();
        if (ruleRecognizeEngine.isFieldNameMatcherInFieleNameMode(SensitiveTypeEnum.Password.name())) {
            return matchedTextList;
        }
        //整句判断
        DataReconizedWay dataReconizedWay = ruleRecognizeEngine.getDataReconizedWay();
        // Both branches end in the same super.recognize call; only the non-field mode adds the
        // keyword gate.
        if (dataReconizedWay == DataReconizedWay.FIELD_NAME_DATA) {
            return super.recognize(sourceText, offset, ruleRecognizeEngine);
        } else {
            //判断关键词能否匹配上
            if (!ruleRecognizeEngine.isKeyWordMatcherInTextMode(SensitiveTypeEnum.Password.name(), sourceText)) {
                return matchedTextList;
            }
        }
        return super.recognize(sourceText, offset, ruleRecognizeEngine);
    }
}
