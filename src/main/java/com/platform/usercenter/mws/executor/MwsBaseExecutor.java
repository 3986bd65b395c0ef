package com.platform.usercenter.mws.executor;

import com.heytap.webpro.jsapi.BaseJsApiExecutor;

/** The member app's base of its JS API executors: handleJsApi plus the invokeSuccess/invokeFailed answers. */
public abstract class MwsBaseExecutor extends BaseJsApiExecutor {
}
