package com.platform.usercenter;

import android.content.Context;

import com.platform.usercenter.router.interfaces.IRouterService;

/**
 * Holds the services the host app gives the router for web pages, market links and instant
 * apps (set by UcCommonInit).
 */
public class UcRouterAgent {

    private static final UcRouterAgent INSTANCE = new UcRouterAgent();

    private IRouterService mRouterService;
    private IMergeWebService mMergeWebService;

    private UcRouterAgent() {
    }

    public static UcRouterAgent getInstance() {
        return INSTANCE;
    }

    public IRouterService getRouterService() {
        return mRouterService;
    }

    public void setRouterService(IRouterService routerService) {
        mRouterService = routerService;
    }

    public IMergeWebService getMergeWebService() {
        return mMergeWebService;
    }

    public void setMergeWebService(IMergeWebService mergeWebService) {
        mMergeWebService = mergeWebService;
    }

    /**
     * Opens a page in the merged (store and member) web container.
     */
    public interface IMergeWebService {
        void openMergeWeb(Context context, String url);
    }
}
