package com.platform.usercenter.api.iprovider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;

/**
 * The privacy-consent (CTA) state and dialogs (route /cta/provider). getCtaStatus() is 0 while
 * consent is pending, 1 when given.
 */
public interface IPublicCtaProvider extends IInnerCtaProvider {

    LiveData<Integer> showCtaView(AppCompatActivity activity, boolean switchAccount);

    LiveData<Integer> showCtaView(AppCompatActivity activity, boolean switchAccount, boolean useNew);

    int getCtaStatus();

    int getCtaStatusV1();

    boolean isPassCta();

    void refreshFunctionModel(int functionModel);

    LiveData<Integer> showCtaFullGuideView(FragmentManager fragmentManager);
}
