/*
 * Feeds a hand-driven MutableLiveData through a stub repository into
 * VipMainViewModel.getChangePrivacy and checks what the returned LiveData exposes at each state.
 * The versions stored on ChangePrivacyManage before the call decide which dialogs are dropped. A
 * loading reply leaves the output unset, a success keeps the dialogs not matching the stored
 * versions in their order, and an error gives an empty list.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.data.response.GetDesktopIconList;
import com.platform.usercenter.vip.data.vo.TabVo;
import com.platform.usercenter.vip.data.vo.UcVipHomeEaCustomMessageVo;
import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.ui.home.manage.ChangePrivacyManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/** The privacy-change dialogs of the main page: a dialog the user already agreed to is not shown again. */
@RunWith(RobolectricTestRunner.class)
public class VipMainViewModelTest {

    /**
     * This is the repository's only live source. The test sets it by hand to step the view model
     * through loading, success and error.
     */
    private final MutableLiveData<Resource<List<PrivacyChangeDialogBean>>> reply = new MutableLiveData<>();

    /**
     * Only getChangePrivacy carries data; the other members return null, false or nothing, because
     * this test does not exercise them.
     */
    private final IVipMainRepository repository = new IVipMainRepository() {
        @Override
        public LiveData<Resource<GetDesktopIconList>> getDesktopIconList() {
            return null;
        }

        @Override
        public LiveData<Resource<List<TabVo>>> getTabList() {
            return null;
        }

        @Override
        public LiveData<Boolean> checkTokenValid() {
            return null;
        }

        @Override
        public LiveData<Resource<List<PrivacyChangeDialogBean>>> getChangePrivacy() {
            return reply;
        }

        @Override
        public LiveData<Resource<List<UcVipHomeEaCustomMessageVo>>> getPushNotification(List<String> guideScenes) {
            return null;
        }

        @Override
        public void preLoadTabList() {
        }

        @Override
        public void saveQuickStart(String quickStart) {
        }

        @Override
        public boolean isQuickStart() {
            return false;
        }
    };

    /**
     * Sets only type, title and version, which are the fields that tell the dialogs in this test
     * apart.
     */
    private static PrivacyChangeDialogBean dialog(int type, String title, String version) {
        PrivacyChangeDialogBean bean = new PrivacyChangeDialogBean();
        bean.setType(type);
        bean.setTitle(title);
        bean.setVersion(version);
        return bean;
    }

    @Test
    public void dialogsAlreadyAgreedToAreLeftOutAndLoadingShowsNothing() {
        McBaseApp.init(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        // getChangePrivacy takes a fragment, so one is committed synchronously into a started
        // activity first.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "main").commitNow();
        // These mark the policy dialog at version 2, and the "Terms1" entry at version 1, as
        // already shown before the view model reads them.
        ChangePrivacyManage.setShowDialogVersion("2");
        ChangePrivacyManage.setShowCustomDialogVersion("Terms1", "1");
        PrivacyChangeDialogBean newPolicy = dialog(1, "Policy", "3");
        PrivacyChangeDialogBean newTerms = dialog(2, "Terms", "2");

        LiveData<Resource<List<PrivacyChangeDialogBean>>> dialogs = new VipMainViewModel(repository).getChangePrivacy(fragment);
        // The empty observer keeps the returned LiveData active. If that LiveData is a mediator or
        // transformation over reply, it forwards values only while it is observed.
        dialogs.observeForever(resource -> {
        });
        // setValue dispatches synchronously on the main thread, so the assertion right after sees
        // the result.
        reply.setValue(Resource.loading(null));
        assertNull(dialogs.getValue());

        // Of the four dialogs, Policy 2 and Terms 1 match the stored versions and drop out,
        // leaving [Policy 3, Terms 2] in their original order.
        reply.setValue(Resource.success(Arrays.asList(dialog(1, "Policy", "2"), newPolicy,
                dialog(2, "Terms", "1"), newTerms)));
        assertEquals(Arrays.asList(newPolicy, newTerms), dialogs.getValue().data);

        // An error replaces the earlier list with an empty one rather than keeping [Policy 3,
        // Terms 2].
        reply.setValue(Resource.error(500, "down", null));
        assertEquals(0, dialogs.getValue().data.size());
    }
}
