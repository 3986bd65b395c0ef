/*
 * Merges several LiveData map results into one. It observes each source once and combines their
 * answers after all of them have arrived.
 */
package com.platform.usercenter.configcenter.util;

import androidx.annotation.MainThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Joins the answers of several map configs into one.
 */
public class LiveDataHelper {

    private LiveDataHelper() {
    }

    /**
     * Waits for one answer from each source, then gives the union of the successful maps (a later
     * source wins on a shared key) to the result and to every callback still alive; an error when
     * none of them had a value.
     */
    @MainThread
    @SafeVarargs
    public static LiveData<ConfigCommonResponse<Map<String, String>>> mergeMapResponse(
            Set<SoftReference<ConfigCallback<Map<String, String>>>> callbackSet,
            LiveData<ConfigCommonResponse<Map<String, String>>>... sources) {
        // Has no value until every non-null source has emitted once.
        MutableLiveData<ConfigCommonResponse<Map<String, String>>> result = new MutableLiveData<>();
        int count = sources == null ? 0 : sources.length;
        @SuppressWarnings("unchecked")
        ConfigCommonResponse<Map<String, String>>[] answers = new ConfigCommonResponse[count];
        // A one-element array, so the anonymous observer can count down a shared value; it starts
        // at the number of sources, and null sources are taken off at once.
        int[] pending = {count};
        for (int i = 0; i < count; i++) {
            final int index = i;
            final LiveData<ConfigCommonResponse<Map<String, String>>> source = sources[i];
            if (source == null) {
                pending[0]--;
                continue;
            }
            // observeForever hands over a value the source already holds at once, on this thread,
            // so a source with data can finish the count inside this loop.
            source.observeForever(new Observer<ConfigCommonResponse<Map<String, String>>>() {
                @Override
                public void onChanged(ConfigCommonResponse<Map<String, String>> response) {
                    // Removed on its first value, so each source counts once and later changes
                    // don't reach the result.
                    source.removeObserver(this);
                    // Stored by position, not by arrival, so merge applies sources in the order
                    // given.
                    answers[index] = response;
                    pending[0]--;
                    if (pending[0] == 0) {
                        deliver(merge(answers), result, callbackSet);
                    }
                }
            });
        }
        // Covers no sources, or only null ones, where no observer delivers; when every source
        // already had a value, the result is already set and this is skipped.
        if (count == 0 || pending[0] == 0 && result.getValue() == null) {
            deliver(merge(answers), result, callbackSet);
        }
        return result;
    }

    /**
     * Example: answers {a=1} and {a=2, b=3} merge to {a=2, b=3}; failed and null answers are
     * ignored, and an empty union is an error.
     */
    private static ConfigCommonResponse<Map<String, String>> merge(ConfigCommonResponse<Map<String, String>>[] answers) {
        Map<String, String> merged = new HashMap<>();
        for (ConfigCommonResponse<Map<String, String>> answer : answers) {
            if (answer != null && answer.isSuccess() && answer.data != null) {
                merged.putAll(answer.data);
            }
        }
        return merged.isEmpty() ? ConfigCommonResponse.error("config is empty") : ConfigCommonResponse.success(merged);
    }

    private static void deliver(ConfigCommonResponse<Map<String, String>> response,
                                MutableLiveData<ConfigCommonResponse<Map<String, String>>> result,
                                Set<SoftReference<ConfigCallback<Map<String, String>>>> callbackSet) {
        result.setValue(response);
        if (callbackSet != null) {
            // Iterates over a copy, so a callback may change the set while being told; cleared
            // soft references are skipped.
            for (SoftReference<ConfigCallback<Map<String, String>>> ref : callbackSet.toArray(new SoftReference[0])) {
                ConfigCallback<Map<String, String>> callback = ref == null ? null : ref.get();
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        }
    }
}
