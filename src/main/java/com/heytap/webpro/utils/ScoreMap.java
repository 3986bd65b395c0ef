package com.heytap.webpro.utils;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Groups of values, each needing a minimum domain score; a page gets every group its score reaches. */
public class ScoreMap<V> {
    private final TreeMap<Integer, Map<String, V>> groups = new TreeMap<>();

    public void put(int minScore, Map<String, V> values) {
        groups.put(minScore, values);
    }

    public void clear() {
        groups.clear();
    }

    public Map<String, V> getMapByScore(int score) {
        Map<String, V> result = new HashMap<>();
        for (Map<String, V> values : groups.headMap(score, true).values()) {
            result.putAll(values);
        }
        return result;
    }
}
