// Stand-in for the SDK centre's account card callback (com.platform.sdk.center), which no registry serves.
package com.platform.sdk.center.sdk.mvvm.model.net.callback;

import com.platform.sdk.center.sdk.mvvm.model.data.AcAccount;
import com.platform.sdk.center.sdk.mvvm.model.data.AcCardOperationResult;

import retrofit2.Call;

public interface AcAccountResultCallback {

    void onAccountResult(AcAccount account);

    void onError(Call call, Throwable throwable, String result);

    void onOperationResult(AcCardOperationResult result);
}
