/*
 * Request body holding one document type string, such as a PrivacyDocumentType's type, sent as the
 * field documentType.
 */
package com.heytap.usercenter.cta.common.useragreement.params;

import com.platform.usercenter.basic.annotation.Keep;

/**
 * Body of api/client/privacy/document.
 */
@Keep
public class UserAgreementParam {
    public String documentType;

    public UserAgreementParam(String documentType) {
        this.documentType = documentType;
    }
}
