/*
 * Turns the top-level members of a JSON object into a string-keyed map, passing each value through
 * a converter the caller chooses. The caller picks a ValueConvertFactory, either the shared
 * VarConvertFactory or StringConvertFactory instance. translateMap asks that factory for one
 * converter per call and applies it to every member's raw value. The string overload parses the
 * text and then hands off to the JSONObject overload. Nested objects and arrays are not expanded;
 * they reach the converter as they are.
 */
package com.heytap.nearx.dynamicui.internal.assist.utils;

import android.text.TextUtils;

import com.heytap.nearx.dynamicui.internal.assist.data.Var;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class Json2Map {

  public abstract static class ValueConvertFactory<T> {
    abstract IConvert<T> create();
  }

  public interface IConvert<T> {
    T invoke(Object value);
  }

  public static class VarConvert implements IConvert<Var> {
    @Override
    public Var invoke(Object value) {
      return new Var(value);
    }
  }

  public static class VarConvertFactory extends ValueConvertFactory<Var> {
    public static final VarConvertFactory INSTANCE = new VarConvertFactory();

    private VarConvertFactory() {
    }

    @Override
    public IConvert<Var> create() {
      return new VarConvert();
    }
  }

  public static class StringConvert implements IConvert<String> {
    @Override
    public String invoke(Object value) {
      // String.valueOf gives "null" for JSONObject.NULL and the JSON text for a nested object or
      // array.
      return String.valueOf(value);
    }
  }

  public static class StringConvertFactory extends ValueConvertFactory<String> {
    public static final StringConvertFactory INSTANCE = new StringConvertFactory();

    private StringConvertFactory() {
    }

    @Override
    public IConvert<String> create() {
      return new StringConvert();
    }
  }

  /**
   * Empty or null text returns an immutable empty map, but text that fails to parse returns null,
   * so callers must handle both cases.
   */
  public static <T> Map<String, T> translateMap(
      final String jsonStr, final ValueConvertFactory<T> valueConverterFactory) {
    if (TextUtils.isEmpty(jsonStr)) {
      return Collections.emptyMap();
    }
    Map<String, T> propertyMap = null;
    try {
      JSONObject jsonObject = new JSONObject(jsonStr);
      propertyMap = translateMap(jsonObject, valueConverterFactory);
    } catch (JSONException e) {
      XLog.d("Crash", "crash is : ", e);
    }
    return propertyMap;
  }

  public static <T> Map<String, T> translateMap(
      final JSONObject jsonObject, final ValueConvertFactory<T> valueConverterFactory) {
    Map<String, T> propertyMap;
    // ConcurrentHashMap rejects null values. org.json's get delivers a JSON null as
    // JSONObject.NULL, not null, and both converters shown always return an object.
    propertyMap = new ConcurrentHashMap<>();
    try {
      Iterator<String> iterator = jsonObject.keys();
      // One converter instance is shared by every member of this object.
      IConvert<T> converter = valueConverterFactory.create();
      while (iterator.hasNext()) {
        String name = iterator.next();
        Object vRawObj = jsonObject.get(name);
        T varObj = converter.invoke(vRawObj);
        propertyMap.put(name, varObj);
      }
    } catch (JSONException e) {
      // If a JSONException occurs partway through, it is logged and the members converted so far
      // are still returned rather than null.
      XLog.d("Crash", "crash is : ", e);
    }
    return propertyMap;
  }

}
