/*
 * Fetches a domain whitelist once per process and passes it to two consumers. The domains are
 * saved in shared preferences under KEY_CONFIG_JS_DOMAIN_WHITELIST. They are also sent to
 * WebProScoreManager as a JSON list of entries with every score field set to 100. The result
 * arrives as LiveData observed forever. The pending LiveData and its observer live in static
 * fields, so a later call can detach the earlier observer before registering its own. A static
 * flag, set only after a successful parse, makes all further calls return early.
 */
package com.platform.usercenter.credits.ui.vm;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.heytap.webpro.score.DomainScoreEntity;
import com.heytap.webpro.score.WebProScoreManager;
import com.platform.usercenter.credits.data.request.GetWhitelistRequest;
import com.platform.usercenter.credits.data.response.GetWhitelistResponse;
import com.platform.usercenter.credits.respository.CreditRepository;
import com.platform.usercenter.credits.util.CreditHelper;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.storage.McSPreferenceCommonHelper;

import java.util.ArrayList;
import java.util.List;

public class ConfigViewModel extends ViewModel {
    private static final String TAG = "SignViewModel";
    public static final String KEY_CONFIG_JS_DOMAIN_WHITELIST = "CONFIG_JS_DOMAIN_WHITELIST";

    /**
     * Static, so it spans all instances; once true, syncWhiteList does nothing for the rest of the
     * process.
     */
    private static boolean s_bSetWhite = false;

    /**
     * Static pair for the request still waiting; both are set together and cleared together once a
     * result is applied.
     */
    private static LiveData<Resource<String>> s_whiteListLiveData;
    private static Observer<Resource<String>> s_whiteListObserver;

    private CreditRepository mCreditRepository;

    /**
     * Created lazily, since calls that return early never need it.
     */
    private CreditRepository getCreditRepository() {
        if (null == mCreditRepository) {
            mCreditRepository = new CreditRepository();
        }
        return mCreditRepository;
    }

    public void syncWhiteList() {
        if (s_bSetWhite) {
            return;
        }
        if (null == McBaseApp.getContext()) {
            return;
        }
        // No whitelist is fetched when CreditHelper.isUcPackage is true for the app context.
        if (CreditHelper.isUcPackage(McBaseApp.getContext())) {
            return;
        }
        CreditRepository creditRepository = getCreditRepository();
        LiveData<Resource<String>> liveData = creditRepository.getWhiteList(new GetWhitelistRequest());
        // Detaches the observer left by an earlier call that is still waiting, so repeated calls
        // before a success keep only the newest request observed.
        if (null != s_whiteListLiveData) {
            s_whiteListLiveData.removeObserver(s_whiteListObserver);
        }
        s_whiteListLiveData = liveData;
        s_whiteListObserver = stringResource -> {
            // A failed status, null data or an unparsable body returns without setting the flag,
            // so the next syncWhiteList call tries again.
            if (!Resource.isSuccessed(stringResource.status)) {
                return;
            }
            if (null == stringResource.data) {
                return;
            }
            GetWhitelistResponse getWhitelistResponse = JsonUtil.stringToClass(stringResource.data, GetWhitelistResponse.class);
            if (null == getWhitelistResponse) {
                return;
            }
            // The same domains are first saved and then turned into one score entry each; for
            // example, two domains give a two-element JSON array.
            McSPreferenceCommonHelper.setStringSet(McBaseApp.getContext(), KEY_CONFIG_JS_DOMAIN_WHITELIST, getWhitelistResponse.domains);
            List<DomainScoreEntity> domainScoreList = new ArrayList<>();
            for (String domain : getWhitelistResponse.domains) {
                DomainScoreEntity domainScoreEntity = new DomainScoreEntity();
                domainScoreEntity.url = domain;
                domainScoreEntity.score = 100;
                domainScoreEntity.basicInfo = 100;
                domainScoreEntity.location = 100;
                domainScoreEntity.account = 100;
                domainScoreEntity.data = 100;
                domainScoreEntity.finance = 100;
                domainScoreList.add(domainScoreEntity);
            }
            String domainScoreListString = new Gson().toJson(domainScoreList);
            WebProScoreManager.getInstance().setDomainScoreListString(domainScoreListString);
            s_bSetWhite = true;
            // The identity check clears the static fields only while they still refer to this
            // call's request.
            if (s_whiteListLiveData == liveData) {
                liveData.removeObserver(s_whiteListObserver);
                s_whiteListLiveData = null;
                s_whiteListObserver = null;
            }
            McLogUtil.i("UcCreditSdk", "getWhiteListInner SetWhite true");
        };
        // observeForever ignores lifecycles, so this observer is not tied to the ViewModel and
        // stays attached until it is removed above or by a later call.
        liveData.observeForever(s_whiteListObserver);
    }

}
