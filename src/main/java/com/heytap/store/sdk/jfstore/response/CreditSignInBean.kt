package com.heytap.store.sdk.jfstore.response

import androidx.annotation.Keep

/**
 * The user's credit sign-in state (/adapter/credits/query/v3/sign-info), the data of the
 * CreditResponse UCCreditAgent.getSignInfo hands the host. Nothing in the store reads its fields.
 */
@Keep
class CreditSignInBean
