/*
 * Turns activity, fragment, H5 and custom page events into nodes on visit chains. When an activity
 * is created, the source package is worked out from the intent, the referrer or the push flag, and
 * the chain for that package is selected or started. Resumes then append nodes to the session's
 * current resume chain, first switching chains when the resumed activity is already known. The
 * session manager owns the session and the current chain id, and the chain manager taken from it
 * holds the chains, so both act on the same data.
 */
package com.platform.usercenter.tech.support.visit.lifecycle;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.membersdk.visit.UcVisitConstant;
import com.platform.usercenter.membersdk.visit.UcVisitManager;
import com.platform.usercenter.tech.support.visit.entity.UcVisitChain;
import com.platform.usercenter.tech.support.visit.entity.UcVisitNode;
import com.platform.usercenter.tech.support.visit.entity.VisitPageType;
import com.platform.usercenter.tech.support.visit.manager.UcVisitChainManager;
import com.platform.usercenter.tech.support.visit.manager.UcVisitSessionIdManager;
import com.platform.usercenter.tech.support.visit.manager.UcVisitSessionManager;
import com.platform.usercenter.tech.support.visit.util.UcVisitAnnotationHelper;
import com.platform.usercenter.tech.support.visit.util.UcVisitIntentWrapper;
import com.platform.usercenter.tech.support.visit.util.UcVisitPkgUtil;
import com.platform.usercenter.tech.support.visit.util.UcVisitUrlUtil;

/**
 * 页面访问生命周期状态管理
 */
public class UcVisitLifecycleManager {

    private UcVisitSessionIdManager mSessionIdManager;

    private UcVisitSessionManager mSessionManager;

    private UcVisitChainManager mChainManager;

    private UcVisitStayTimeController mStayTimeController;

    public UcVisitLifecycleManager(UcVisitSessionIdManager sessionIdManager, UcVisitSessionManager sessionManager) {
        this.mSessionIdManager = sessionIdManager;
        this.mSessionManager = sessionManager;
        if (sessionManager != null) {
            this.mChainManager = sessionManager.getChainManager();
        }
    }

    public void onActivityCreated(Activity activity) {
        // Exactly one of this method and onActivityPreCreated acts on each creation: this one
        // below Q, and onActivityPreCreated from Q on, before onCreate.
        if (! Version.hasQ()) {
            onActivityRealCreated(activity);
        }
    }

    /**
     * Android Q 提前至 activity 创建前
     * @param activity
     */
    public void onActivityPreCreated(Activity activity) {
        if (Version.hasQ()) {
            onActivityRealCreated(activity);
        }
    }

    public void onActivityRealCreated(Activity activity) {
        // Session validity is refreshed before the ignore check, so ignored activities still
        // refresh it.
        mSessionIdManager.updateValidTime();

        String activityName = activity.getClass().getName();
        if (UcVisitManager.getInstance().mParam != null
                && UcVisitManager.getInstance().mParam.getIgnoreActivityList() != null) {
            for (String ignoreActivity : UcVisitManager.getInstance().mParam.getIgnoreActivityList()) {
                // This is a plain prefix match with no separator check: entry a.b skips a.b.C and
                // also a.bc.D.
                if (activityName.startsWith(ignoreActivity)) {
                    return ;
                }
            }
        }

        String navPkg = UcVisitIntentWrapper.create(activity.getIntent()).getStringExtra(UcVisitConstant.INTENT_KEY_PATH_PKG);
        if (StringUtil.isEmpty(navPkg)) {
            // 根据activity获取srcApp 例如 com.android.browser
            navPkg = UcVisitPkgUtil.getRefererCompat(activity);
        }

        // 来自推送时，使用推送来源包名
        boolean fromPush = UcVisitIntentWrapper.create(activity.getIntent()).getBooleanExtra("com.usercenter.action.activity.FROM_PUSH", false);
        if (fromPush) {
            // The push flag overrides both the intent extra and the referrer.
            navPkg = UcVisitConstant.getPushPkg();
        }

        // 默认来源且已存在chain时，直接按页面resume处理
        if (UcVisitConstant.getPkgDefault().equals(navPkg) && mChainManager.existChain()) {
            // The activity is handled as a resume and the method ends here, so no chain is created
            // or cleared.
            onResumeActivity(activity);
            return;
        }


        // 根据pkg查找chain，如果找不到则认为是新chain，否则恢复之前chain-clearNodeList，恢复chain机制
        if (mChainManager.getChainByPkg(navPkg) == null) {
            // When no chain exists for this package, a new one is generated, and the activity's
            // hash is then recorded on the session's resume chain.
            mSessionManager.generateChainAndResumeChainIfNeed(navPkg);
            mChainManager.addActivityHash(mSessionManager.getResumeChainId(), activity.hashCode());
        } else if (!UcVisitConstant.getPkgDefault().equals(navPkg)) {
            // 恢复之前的chain，并加入到session管理中
            UcVisitChain resumeChain = mSessionManager.resumeChainByPkg(navPkg);
            mChainManager.clearNodeListByPkg(navPkg);

            if (resumeChain != null) {
                mSessionManager.switchForegroundChainIfNeed(resumeChain.chainId);
            }

            // 记录activity hash
            mChainManager.addActivityHash(mSessionManager.getResumeChainId(), activity.hashCode());
        }
    }

