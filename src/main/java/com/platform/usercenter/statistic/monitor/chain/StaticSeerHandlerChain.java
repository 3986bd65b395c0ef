/*
 * Asks each registered handler, in registration order, for report beans and merges them into one
 * list. The list is posted as a single StatUploadMonitorParam JSON body to the base URL plus
 * "api/client/account/report", synchronously on the given OkHttpClient. bodyData is reused and
 * cleared at the start of each handleRequest, and an empty merged list skips the request.
 */
package com.platform.usercenter.statistic.monitor.chain;

import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.datastructure.Lists;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.statistic.monitor.bean.StatUploadMonitorParam;
import com.platform.usercenter.statistic.monitor.bean.StatisticReportBean;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 统计上报实现责任链
 *
 */
@Keep
public final class StaticSeerHandlerChain {
    private String TAG = "StaticSeerHandlerChain";
    private List<IHandler> mHandlers = new ArrayList<>();
    private final OkHttpClient mOkHttpClient;
    private final String mBaseUrl;
    private static final String REQUEST_PATH = "api/client/account/report";
    private final MediaType mMediaType = MediaType.parse("application/encrypted-json;charset=utf-8");
    private List<StatisticReportBean> bodyData = new ArrayList<>();

    public StaticSeerHandlerChain(OkHttpClient okHttpClient, String baseUrl) {
        this.mOkHttpClient = okHttpClient;
        this.mBaseUrl = baseUrl;
    }

    private ChainResult report() {
        StatUploadMonitorParam nearTrackStatBody = new StatUploadMonitorParam(bodyData);
        Request.Builder requestBuilder = new Request.Builder();
        String bodyJson = JsonUtil.toJson(nearTrackStatBody);
        RequestBody body = RequestBody.create(mMediaType, bodyJson);
        requestBuilder.post(body);
        // The base URL must end with "/", because the path has no leading slash.
        String url = mBaseUrl + REQUEST_PATH;
        requestBuilder.url(url);
        Response response = null;
        try {
            // execute() runs the call synchronously, blocking the calling thread until a response
            // or an exception.
            response = mOkHttpClient.newCall(requestBuilder.build()).execute();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
        // The flag is true whenever a request was attempted; a thrown exception only leaves the
        // response null, so callers must check it.
        return new ChainResult(true, response);
    }


    /**
     * 注册上报储存
     */
    public void addHandler(IHandler handler) {
        mHandlers.add(handler);
    }


    /**
     * 触发处理链注册的上报器，收集上报数据集并统一上报
     */
    public ChainResult handleRequest() {

        // Cleared first so that beans from an earlier call are not sent again.
        bodyData.clear();
        for (IHandler handler : mHandlers) {
            //获取上报数据
            List<StatisticReportBean> dataBeans = handler.handle();
            // Handlers returning null or empty lists are simply skipped.
            if (!Lists.isNullOrEmpty(dataBeans)) {
                //收集数据
                bodyData.addAll(dataBeans);
            }
        }

        if (Lists.isNullOrEmpty(bodyData)) {
            //当前环节无数据返回上报(核心数据上报)
            McLogUtil.i(TAG, "bodyData is empty so return");
            // A false flag with a null response means nothing was sent.
            return new ChainResult(false, null);
        }

        //上报数据
        return report();
    }

}
