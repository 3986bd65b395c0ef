package com.heytap.usercenter.cta.common.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.useragreement.repository.UserAgreementRepository;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.Status;

/**
 * The server copy of a privacy document for the consent dialogs. Gives one value once the request
 * ends: the document (fresh, or the cached one when the request failed), or null when there is
 * none, so the dialog falls back to its built-in text.
 */
public final class CtaServerContentUtil {

    private CtaServerContentUtil() {
    }

    public static LiveData<UserAgreementDto> getUserAgreement(String documentType) {
        MediatorLiveData<UserAgreementDto> result = new MediatorLiveData<>();
        LiveData<Resource<UserAgreementDto>> source = new UserAgreementRepository().getUserAgreement(documentType);
        result.addSource(source, resource -> {
            if (resource == null || resource.status == Status.START || resource.status == Status.LOADING) {
                return;
            }
            result.removeSource(source);
            result.setValue(resource.data);
        });
        return result;
    }
}
