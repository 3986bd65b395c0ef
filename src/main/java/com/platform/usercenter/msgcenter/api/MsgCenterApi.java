/*
 * Retrofit interface for the message centre's five POST calls: two list pages and three that
 * change message state. Each call sends a MessageCenterParam as the request body and returns
 * LiveData of ApiResponse wrapping the server's CoreResponse. The paths are relative, so they
 * resolve against the base URL of whichever Retrofit instance creates this interface.
 */
package com.platform.usercenter.msgcenter.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.msgcenter.entity.MessageCenterParam;
import com.platform.usercenter.msgcenter.entity.MessageListResult;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The message centre's API on the member centre's server.
 */
public interface MsgCenterApi {

    /**
     * This returns one page of the user's own messages, using pageSize and pageNo from the param.
     */
    @POST("api/message-center/message/user/list")
    LiveData<ApiResponse<CoreResponse<MessageListResult>>> userMessageList(@Body MessageCenterParam param);

    /**
     * Same as the user list, but limited to the serviceAccountCode set in the param.
     */
    @POST("api/message-center/message/service-account/list")
    LiveData<ApiResponse<CoreResponse<MessageListResult>>> serviceMessageList(@Body MessageCenterParam param);

    /**
     * The delete, read-all and read calls type their payload as Object, so any data in the
     * response stays untyped.
     */
    @POST("api/message-center/message/user/delete")
    LiveData<ApiResponse<CoreResponse<Object>>> removeMessages(@Body MessageCenterParam param);

    @POST("api/message-center/message/user/read-all")
    LiveData<ApiResponse<CoreResponse<Object>>> readAll(@Body MessageCenterParam param);

    @POST("api/message-center/message/user/read")
    LiveData<ApiResponse<CoreResponse<Object>>> read(@Body MessageCenterParam param);
}