    /**
     * 基于宿主容器fragment插菜，通知h5多页面跳转机制
     */
    public void onH5PageFinish(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // Only external URLs produce a node; own-domain pages return null and add nothing.
        UcVisitNode node = buildNodeByWebExtFragment(url);
        if (node == null) {
            return;
        }

        // 添加node
        mChainManager.addNode(mSessionManager.getResumeChainId(), node);

        printLog();
    }

    private UcVisitNode buildNodeByWebExtFragment(String url) {
        UcVisitNode node = null;

        // 非自有域名的页面按外部H5记录
        if (UcVisitManager.getInstance().getUcDomainChecker() == null
                || !UcVisitManager.getInstance().getUcDomainChecker().isAvailableDomain(url)) {
            // With no checker registered, every URL counts as external.
            node = new UcVisitNode();
            node.pageType = VisitPageType.OUT_H5;
            // The pid is the URL's host, so all pages of one external site share a pid.
            node.pid = UcVisitUrlUtil.getHostByUrl(url);
        }

        return node;
    }

    public void onResumeActivity(Activity activity) {
        mSessionIdManager.updateValidTime();

        // 获取node
        UcVisitNode node = UcVisitAnnotationHelper.getNodeByObject(activity);
        if (node == null) {
            return;
        }

        // 恢复chainId
        int chainId = mSessionManager.checkActivityExist(node.hashCode);
        if (chainId != UcVisitConstant.ACTIVITY_HASH_CODE_NOT_EXIST) {
            mSessionManager.switchForegroundChainIfNeed(chainId);
        } else {
            mChainManager.addActivityHash(mSessionManager.getResumeChainId(), node.hashCode);
        }

        // Ignored pages still switch chains and record their hash; only the node itself is
        // skipped.
        if (!node.ignore) {
            // 添加node
            mChainManager.addNode(mSessionManager.getResumeChainId(), node);
        }

        printLog();
    }

    public void pauseActivity(Activity activity) {
    }

    public void preDestroyActivity(Activity activity) {
        Intent intent = activity.getIntent();

        // Only push-opened activities act here. Their departure hands the path back to the
        // launcher package's chain.
        Boolean fromPush = intent.getBooleanExtra("com.usercenter.action.activity.FROM_PUSH", false);
        if (fromPush) {
            mChainManager.clearNodeListButEndByPkg(UcVisitConstant.getLauncherPkg());
            mSessionManager.resumeChainByPkg(UcVisitConstant.getLauncherPkg());
        }
    }


    public void onFragmentPreCreated(Fragment fragment) {
        // Records the fragment exactly as a resume would.
        onResumeFragment(fragment);
    }

    public void onResumeFragment(Fragment fragment) {
        if (fragment == null) {
            return;
        }

        // Unlike activities, fragments never switch chains or record hashes, so the node joins
        // whichever chain is current.
        UcVisitNode node = UcVisitAnnotationHelper.getNodeByObject(fragment);
        if (node == null) {
            return;
        }

        // Only a DialogFragment left at the default type is relabelled as a dialog; an explicitly
        // set type is kept.
        if (VisitPageType.PAGE_TYPE_DEFAULT.equals(node.pageType)
                && fragment instanceof DialogFragment) {
            node.pageType = VisitPageType.NATIVE_DIALOG;
        }

        // 添加node
        mChainManager.addNode(mSessionManager.getResumeChainId(), node);

        printLog();
    }

    public void onPauseFragment(Fragment fragment) {
    }

    public void onResumePage(Object page) {
        if (page == null) {
            return;
        }

        if (page instanceof Activity) {
            onResumeActivity((Activity) page);
        } else if (page instanceof Fragment) {
            onResumeFragment((Fragment) page);
        } else {
            // 获取node
            UcVisitNode node = UcVisitAnnotationHelper.getNodeByObject(page);
            // Any other object takes the generic path, with no chain switch, no hash record and no
            // dialog relabel.
            if (node == null) {
                return;
            }


            // 添加node
            mChainManager.addNode(mSessionManager.getResumeChainId(), node);
            printLog();
        }
    }

    /**
     * log打印当前访问链
     */
    private void printLog() {
        if (UcVisitManager.getInstance().debug()) {
            McLogUtil.i(UcVisitConstant.LOG_TAG + "------------UC VISIT START------------------");
            // Plain Gson skips transient fields, so this log omits page types, class paths, ignore
            // flags and activity hashes.
            McLogUtil.i(UcVisitConstant.LOG_TAG + new Gson().toJson(mSessionManager.getSession()));
            McLogUtil.i(UcVisitConstant.LOG_TAG + "------------UC VISIT END------------------");
        }
    }
}
