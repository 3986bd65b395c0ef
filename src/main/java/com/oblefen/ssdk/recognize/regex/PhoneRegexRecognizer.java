/*
 * Finds phone numbers with a matcher of its own rather than an inherited one. setRecognizedConfig
 * compiles the configured expression into four alternatives: bare, or prefixed by 0, by 086 or by
 * +86. recognize scans with that matcher, skips hits followed directly by a digit and shifts
 * positions by offset. It then applies fieldValueFilter and checkDataType with the stored config.
 * setRecognizedConfig must run before matched or recognize, because the no-argument constructor
 * leaves the matcher null.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.SegmentEnum;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.recognize.Recognizer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 手机识别器
 */
public class PhoneRegexRecognizer extends BasicAbstractRegexRecognizer implements Recognizer {

    /**
     * Created once in setRecognizedConfig and reset on each call, so the instance holds one scan
     * state at a time.
     */
    private Matcher matcher;

    /**
     * The config passed to fieldValueFilter and checkDataType in recognize.
     */
    private RecognizedConfig recognizedConfig;

    public PhoneRegexRecognizer(RecognizedConfig recognizedConfig) {
        this.setRecognizedConfig(recognizedConfig);
    }

    public PhoneRegexRecognizer() {
    }

    public Matcher getMatcher() {
        return matcher;
    }

    @Override
    public boolean matched(String sourceText) {
        return getMatcher().reset(sourceText).find();
    }

    @Override
    public List<MatchedText> recognize(String sourceText, int offset, RecognizerEngine ruleRecognizeEngine) {
        List<MatchedText> matchedTextList = new ArrayList<>();
        Matcher matcher = getMatcher().reset(sourceText);
        while (matcher.find()) {
            String text = matcher.group();
            int start = matcher.start();
            int end = matcher.end();


            // A hit followed immediately by a digit is treated as a slice of a longer number and
            // skipped; e.g. 11 digits followed by a 12th.
            if (sourceText.length() - end >= 1) {
                String sub = sourceText.substring(end, sourceText.length());
                if (sub != null) {
                    char[] charArray = sub.toCharArray();
                    if (charArray.length >= 1 && SegmentEnum.NUMBER.valid(charArray[0])) {
                        continue;
                    }
                }
            }

            MatchedText matchedText = new MatchedText();
            matchedText.setText(text);
            matchedText.setStart(start + offset);
            matchedText.setEnd(end + offset);
            matchedText.setSenLevel(ruleRecognizeEngine.getSenLevel());
            matchedText.setSenType(ruleRecognizeEngine.getSenType());
            if (end > start) {
                int length = end - start;
                matchedText.setLength(length);
            }
            matchedTextList.add(matchedText);
        }

        // Both filters run even on an empty list, unlike the birthday recognizer, which calls
        // checkDataType only for non-empty results.
        fieldValueFilter(matchedTextList, recognizedConfig);
        checkDataType(matchedTextList, recognizedConfig);
        return matchedTextList.isEmpty() ? Collections.emptyList() : matchedTextList;
    }

    public void setRecognizedConfig(RecognizedConfig recognizedConfig) {
        String regexExpression = recognizedConfig.getRecognizeParam().getRegexExpression();
        // For expression E the pattern becomes (E)|(0E)|(086E)|(\+86E); at each start position the
        // first alternative that matches is taken. The matcher starts on an empty string and is
        // reset to real text per call.
        this.matcher = Pattern.compile("(" + regexExpression + ")"
                + "|(0" + regexExpression + ")"
                + "|(086" + regexExpression + ")"
                + "|(\\+86" + regexExpression + ")").matcher("");
        this.recognizedConfig = recognizedConfig;
    }
}
