/*
 * Parses a JSON body string into a StatMonitorBody, then parses each entry's eventInfo string into
 * the caller-given class and hands it to two subclass hooks. For each entry, the first hook
 * decides whether to skip it and the second builds the result node. convert drives both hooks in
 * list order and collects the non-null results.
 */
package com.platform.usercenter.statistic.monitor;

import androidx.annotation.NonNull;

import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.statistic.monitor.bean.StatMonitorBody;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通数据转换器
 *
 */
public abstract class BaseCoreDataConvert<InputType, ResultType> {
    private static final String TAG = "CoreDataConvert";

    /**
     * 封装数据
     *
     * @param nearTrackStatBodyStr 数据结构中的body字符串
     * @param eventInfoClazz       字符串对应的类
     */
    public List<ResultType> convert(@NonNull String nearTrackStatBodyStr, Class<InputType> eventInfoClazz) {
        final StatMonitorBody nearTrackStatBean = JsonUtil.stringToClass(nearTrackStatBodyStr, StatMonitorBody.class);
        if (nearTrackStatBean == null) {
            McLogUtil.e(TAG, "nearTrackStatBody is null return");
            // A body that fails to parse yields null, while a parsed body with no entries yields
            // an empty list, so callers must handle both outcomes.
            return null;
        }

        List<StatMonitorBody.NearTrackStatContent> nearTrackStatContents = nearTrackStatBean.body;
        List<ResultType> result = new ArrayList<>();
        if (nearTrackStatContents == null || nearTrackStatContents.size() <= 0) {
            return result;
        }

        for (StatMonitorBody.NearTrackStatContent nearTrackStatContent : nearTrackStatContents) {
            // The parsed value goes to the hooks without a null check, so subclasses receive
            // whatever stringToClass returns, including null.
            InputType eventInfo = JsonUtil.stringToClass(nearTrackStatContent.eventInfo, eventInfoClazz);
            //跳过事件
            if (checkSkipCondition(eventInfo)) {
                continue;
            }
            ResultType resultType = genStaticDataNode(eventInfo);
            // Null nodes are dropped, so a subclass can also filter entries by returning null from
            // genStaticDataNode.
            if (resultType != null) {
                result.add(resultType);
            }
        }

        return result;
    }

    /**
     * 检测跳过事件
     *
     * @return ture 跳过，false 不跳过
     */
    public abstract boolean checkSkipCondition(InputType eventInfo);

    /**
     * 单个数据转换
     */
    public abstract ResultType genStaticDataNode(InputType eventInfo);
}
