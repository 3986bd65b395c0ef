package com.torlevex.usercenter.api.provider;

import com.alibaba.android.arouter.facade.template.IProvider;

import statistics.UcDcsStatisticsConfig;
import statistics.UcTrackConfig;

import java.util.Map;

public interface IPublicStatisticProvider extends IProvider {

    // 返回是否初始化成功
    boolean initUcTrack(UcTrackConfig event);

    /**
     * Returns the track API for the given cdoId; initUcTrack reports whether setup succeeded.
     */
    UcTraceApi ucTraceApi(long cdoId);

    // 返回是否初始化成功
    boolean initUcDcsStatistics(UcDcsStatisticsConfig event);

    /**
     * Takes an int page id, while onCommon takes page ids as strings.
     */
    UcDcsTrackApi ucDcsTrackApi(int cotaPageId);

    /**
     * User-id and switch calls shared by both tracking APIs; clearUserId undoes setUserId.
     */
    interface UcTrackBase {

        void setUserId(String userId);

        void clearUserId();

        void cta(boolean cta);

        void enableNetRequest(boolean enable);
    }

    interface UcTraceApi extends UcTrackBase {
        /**
         * 调用`track` 接口记录事件
         *
         * @param pageName  页面的名字
         * @param eventName 事件的名字
         * @param params    附加参数
         */
        void track(String pageName, String eventName, Map<String, String> params);
    }

    interface UcDcsTrackApi extends UcTrackBase {
        /**
         * 调用 `onCommon` 接口记录事件
         *
         * @param pageId    页面id
         * @param eventId   事件id
         * @param params    附加参数
         */
        void onCommon(String pageId, String eventId, Map<String, String> params);
    }
}
