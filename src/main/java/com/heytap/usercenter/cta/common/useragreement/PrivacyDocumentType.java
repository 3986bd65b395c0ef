/*
 * Each constant carries a type string spelled exactly like its own name; that string, not the
 * constant itself, is the value a document request sends as documentType.
 */
package com.heytap.usercenter.cta.common.useragreement;

/**
 * The privacy documents the server hands out (api/client/privacy/document, documentType).
 */
public enum PrivacyDocumentType {
    PERSONAL_PROTECTION("PERSONAL_PROTECTION"),
    USE_FULL_FUNCTIONALITY("USE_FULL_FUNCTIONALITY"),
    BASIC_FUNCTION_AND_WITHDRAW_PERSONAL_INFORMATION("BASIC_FUNCTION_AND_WITHDRAW_PERSONAL_INFORMATION"),
    WITHDRAW_PERSONAL_INFORMATION("WITHDRAW_PERSONAL_INFORMATION");

    public final String type;

    PrivacyDocumentType(String type) {
        this.type = type;
    }
}
