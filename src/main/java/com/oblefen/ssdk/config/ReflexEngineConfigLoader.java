/*
 * Builds one RecognizedConfig per sensitive label from the engine properties file named at
 * construction. Keys are grouped by their second dot-separated segment. Each group also gets the
 * label's pattern from a RegexPropertiesConfigLoader, and the later segments choose which property
 * the value sets. The constructor loads both files, so loadRecognizedFromProperties can be called
 * at once. That method closes both loaders' streams whether it succeeds or fails.
 */
package com.oblefen.ssdk.config;

import com.oblefen.ssdk.entity.RecognizeParam;
import com.oblefen.ssdk.entity.RecognizedConfig;
import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.util.ObjFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

/**
 * 配置正则引擎 加载类
 */
public class ReflexEngineConfigLoader extends AbstractPropertiesConfigLoader {
    private static final String CONFIG_NAME = "engine";
    public static Logger log = Logger.getLogger(ReflexEngineConfigLoader.class.toString());
    private String configFileName;
    /**
     * Its constructor loads regex.properties, so patterns are ready before any engine key is read.
     */
    RegexPropertiesConfigLoader regexRecognizerConfigLoader;

    public ReflexEngineConfigLoader(String configFileName){
        regexRecognizerConfigLoader=new RegexPropertiesConfigLoader();
        this.configFileName=configFileName;
        init();
    }

    @Override
    String getConfigName() {
        return CONFIG_NAME;
    }

    @Override
    String getPropertiesFileName() {
        return configFileName;
    }

    public  Map<String,RecognizedConfig> loadRecognizedFromProperties(){
        Map<String,RecognizedConfig> recognizedConfigMap=new HashMap<String,RecognizedConfig>();
        Properties properties=getProperties();
        Set<String> stringSet=properties.stringPropertyNames();
        for (String key:stringSet){
            try {
                // For example, "x.phone.recognizeParam.minLength" splits into four parts with
                // label "phone". A key with fewer than three segments throws here or in
                // setPropertyToConfig and is reported as a resolve error naming the key.
                String[] strs=key.split("\\.");
                RecognizedConfig recognizedConfig;
                String senLabelType=strs[1];
                if(!recognizedConfigMap.containsKey(senLabelType)){
                    recognizedConfigMap.put(senLabelType,new RecognizedConfig(senLabelType));
                }
                recognizedConfig=recognizedConfigMap.get(senLabelType);
                // Looked up again for every key of the label, not once per label. An empty or
                // missing pattern leaves the existing expression unchanged.
                String regexRule=regexRecognizerConfigLoader.getRegexRule(recognizedConfig.getSenLabelCode());
                if(regexRule!=null&&regexRule.length()>0) {
                    recognizedConfig.getRecognizeParam().setRegexExpression(regexRule);
                }
                setPropertyToConfig(recognizedConfig, properties.getProperty(key), strs);
            } catch (Exception e) {
                close();
                regexRecognizerConfigLoader.close();
               throw new DataRecognizedException("config file: "+configFileName+"resolve error, error property: "+key);
            }
        }
        // Only the streams are closed. The properties already loaded stay in memory.
        close();
        regexRecognizerConfigLoader.close();
        return recognizedConfigMap;
    }

    /**
     * "recognizeParam" keys set the RecognizeParam property named by the fourth segment. When
     * invokeSetMethod returns false, the value goes into the extended parameter map under that
     * name. "replaceParam" keys are ignored. Any other third segment names a RecognizedConfig
     * property, and the setter's result is not checked.
     */
    private void setPropertyToConfig(RecognizedConfig recognizedConfig,String value,String[] strArr){
        String secondKey=strArr[2];
        switch (secondKey){
            case "recognizeParam":
                String thirdKey=strArr[3];
                if(recognizedConfig.getRecognizeParam()==null){
                    recognizedConfig.setRecognizeParam(new RecognizeParam());
                }
                RecognizeParam recognizeParam=recognizedConfig.getRecognizeParam();
                if(!ObjFactory.invokeSetMethod(recognizeParam,thirdKey,value)){
                    recognizeParam.getExtendedParamMap().put(thirdKey,value);
                }
                break;
            case "replaceParam":
                break;
            default:
                ObjFactory.invokeSetMethod(recognizedConfig,secondKey,value);
                break;
        }
    }
}
