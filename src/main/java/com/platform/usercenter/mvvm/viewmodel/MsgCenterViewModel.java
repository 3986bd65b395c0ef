package com.platform.usercenter.mvvm.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseNetworkBound;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.msgcenter.api.MsgCenterApi;
import com.platform.usercenter.msgcenter.entity.MessageCenterParam;
import com.platform.usercenter.msgcenter.entity.MessageListResult;
import com.platform.usercenter.vip.net.VipNetworkManager;

import java.util.List;

/**
 * The message centre's data: the user's messages and a service account's, a page at a time, their
 * removal and their read marks. Every request goes to the member centre (the member API's network
 * module, base URL uc.base.url) with the user's token.
 */
public class MsgCenterViewModel extends ViewModel {

    private MsgCenterApi mApi;

    private MsgCenterApi api() {
        if (mApi == null) {
            mApi = VipNetworkManager.getInstance().getNetworkModule().provideNormalRetrofit().create(MsgCenterApi.class);
        }
        return mApi;
    }

    /** Runs the call once and reports loading, then its data or its error. */
    private static <T> LiveData<Resource<T>> request(CallFactory<T> factory) {
        return new BaseNetworkBound<>(new BaseProtocolNoTokenHandle<T>() {
            @NonNull
            @Override
            protected LiveData<CoreResponse<T>> createCall() {
                return new BaseApiResponse<T>() {
                    @NonNull
                    @Override
                    protected LiveData<ApiResponse<CoreResponse<T>>> createCall() {
                        return factory.create();
                    }
                }.asLiveData();
            }
        }).asLiveData();
    }

    private interface CallFactory<T> {
        LiveData<ApiResponse<CoreResponse<T>>> create();
    }

    private static MessageCenterParam signed(MessageCenterParam param) {
        param.generateSign();
        return param;
    }

    private static MessageCenterParam page(String token, int pageSize, int pageNo) {
        MessageCenterParam param = new MessageCenterParam(token);
        param.pageSize = pageSize;
        param.pageNo = pageNo;
        return param;
    }

    /** A page of the user's messages (pages count from 1). */
    public LiveData<Resource<MessageListResult>> fetchUserMessageList(int pageSize, int pageNo, String token) {
        MessageCenterParam param = signed(page(token, pageSize, pageNo));
        return request(() -> api().userMessageList(param));
    }

    /** A page of one service account's messages. */
    public LiveData<Resource<MessageListResult>> fetchServiceNumberMessageList(int pageSize, int pageNo, String token, String serviceCode) {
        MessageCenterParam param = page(token, pageSize, pageNo);
        param.serviceAccountCode = serviceCode;
        MessageCenterParam body = signed(param);
        return request(() -> api().serviceMessageList(body));
    }

    /** Removes the given messages of a service account, or all of them. */
    public LiveData<Resource<Object>> removeSingleMessage(boolean removeAll, List<String> messageIds, String token, String serviceCode) {
        MessageCenterParam param = new MessageCenterParam(token);
        param.removeAll = removeAll;
        param.messageIds = messageIds;
        param.serviceAccountCode = serviceCode;
        MessageCenterParam body = signed(param);
        return request(() -> api().removeMessages(body));
    }

    /** Removes every message of a service account. */
    public LiveData<Resource<Object>> removeMessage(String token, String serviceCode) {
        return removeSingleMessage(true, null, token, serviceCode);
    }

    /** Marks every message of the user read. */
    public LiveData<Resource<Object>> userMsgReadAll(String token) {
        MessageCenterParam param = signed(new MessageCenterParam(token));
        return request(() -> api().readAll(param));
    }

    /** Marks one message read. */
    public LiveData<Resource<Object>> reportReadMessage(String token, String messageId) {
        MessageCenterParam param = new MessageCenterParam(token);
        param.messageId = messageId;
        MessageCenterParam body = signed(param);
        return request(() -> api().read(body));
    }
}
