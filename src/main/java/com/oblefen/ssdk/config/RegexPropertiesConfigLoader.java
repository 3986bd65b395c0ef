/*
 * Loads regex.properties when constructed and returns the regex patterns stored for a sensitive
 * type. Each key is built from the type, the config name "regex" and a pattern name.
 */
package com.oblefen.ssdk.config;

import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.recognize.Recognizer;
import com.oblefen.ssdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>该脱敏规则加载类，直接返回脱敏具体实现对象</p>
 */
public class RegexPropertiesConfigLoader extends AbstractPropertiesConfigLoader<Recognizer> {
    private static final String CONFIG_NAME = "regex";
    private static final String CONFIG_FILE_NAME = "regex.properties";
    public RegexPropertiesConfigLoader(){
        init();
    }
    @Override
    String getConfigName() {
        return CONFIG_NAME;
    }


    /**
     * Throws DataRecognizedException when the label code has no pattern or only an empty one.
     */
    public  Recognizer getConfigObject(RecognizedConfig recognizePropertiesConfig){
        String reflexStr=getRegexRule(recognizePropertiesConfig.getSenLabelCode());
        if(reflexStr==null||reflexStr.length()==0){
            throw new DataRecognizedException("reflexStr is null,sensitiveType:"+recognizePropertiesConfig.getSenLabelCode());
        }
        return null;
    }

    @Override
    String getPropertiesFileName() {
        return CONFIG_FILE_NAME;
    }

    /**
     * Reads the single "pattern" entry. Returns null when the key is absent.
     */
    public String getRegexRule(String sensitiveType){
        String key=StringUtils.generateKeyName(sensitiveType,getConfigName(),"pattern");
        return getProperties().getProperty(key);
    }

    /**
     * Returns the patterns in key order, skipping missing or empty ones. The list is empty when
     * none are set, and it never holds more than four patterns.
     */
    public List<String> getRegexRuleList(String sensitiveType){
        List<String> regexRuleList=new ArrayList<>(4);
        // keys: pattern, pattern1, pattern2, pattern3
        for(int i=0;i<4;i++){
            String k="pattern";
            if(i!=0){
                k+= Integer.toString(i);
            }
            String key=StringUtils.generateKeyName(sensitiveType,getConfigName(),k);
            String val=getProperties().getProperty(key);
            if(val!=null&&val.length()>0){
                regexRuleList.add(val);
            }
        }
        return regexRuleList;
    }
}
