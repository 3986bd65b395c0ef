/*
 * Shows a two-part cloud card in a FrameLayout, with a backup entry and a gallery-sync entry.
 * Construction inflates one of two layouts and caches the eight child views. setData then binds
 * the first list item to the backup half and the second item to the sync half. When a half is
 * clicked, it first looks up a CTA provider by route and may show that provider's guide and wait
 * for its result. It then opens the item's link and reports a click event with the space text and
 * a type code.
 */
package com.platform.usercenter.vip.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import trace.TraceReporter;

import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.support.glide.GlideManager;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineListAdapter;
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod;

import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class CloudBackupAndGalleryLayout extends FrameLayout {

    private static final String TAG = "CloudBackupAndGalleryLayout";

    /**
     * Click-type codes sent with each click event: the backup half reports the first and the sync
     * half reports the second.
     */
    private static final String TRACE_BACKUP = "3";
    private static final String TRACE_SYNC_GLAAERY = "4";

    /**
     * Views of the backup half, looked up once in initView and reused by every setData call.
     */
    private ViewGroup mCloudBackupLayout;
    private ImageView mCloudBackupIconIv;
    private TextView mCloudBackupTitleTv;
    private TextView mCloudBackupSubTitleTv;

    /**
     * The same four views for the sync half.
     */
    private ViewGroup mCloudSyncLayout;
    private ImageView mCloudSyncIconIv;
    private TextView mCloudSyncTitleTv;
    private TextView mCloudSyncSubTitleTv;


    /**
     * All three constructors run init, so the layout is inflated the same way whether the view is
     * built from code or from XML.
     */
    public CloudBackupAndGalleryLayout(Context context) {
        super(context);
        init(context);
    }

    public CloudBackupAndGalleryLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CloudBackupAndGalleryLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Uses the grid-8 layout variant when DyUtilMethod says so, otherwise the default one. Both
     * are attached to this view, so inflate returns this layout and initView searches for ids
     * inside it.
     */
    private void init(Context context) {
        View view;
        if (new DyUtilMethod().isGridLeast8(context)) {
            view = LayoutInflater.from(context).inflate(R.layout.ucvip_portal_mine_fragment_rv_cloud_backup_gallery_grid8, this, true);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.ucvip_portal_mine_fragment_rv_cloud_backup_gallery, this, true);
        }
        initView(view);
    }

    private void initView(View view) {
        mCloudBackupLayout = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_backup);
        mCloudBackupIconIv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_backup_icon);
        mCloudBackupTitleTv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_backup_title);
        mCloudBackupSubTitleTv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_backup_subtitle);

        mCloudSyncLayout = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_sync);
        mCloudSyncIconIv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_sync_icon);
        mCloudSyncTitleTv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_sync_title);
        mCloudSyncSubTitleTv = view.findViewById(R.id.ucvip_portal_mine_fragment_cloud_sync_subtitle);
    }

    /**
     * Opens the item's link only when an account is signed in; otherwise it asks for login
     * instead. The click is reported in both cases and always with the backup type, because only
     * the backup half calls this method.
     */
    private void jumpPage(MineListVo.CloudCardBean.Contents contents, String spaceText) {
        boolean isLogin = CommonAccountHelper.syncIsLogin(McBaseApp.getContext());
        if (isLogin) {
            VipMineListAdapter.openLinkInfo(getContext(), contents.linkInfo);
        } else {
            CommonAccountHelper.reqLogin(McBaseApp.getContext());
        }
        clickStatistics(spaceText,TRACE_BACKUP);
    }

    /**
     * Builds the click event from the space text and the type code and hands it to TraceReporter.
     */
    private void clickStatistics(String spaceText, String clickType) {
        TraceReporter.report(VipMinePageTrace.ocloudCardBtn(spaceText, clickType));
    }

    /**
     * Binds the first item. A null or empty list leaves this half untouched and without a click
     * listener. An empty icon, title or subtitle keeps whatever the layout or an earlier call
     * already showed.
     */
    private void setCloudBackup(List<MineListVo.CloudCardBean.Contents> contents, String spaceText) {
        if (contents == null || contents.size() == 0) {
            McLogUtil.w(TAG, "cloud content data is invalid");
            return;
        }
        final MineListVo.CloudCardBean.Contents contentsCloud = contents.get(0);
        PressAnimHelper.setAnimation(mCloudBackupLayout);

        if (!TextUtils.isEmpty(contentsCloud.iconUrl)) {
            GlideManager.getInstance().loadView(getContext(), contentsCloud.iconUrl, mCloudBackupIconIv);
        }
        if (!TextUtils.isEmpty(contentsCloud.title)) {
            mCloudBackupTitleTv.setText(contentsCloud.title);
        }
        if (!TextUtils.isEmpty(contentsCloud.subTitle)) {
            mCloudBackupSubTitleTv.setText(contentsCloud.subTitle);
        }
        // NoDoubleClickListener filters repeated taps. On each accepted tap the CTA provider is
        // fetched by route, and if none is returned the tap does nothing. With status 2 and a
        // FragmentActivity host, the full guide is shown and the jump happens only when its result
        // is 1, observed with the activity as lifecycle owner. Any other status jumps at once.
        mCloudBackupLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                IPublicCtaProvider publicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
                if (publicCtaProvider != null) {
                    if (publicCtaProvider.getCtaStatus() == 2 && getContext() instanceof FragmentActivity) {
                        final FragmentActivity activity = (FragmentActivity) getContext();
                        publicCtaProvider.showCtaFullGuideView(activity.getSupportFragmentManager()).observe(activity, integer -> {
                            if (integer == 1) {
                                jumpPage(contentsCloud, spaceText);
                            }
                        });
                    } else {
                        jumpPage(contentsCloud, spaceText);
                    }
                }
            }
        });

    }

    /**
     * Binds the second item, so the list needs at least two entries; with a single entry only the
     * backup half gets filled. Empty fields are skipped just as in the backup half.
     */
    private void setCloudSycGallery(List<MineListVo.CloudCardBean.Contents> contents, String spaceText) {
        if (contents == null || contents.size() < 2) {
            McLogUtil.w(TAG, "cloud sync data is valid");
            return;
        }
        final MineListVo.CloudCardBean.Contents contentsSync = contents.get(1);
        PressAnimHelper.setAnimation(mCloudSyncLayout);

        if (!TextUtils.isEmpty(contentsSync.iconUrl)) {
            GlideManager.getInstance().loadView(getContext(), contentsSync.iconUrl, mCloudSyncIconIv);
        }
        if (!TextUtils.isEmpty(contentsSync.title)) {
            mCloudSyncTitleTv.setText(contentsSync.title);

        }
        if (!TextUtils.isEmpty(contentsSync.subTitle)) {
            mCloudSyncSubTitleTv.setText(contentsSync.subTitle);

        }
        // Uses the same CTA gating as the backup half. On success it opens the link directly,
        // without the login check done in jumpPage, and reports the sync type.
        mCloudSyncLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                IPublicCtaProvider publicCtaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
                if (publicCtaProvider != null) {
                    if (publicCtaProvider.getCtaStatus() == 2 && getContext() instanceof FragmentActivity) {
                        final FragmentActivity activity = (FragmentActivity) getContext();
                        publicCtaProvider.showCtaFullGuideView(activity.getSupportFragmentManager()).observe(activity, integer -> {
                            if (integer == 1) {
                                VipMineListAdapter.openLinkInfo(getContext(), contentsSync.linkInfo);
                                clickStatistics(spaceText, TRACE_SYNC_GLAAERY);
                            }
                        });
                    } else {
                        VipMineListAdapter.openLinkInfo(getContext(), contentsSync.linkInfo);
                        clickStatistics(spaceText, TRACE_SYNC_GLAAERY);
                    }
                }
            }
        });
    }

    /**
     * The list order decides which half gets which item: index 0 goes to backup, index 1 to sync,
     * and later entries are ignored.
     */
    public void setData(List<MineListVo.CloudCardBean.Contents> content, String spaceText) {
        setCloudBackup(content, spaceText);
        setCloudSycGallery(content, spaceText);
    }


}
