package com.platform.usercenter.tech.support.visit.util;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class UcVisitGsonUtil {
    /**
     * Returns a Gson that only serializes fields with the Expose annotation
     */
    public static Gson createExcludeGson() {
        // Fields without @Expose are skipped for both serialization and deserialization.
        return new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    }

    /**
     * Returns a Gson that skips fields whose names contain an underscore
     */
    public static Gson createStatisticGson() {
        ExclusionStrategy excludeListStrategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                // Any field whose name contains '_' is dropped. For example, "node_id" is skipped
                // while "reqPkg" is kept.
                return f.getName().contains("_");
            }

            @Override
            public boolean shouldSkipClass(Class<?> clazz) {
                return false;
            }
        };
        return new GsonBuilder().setExclusionStrategies(excludeListStrategy).create();
    }

    /**
     * Returns a default Gson
     */
    public static Gson createNormalGson() {
        return new Gson();
    }
}
