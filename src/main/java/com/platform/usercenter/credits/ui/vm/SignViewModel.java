/*
 * Turns sign-in page actions into request objects and returns the repository's LiveData for each
 * one. It keeps no state of its own beyond the repository created in the constructor.
 */
package com.platform.usercenter.credits.ui.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.platform.usercenter.credits.data.request.GetDailySignInfoRequest;
import com.platform.usercenter.credits.data.request.GetFlipDialogRequest;
import com.platform.usercenter.credits.data.request.UserSignRequest;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.credits.data.response.GetFlipDialogData;
import com.platform.usercenter.credits.data.response.UserSignData;
import com.platform.usercenter.credits.respository.CreditRepository;
import com.platform.usercenter.credits.respository.ICreditRepository;
import com.platform.usercenter.mcbasic.mvvm.Resource;

public class SignViewModel extends ViewModel {
    private static final String TAG = "SignViewModel";

    /**
     * Declared as the interface but set only to a CreditRepository, one per ViewModel instance.
     */
    private ICreditRepository creditRepository;

    public SignViewModel() {
        creditRepository = new CreditRepository();
    }

    /**
     * 获取签到页信息
     */
    public LiveData<Resource<GetDailySignInfoData>> getDailySignInfoData(long date, String uniqueId) {
        // Each call builds a fresh request from the date and uniqueId and hands back whatever
        // LiveData the repository returns for it.
        GetDailySignInfoRequest request = new GetDailySignInfoRequest(date, uniqueId);
        return creditRepository.getDailySignInfoData(request);
    }

    /**
     * 获取翻牌信息
     */
    public LiveData<Resource<GetFlipDialogData>> getSignPageFlipDialogData() {
        // The page key CREDITS_SIGN_PAGE is fixed, so this only ever requests the flip dialog for
        // the sign page.
        GetFlipDialogRequest request = new GetFlipDialogRequest("CREDITS_SIGN_PAGE");
        return creditRepository.getFlipDialogData(request);
    }

    /**
     * 用户签到
     */
    public LiveData<Resource<UserSignData>> userSign(String uniqueId) {
        // Sign-in needs only the uniqueId, and its result arrives through the returned LiveData.
        UserSignRequest request = new UserSignRequest(uniqueId);
        return creditRepository.userSign(request);
    }

    /**
     * 获取二次验证token
     */
    public LiveData<String> getSecondaryToken() {
        // Passed straight through to the repository with no request object.
        return creditRepository.getSecondaryToken();
    }


}
