/*
 * Drives a queue of privacy-change dialogs on a fragment. execute waits for the cross-domain flag
 * to be false; then the shared VipMainViewModel supplies the dialog list, and getUpDataDialog
 * builds one AlertDialog at a time. Button taps are matched back to their bean by text and routed
 * through clickButton, which may agree (store the version and advance), open a retain popup, exit,
 * or jump to a link. showDialogPosition, isShowNextDialog and the two dialog fields are state
 * shared across these callbacks. The end of the queue, an empty list and the stored default flag
 * each post noChangePrivacy true to the view model.
 */
package com.platform.usercenter.vip.ui.home.observer;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.mctools.datastructure.CollectionsUtils;
import com.platform.usercenter.support.base.BaseObserver;
import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;
import com.platform.usercenter.vip.ui.home.dialog.DynamicDialogHelper;
import com.platform.usercenter.vip.ui.home.manage.ChangePrivacyManage;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class ChangePrivacyDialogObserver extends BaseObserver {
    private static final String TAG = "ChangePrivacyDialogObserver";
    /**
     * Set when the retain popup is opened from the privacy dialog, so that its action 3 re-shows
     * the privacy dialog once and then clears this flag.
     */
    private boolean isShowBeforeDialog = false;
    private boolean isShowNextDialog = false;
    /**
     * After isHasNextDialog runs, this holds the index of the following dialog, not the one on
     * screen.
     */
    private int showDialogPosition = 0;
    private List<PrivacyChangeDialogBean> dialogs = null;
    /**
     * Weak so the observer does not keep the fragment alive; callbacks recheck it before use.
     */
    private final Reference<Fragment> mReference;
    private AlertDialog alertDialog = null;
    private AlertDialog retainDialog = null;
    /**
     * Package-private so that the members injector in this package can assign it.
     */
    ViewModelProvider.Factory mFactory;
    VipMainViewModel viewMainModel;

    public ChangePrivacyDialogObserver(Fragment fragment) {
        mReference = new WeakReference<>(fragment);
        // Scoped to the hosting activity, so this observer works on the same VipMainViewModel
        // instance as that activity's other users of it.
        viewMainModel = ViewModelProviders.of(fragment.getActivity(), mFactory).get(VipMainViewModel.class);
    }

    /**
     * 显示隐私变更弹窗
     */
    private void ShowPrivacyDialog() {
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    private void ShowRetainDialog() {
        if (retainDialog != null) {
            retainDialog.show();
        }
    }

    public void execute() {
        if (mReference == null || mReference.get() == null) {
            return;
        }
        ((IVipProvider) ARouter.getInstance().build("/vip/provider").navigation()).isCrossDomainUserLiveData().observe(mReference.get(), isCrossDomainUser -> {
            if (!isCrossDomainUser) {
                executeInner();
            }
        });
    }

    private void executeInner() {
        // When the default privacy flag is stored, the remote list is skipped and the home screen
        // is told there is nothing to show.
        if (ChangePrivacyManage.getIsShowDefaultPrivacyDialog()) {
            viewMainModel.noChangePrivacy.postValue(true);
            return;
        }
        viewMainModel.getChangePrivacy(mReference.get()).observe(mReference.get(), dialogBeans -> {
            // The fragment may have been detached by the time the data arrives, in which case
            // nothing is built.
            if (mReference == null || mReference.get() == null || !mReference.get().isAdded()) {
                return;
            }
            if (CollectionsUtils.isNullOrEmpty(dialogBeans.data)) {
                viewMainModel.noChangePrivacy.postValue(true);
                return;
            }
            // Each new list restarts from the first dialog.
            showDialogPosition = 0;
            dialogs = dialogBeans.data;
            getUpDataDialog(showDialogPosition);
        });
    }

    private void getUpDataDialog(int position) {
        if (mReference == null || mReference.get() == null || mReference.get().getContext() == null) {
            return;
        }
        if (CollectionsUtils.isNullOrEmpty(dialogs) || dialogs.size() <= position) {
            return;
        }
        PrivacyChangeDialogBean dialog = dialogs.get(position);
        // Advances showDialogPosition past the dialog just taken. With three dialogs, index 0
        // moves it to 1 and sets isShowNextDialog true; at the last index 2 it stays put and the
        // flag becomes false.
        isHasNextDialog(dialogs);
        // A new dialog drops any retain popup built for the previous one, so clickButton builds a
        // fresh popup from this bean.
        retainDialog = null;
        // Both listeners resolve the tapped Button to its bean entry and share the same handling.
        alertDialog = DynamicDialogHelper.getPrivacyDialog(mReference.get().getContext(), dialog, v -> {
            if (v instanceof Button) {
                clickButton(dialog, getButtonType(((Button) v), dialog));
            }
        }, v -> {
            if (v instanceof Button) {
                clickButton(dialog, getButtonType(((Button) v), dialog));
            }
        });
    }

    private AlertDialog getRetainDialog(PrivacyChangeDialogBean dialogBean) {
        PrivacyChangeDialogBean dialogRetain = dialogBean.getRetainPopup();
        // Marks that closing this popup should bring the privacy dialog back.
        isShowBeforeDialog = true;
        retainDialog = DynamicDialogHelper.getPrivacyDialog(mReference.get().getContext(), dialogRetain, v -> {
            if (v instanceof Button) {
                clickRetainDialog(getButtonType(((Button) v), dialogRetain));
            }
        }, v -> {
            if (v instanceof Button) {
                clickRetainDialog(getButtonType(((Button) v), dialogRetain));
            }
        });
        return retainDialog;
    }

    private void clickButton(PrivacyChangeDialogBean dialogBean, PrivacyChangeDialogBean.Buttons
            buttons) {
        if (buttons == null) {
            return;
        }
        // AGREE with no checkboxes advances at once; with checkboxes, it first checks that every
        // entry in the bean's checkbox list is selected.
        if (buttons.getAction() == DynamicDialogHelper.AGREE) {
            if (CollectionsUtils.isNullOrEmpty(dialogBean.getCheckBoxes())) {
                goToNext(dialogBean);
            } else {
                getCheckStatus(alertDialog.findViewById(R.id.ucvip_portal_custom_dialog_layout_name), dialogBean);
            }
        } else if (buttons.getAction() == DynamicDialogHelper.CANCEL) {
            // CANCEL opens the retain popup when one is configured, building it the first time and
            // re-showing it afterwards; in every case the privacy dialog is hidden.
            if (dialogBean.getRetainPopup() != null) {
                if (retainDialog == null) {
                    getRetainDialog(dialogBean);
                } else {
                    isShowBeforeDialog = true;
                    ShowRetainDialog();
                }
            }
            dismiss();
        } else if (buttons.getAction() == DynamicDialogHelper.CLOSE_APP) {
            if (dialogBean.getRetainPopup() != null) {
                if (retainDialog == null) {
                    getRetainDialog(dialogBean);
                } else {
                    isShowBeforeDialog = true;
                    ShowRetainDialog();
                }
            } else {
                // Without a retain popup, CLOSE_APP passes the button's action and link straight
                // to clickJump.
                DynamicDialogHelper.clickJump(alertDialog.getContext(), buttons.getAction(), buttons.getJumpLink());
            }
            dismiss();
        } else {
            // Actions above 4 close the dialog before jumping. The exception is a JUMP_DEEPLINK
            // whose link contains the prefix shown, which leaves the dialog open.
            if (buttons.getAction() > 4) {
                if (!(buttons.getAction() == DynamicDialogHelper.JUMP_DEEPLINK && !TextUtils.isEmpty(buttons.getJumpLink()) &&
                        buttons.getJumpLink().contains("oaps://mk/dt?"))) {
                    dismiss();
                }
            }
            DynamicDialogHelper.clickJump(alertDialog.getContext(), buttons.getAction(), buttons.getJumpLink());
        }
    }

    private void clickRetainDialog(PrivacyChangeDialogBean.Buttons buttons) {
        if (buttons == null) {
            return;
        }
        int action = buttons.getAction();
        // Action 4 exits the app through the fragment's activity. Action 3 closes the popup and,
        // if it was opened from the privacy dialog, shows that dialog again; other actions do
        // nothing.
        if (action == 4) {
            DynamicDialogHelper.exitApp(mReference.get().getActivity());
        } else if (action == 3) {
            dismissRetainDialog();
            if (isShowBeforeDialog) {
                ShowPrivacyDialog();
                isShowBeforeDialog = false;
            }
        }
    }

    private PrivacyChangeDialogBean.Buttons getButtonType(Button v, PrivacyChangeDialogBean dialogBean) {
        List<PrivacyChangeDialogBean.Buttons> button = dialogBean.getButtons();
        if (CollectionsUtils.isNullOrEmpty(button)) {
            return null;
        }
        // Buttons are matched by their visible text, so with duplicate texts the first entry wins.
        // A text with no match yields null, which both click handlers ignore.
        for (PrivacyChangeDialogBean.Buttons buttons : button) {
            if (TextUtils.equals(v.getText(), buttons.getText())) {
                return buttons;
            }
        }
        return null;
    }

    private void isHasNextDialog(List<PrivacyChangeDialogBean> dialogs) {
        if (!CollectionsUtils.isNullOrEmpty(dialogs)) {
            if (showDialogPosition < dialogs.size() - 1) {
                isShowNextDialog = true;
                showDialogPosition = showDialogPosition + 1;
            } else {
                isShowNextDialog = false;
            }
        }
    }

    private void dismiss() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    private void dismissRetainDialog() {
        if (retainDialog != null) {
            retainDialog.dismiss();
        }
    }

    private void getCheckStatus(View object, PrivacyChangeDialogBean dialogBean) {
        List<PrivacyChangeDialogBean.Link> checkBoxes = dialogBean.getCheckBoxes();
        if (CollectionsUtils.isNullOrEmpty(checkBoxes)) {
            return;
        }
        // index of the first unchecked box, -1 when all are checked
        int index = -1;
        for (int i = 0; i < checkBoxes.size(); i++) {
            if (!checkBoxes.get(i).isSelect()) {
                index = i;
                break;
            }
        }
        // Any unchecked box blocks progress and flags tips on the unchecked entries; only when all
        // boxes are checked does the flow move on.
        if (index != -1) {
            setCheckBoxesShowTips(object, checkBoxes);
        } else {
            goToNext(dialogBean);
        }
    }

    private void goToNext(PrivacyChangeDialogBean dialogBean) {
        dismiss();
        // Type 1 records its version under the shared privacy key. Other types use title plus
        // version as their own key; for example, title "Terms" and version "2" store "2" under
        // "Terms2".
        if (dialogBean.getType() == 1) {
            ChangePrivacyManage.setShowDialogVersion(dialogBean.getVersion());
        } else {
            ChangePrivacyManage.setShowCustomDialogVersion(dialogBean.getTitle() + dialogBean.getVersion(), dialogBean.getVersion());
        }
        // isShowNextDialog was set when this dialog was built, so this call uses the
        // already-advanced position. After the last dialog, the home screen is told the queue is
        // done.
        if (isShowNextDialog) {
            getUpDataDialog(showDialogPosition);
        } else {
            viewMainModel.noChangePrivacy.postValue(true);
        }
    }

    private void setCheckBoxesShowTips(View view, List<PrivacyChangeDialogBean.Link> links) {
        for (int i = 0; i < links.size(); i++) {
            PrivacyChangeDialogBean.Link link = links.get(i);
            if (!link.isSelect()) {
                // Only unchecked entries get the tip flag; entries already flagged are left
                // unchanged.
                link.setShowTips(true);
            }
        }
        updateRecyclerview(view);
    }

    /**
     * Only a RecyclerView with an adapter is refreshed, and any other view is ignored; a full
     * notify redraws every row so the new tips appear.
     */
    private void updateRecyclerview(View view) {
        if (view instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) view).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Drops the view model and dismisses both dialogs so that neither outlives the fragment.
        viewMainModel = null;
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
        if (retainDialog != null) {
            retainDialog.dismiss();
            retainDialog = null;
        }
    }
}
