/*
 * Loads a UTF-8 properties file from the "conf" location and fills configuration objects from it
 * by reflection. For each field declared on a class, it builds a key from a label code, the
 * subclass's config name and the field name, and passes the value found to the matching setter.
 * init must run before getProperties or either getConfigObject, because prop stays null until
 * then. Subclasses supply the file name and config name. close releases the opened stream.
 */
package com.oblefen.ssdk.config;

import com.oblefen.ssdk.exception.DataRecognizedException;
import com.oblefen.ssdk.util.StringUtils;

import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * properties config load抽象类
 *
 * @param <E>
 */
public abstract class AbstractPropertiesConfigLoader<E> implements ConfigLoader {
    /**
     * Created by init. It is not rebuilt, so later lookups reuse what was loaded even after close.
     */
    private Properties prop;
    /**
     * Stream kept open after loading so that close can release it.
     */
    private InputStream in;

    /**
     * 获取配置类的实例对象
     *
     * @param senLabelCode 敏感词类型
     * @param e            配置实例对象
     * @return
     */
    @SuppressWarnings("unchecked")
    public E getConfigObject(String senLabelCode, E e) {
        try {
            Class clazz = e.getClass();
            // Needs an accessible no-argument constructor. Any reflection failure in this method,
            // such as a missing setter, becomes a DataRecognizedException with a fixed message.
            Object o = clazz.newInstance();
            Field[] fields = clazz.getDeclaredFields();
            String fieldName;
            for (Field field : fields) {
                fieldName = field.getName();
                // A missing key takes the value of the given instance's field.
                Object value = getProperties().get(StringUtils.generateKeyName(senLabelCode, getConfigName(), fieldName));
                if (value == null) {
                    field.setAccessible(true);
                    value = field.get(e);
                }
                // Setter name is "set" plus the field name with its first letter upper-cased, so
                // field "maskChar" gives setMaskChar. The parameter type must equal the field
                // type, and only public methods are found. A value read from the file is a String,
                // so a non-String field with a key present fails at invoke.
                Method method = clazz.getMethod(new StringBuffer("set").append(fieldName.substring(0, 1).toUpperCase())
                        .append(fieldName.substring(1)).toString(), field.getType());
                method.invoke(o, value);
            }

            return (E) o;

        } catch (Exception e1) {
            throw new DataRecognizedException("load common masker error");
        }
    }

    @SuppressWarnings("unchecked")
    public E getConfigObject(String senLabelCode) {
        try {
            // The type argument is read from the direct generic superclass. A subclass that
            // extends this class raw makes the cast fail, and the method then returns null.
            Class<E> clazz = (Class<E>) ((ParameterizedType) this.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            E o = clazz.newInstance();
            Field[] fields = clazz.getDeclaredFields();
            String fieldName;
            for (Field field : fields) {
                fieldName = field.getName();
                // A missing key yields null, which is still passed to the setter and overwrites
                // any default set by the constructor.
                String value = getProperties().getProperty(StringUtils.generateKeyName(senLabelCode, getConfigName(), fieldName));
                // PropertyDescriptor requires both a getter and a setter for the field or throws;
                // such a field is skipped. The value is always a String, so the setter must accept
                // String.
                PropertyDescriptor pd;
                try {
                    pd = new PropertyDescriptor(fieldName, clazz);
                } catch (IntrospectionException ie) {
                    continue;
                }
                //获得写方法  
                Method wM = pd.getWriteMethod();
                if (wM != null) {
                    wM.invoke(o, value);
                }
            }
            return o;
        } catch (Exception e) {
            // Unlike the other overload, failures here are printed and reported as a null result
            // rather than thrown.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 文件流关闭
     */
    @Override
    public void close() {
        // The isInit check skips close when init has never run.
        if(this.isInit() && in != null) {
            try {
                in.close();
            } catch (IOException e) {
                throw new DataRecognizedException("config loader close error");
            }
        }
    }

    /**
     * properties配置文件名称
     *
     * @return
     */
    abstract String getPropertiesFileName();

    /**
     * 该配置对应类型名称
     *
     * @return
     */
    abstract String getConfigName();

    public Properties getProperties() {
        return prop;
    }

    @Override
    public void init() {
        try {
            // prop is assigned before the file is found, so isInit reports true even when loading
            // then fails.
            prop = new Properties();
            in = TextLoader.getFilePath("conf", getPropertiesFileName());
            if (in == null) {
                // A missing file is reported with the same message as a read error.
                throw new DataRecognizedException("load desensitize masker config error");
            }
            prop.load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
            throw new DataRecognizedException("load desensitize masker config error");
        }
    }

    @Override
    public boolean isInit() {
        return prop != null;
    }
}
