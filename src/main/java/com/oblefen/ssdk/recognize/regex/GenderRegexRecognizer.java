/*
 * Detects gender values in two modes chosen by the engine's DataReconizedWay. In FIELD_NAME_DATA
 * mode the whole sourceText must equal one gender token, and it becomes a single MatchedText
 * spanning offset to offset plus its length. In other modes the engine's keyword check must pass
 * first, and then every regex hit is returned without further filtering. The class also holds
 * field-name settings (field name configs, necessary config, pass point) that it exposes through
 * the FieldNameRecognize getters and setters.
 */
package com.oblefen.ssdk.recognize.regex;

import com.oblefen.ssdk.constant.DataReconizedWay;
import com.oblefen.ssdk.constant.SensitiveTypeEnum;
import com.oblefen.ssdk.core.RecognizedBuilder;
import com.oblefen.ssdk.core.RecognizerEngine;
import com.oblefen.ssdk.entity.MatchedText;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.recognize.FieldNameConfig;
import com.oblefen.ssdk.recognize.FieldNameRecognize;
import com.oblefen.ssdk.recognize.NecessaryFieldNameConfig;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.regex.Matcher;

public class GenderRegexRecognizer extends AbstractRegexRecognizer implements FieldNameRecognize {

    /**
     * 性别字段名表
     */
    private FieldNameConfig[] fieldNameConfigs;
    /**
     * Null until setNecessaryFieldNameConfig is called; read only through
     * getNecessaryFieldNameConfig.
     */
    private NecessaryFieldNameConfig necessaryFieldNameConfig;

    /**
     * 字段名为性别的过滤值
     */
    private HashSet<String> genderHashSet = null;

    /**
     * 字段名为性别且字段值满足性别的阈值
     */
    private BigDecimal passPoint = new BigDecimal("0.3");

    GenderRegexRecognizer() {

    }

    public GenderRegexRecognizer(RecognizedConfig recognizedConfig) {
        super(recognizedConfig);
    }


