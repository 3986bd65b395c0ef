/*
 * Finds birthday-like substrings in a text fragment with the inherited regex matcher and keeps
 * only those that pass two date checks. Each regex hit is first tested by
 * ReflexParseUtil.isVaildBirthday. It is then built into a MatchedText whose positions are shifted
 * by offset. Last, it is checked against the surrounding sourceText by
 * RecognizeUtil.birthdayValidCheck. A non-empty result goes through checkDataType with this
 * recognizer's config before it is returned.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.util.RecognizeUtil;
import com.oblefen.ssdk.util.ReflexParseUtil;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;

public class BirthdayRegexRecognizer extends AbstractRegexRecognizer {

    public BirthdayRegexRecognizer() {
    }

    public BirthdayRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }


    @Override
    public List<MatchedText> recognize(String sourceText, int offset, RecognizerEngine ruleRecognizeEngine) {
        // getMatcher returns a matcher that is reset here rather than created, so its state
        // belongs to this call until the loop ends.
        Matcher matcher = getMatcher().reset(sourceText);
        List<MatchedText> matchedTextList = new LinkedList<>();

        // When the engine's field-name check for Birthday returns true, the text is not scanned at
        // all and an empty list comes back.
        if (ruleRecognizeEngine.isFieldNameMatcherInFieleNameMode(SensitiveTypeEnum.Birthday.name())) {
            return matchedTextList;
        }

        while (matcher.find()) {
            String text = matcher.group();
            int start = matcher.start();
            int end = matcher.end();
            if (ReflexParseUtil.isVaildBirthday(text)) {
                MatchedText matchedText = new MatchedText();
                matchedText.setText(text);
                matchedText.setStart(start + offset);
                matchedText.setEnd(end + offset);
                // Length is set only for non-empty matches; an empty match keeps MatchedText's
                // default length.
                if (end > start) {
                    int length = end - start;
                    matchedText.setLength(length);
                }
                matchedText.setSenLevel(ruleRecognizeEngine.getSenLevel());
                matchedText.setSenType(ruleRecognizeEngine.getSenType());
                //生日有效性验证
                boolean isVaild = RecognizeUtil.birthdayValidCheck(matchedText, sourceText);
                if (isVaild) {
                    matchedTextList.add(matchedText);
                }
            }
        }
        if (matchedTextList.size() >= 1) {
            checkDataType(matchedTextList, getRecognizedConfig());
        }
        // An empty result is returned as the immutable Collections.emptyList(), so callers must
        // not add to it.
        return matchedTextList.isEmpty() ? Collections.emptyList() : matchedTextList;
    }
}
