/*
 * Loads a properties file and builds typed config objects from it by reflection. init must run
 * first: it reads the subclass's file from the working directory if it exists, otherwise from the
 * classpath, and decodes it as UTF-8. Both getConfigObject variants create a fresh instance of the
 * target class and, for each declared field, look up the key that StringUtils.generateKeyName
 * builds from the prefix, the config name and the field name. Each value is then applied through a
 * setter. close releases the stream that init opened.
 */
package com.oblefen.ssdk.desen.config;

import com.oblefen.ssdk.desen.exception.DesensitizeException;
import com.oblefen.ssdk.desen.util.StringUtils;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public abstract class AbstractPropertiesConfigLoader<E> implements ConfigLoader {

    /**
     * Non-null once init has started, which is all isInit checks.
     */
    private Properties prop;

    /**
     * Stays open after loading until close is called.
     */
    private InputStream in;

    abstract String getPropertiesFileName();

    abstract String getConfigName();

    /**
     * The target class is the default object's runtime class and needs a public no-arg
     * constructor; any missing key falls back to that field's value in the default object.
     */
    @SuppressWarnings("unchecked")
    public E getConfigObject(String propertiesPrefix, E defaultConfigObj) {
        try {
            Class<E> theClass = (Class<E>) defaultConfigObj.getClass();
            E config = theClass.newInstance();

            for (Field field : theClass.getDeclaredFields()) {
                String fieldName = field.getName();
                // Uses get rather than getProperty, so the value keeps whatever type Properties
                // stores; a setter whose parameter type differs makes invoke fail.
                Object value = getProperties().get(
                        StringUtils.generateKeyName(propertiesPrefix, getConfigName(), fieldName));
                if (value == null) {
                    // Needed so private fields of the default object can be read.
                    field.setAccessible(true);
                    value = field.get(defaultConfigObj);
                }

                // Builds the setter name from the field name, e.g. field maskChar gives
                // setMaskChar.
                String setMethodName =
                        new StringBuffer().append("set").append(fieldName.substring(0, 1).toUpperCase())
                                .append(fieldName.substring(1)).toString();

                // Requires a public setter whose parameter is exactly the field's type; any
                // failure in the loop surfaces as a DesensitizeException with a fixed message.
                Method method = theClass.getMethod(setMethodName, field.getType());
                method.invoke(config, value);
            }

            return config;
        } catch (Exception e) {
            throw new DesensitizeException("load common masker error");
        }
    }

    /**
     * Takes the target class from the first type argument of the direct generic superclass, e.g.
     * CommonMasker for a subclass declared as AbstractPropertiesConfigLoader<CommonMasker>; on any
     * failure it prints the trace and returns null.
     */
    public E getConfigObject(String propertiesPrefix) {
        try {

            ParameterizedType tsc = (ParameterizedType) getClass().getGenericSuperclass();
            @SuppressWarnings("unchecked")
            Class<E> theClass = (Class<E>) tsc.getActualTypeArguments()[0];
            E config = theClass.newInstance();

            for (Field field : theClass.getDeclaredFields()) {
                String fieldName = field.getName();
                String value = getProperties().getProperty(
                        StringUtils.generateKeyName(propertiesPrefix, getConfigName(), fieldName));

                PropertyDescriptor pd;
                try {
                    // This JavaBeans constructor requires both a getter and a setter for the name,
                    // so fields lacking either are skipped.
                    pd = new PropertyDescriptor(fieldName, theClass);
                } catch (IntrospectionException e) {
                    continue;
                }
                Method method = pd.getWriteMethod();
                // A key missing from the file passes null to the setter.
                if (method != null)
                    method.invoke(config, value);
            }

            return config;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void init() {
        try {
            // Assigned before loading, so isInit reports true even if the load below fails.
            prop = new Properties();
            // A relative name resolves against the working directory.
            File file = new File(getPropertiesFileName());
            if (file.exists()) {
                in = new FileInputStream(file);
            } else {
                in = DensenEngineConfigLoader.class.getClassLoader().getResourceAsStream(getPropertiesFileName());
            }
            if (in == null) {
                throw new DesensitizeException("load desensitize masker config error");
            }
            // Reading through a UTF-8 reader avoids the ISO-8859-1 decoding that
            // Properties.load(InputStream) applies.
            prop.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            throw new DesensitizeException("load desensitize masker config error");
        }
    }

    @Override
    public boolean isInit() {
        return prop != null;
    }

    @Override
    public void close() {
        // Only the stream is closed; prop is kept, so getProperties and isInit still work
        // afterwards.
        if (isInit() && in != null) {
            try {
                in.close();
            } catch (IOException e) {
                throw new DesensitizeException("config loader close error");
            }
        }
    }

    public Properties getProperties() {
        return prop;
    }

}