    /**
     * Accepts a match only when all of these hold. Its lowercased text is one of the listed
     * tokens. sourceText contains a flag from getGenderHashSet. The value starts no more than the
     * flag length plus two characters after the flag. The text after the value is at most two
     * characters or starts with ';' or a space. Example: in "sex:1" the flag is at 0 with length 3
     * and the value is at 4. Since 4 - 0 <= 5 and the rest is empty, it passes.
     */
    private boolean checkVaidData(MatchedText matchedText, String sourceText) {
        switch (matchedText.getText().toLowerCase()) {
            case "男":
            case "女":
            case "male":
            case "female":
            case "0":
            case "1":
            case "2":
            case "M":
            case "F": {
                String gendFlag = isIncldeGenderFlags(sourceText);
                if (gendFlag == null) {
                    return false;
                }
                // Both positions are first occurrences, so a value or flag that also appears
                // earlier in the text is measured from that first appearance.
                int indexFlag = sourceText.indexOf(gendFlag);
                int indexText = sourceText.indexOf(matchedText.getText());
                String resulStr = sourceText.substring(indexText + matchedText.getText().length(), sourceText.length());
                if (indexText - indexFlag <= gendFlag.length() + 2
                        && (resulStr == null || resulStr.length() <= 2 || resulStr.charAt(0) == ';' || resulStr.charAt(0) == ' ')) {
                    return true;
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * True only when the whole lowercased text is exactly one listed token, so "Male" matches but
     * "male " with a trailing space does not.
     */
    private boolean colunNameMatcher(String sourceText) {
        boolean isOk = true;
        switch (sourceText.toLowerCase()) {
            case "男":
            case "女":
            case "male":
            case "female":
            case "0":
            case "1":
            case "2":
            case "m":
            case "f":
                break;
            default:
                isOk = false;
                break;
        }
        return isOk;
    }

    /**
     * 判断内容是否包含 性别标识符
     */
    private String isIncldeGenderFlags(String content) {
        //判断是否包含性别标识字段
        String genderFlag = null;
        // Returns the first flag found in HashSet iteration order, which is unspecified, or null
        // when no flag occurs in content.
        HashSet<String> sexInfo = getGenderHashSet();
        for (String flag : sexInfo) {
            if (content.indexOf(flag) != -1) {
                genderFlag = flag;
                break;
            }
        }
        return genderFlag;
    }


    @Override
    public boolean matched(String sourceText) {
        // Shares and resets the same matcher that recognize uses.
        return getMatcher().reset(sourceText).find();
    }


    @Override
    public List<MatchedText> recognize(String sourceText, int offset, RecognizerEngine ruleRecognizeEngine) {
        List<MatchedText> matchedTextList = new LinkedList<>();
        DataReconizedWay ways = ruleRecognizeEngine.getDataReconizedWay();
        // FIELD_NAME_DATA treats sourceText as one complete field value rather than free text, so
        // the regex is not run in this branch.
        if (ways == DataReconizedWay.FIELD_NAME_DATA) {


            if (ruleRecognizeEngine.isFieldNameMatcherInFieleNameMode(SensitiveTypeEnum.Gender.name())) {
                return matchedTextList;
            }

            boolean colunNameMatcher = colunNameMatcher(sourceText);
            if (colunNameMatcher) {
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
        }

        //当识别模式为关键字的时候 先判断是否存在关键词
        if (!ruleRecognizeEngine.isKeyWordMatcherInTextMode(SensitiveTypeEnum.Gender.name(), sourceText)) {
            return matchedTextList;
        }

        // A DataRecognizedException is logged at SEVERE, and the hits collected before it are
        // returned.
        try {
            Matcher matcher = getMatcher().reset(sourceText);
            while (matcher.find()) {
                String text = matcher.group();
                int start = matcher.start();
                int end = matcher.end();
                MatchedText matchedText = new MatchedText();
                matchedText.setText(text);
                matchedText.setStart(start + offset);
                matchedText.setEnd(end + offset);
                if (end > start) {
                    int length = end - start;
                    matchedText.setLength(length);
                }
                matchedText.setSenType(ruleRecognizeEngine.getSenType());
                matchedText.setSenLevel(ruleRecognizeEngine.getSenLevel());
                matchedTextList.add(matchedText);
            }
            // Empty results come back as the immutable Collections.emptyList().
            return matchedTextList.isEmpty() ? Collections.emptyList() : matchedTextList;
        } catch (DataRecognizedException e) {
            RecognizedBuilder.getLogger().log(Level.SEVERE, e.getMessage(), e);
            return matchedTextList;
        }
    }


    @Override
    public FieldNameConfig[] getFieldNameConfigs() {
        return fieldNameConfigs;
    }

    /**
     * Builds the three-flag set lazily on first call and reuses it afterwards.
     */
    public HashSet<String> getGenderHashSet() {
        if (genderHashSet == null) {
            genderHashSet = new HashSet<>(4);
            genderHashSet.add("gender");
            genderHashSet.add("sex");
            genderHashSet.add("性别");
        }
        return genderHashSet;
    }

    @Override
    public NecessaryFieldNameConfig getNecessaryFieldNameConfig() {
        return necessaryFieldNameConfig;
    }

    @Override
    public BigDecimal getPassPoint() {
        return passPoint;
    }

    @Override
    public void setFieldNameConfigs(FieldNameConfig[] fieldNameConfigs) {
        this.fieldNameConfigs = fieldNameConfigs;
    }

    @Override
    public void setNecessaryFieldNameConfig(NecessaryFieldNameConfig necessaryFieldNameConfig) {
        this.necessaryFieldNameConfig = necessaryFieldNameConfig;
    }

    @Override
    public void setPassPoint(BigDecimal passPoint) {
        this.passPoint = passPoint;
    }
}
