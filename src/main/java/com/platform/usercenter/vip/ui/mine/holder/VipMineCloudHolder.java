/*
 * Binds the cloud-service card of the member page: an entrance row with an optional link, a
 * storage block with used and total capacity, a progress bar, a manage-or-upgrade button, and a
 * backup-and-gallery layout. bindData fills these in order. The used and total text views it
 * writes also serve as state: getSpaceText reads them back for the gallery layout and for the
 * exposure and click reports. The storage block and the button are set up only for a logged-in
 * account. Entrance and button clicks open links through VipMineListAdapter.openLinkInfo and
 * report a click type.
 */
package com.platform.usercenter.vip.ui.mine.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import trace.TraceReporter;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.NoDoubleClickListener;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.data.vo.MineListVo.CloudCardBean.CloudMessage;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.mine.adapter.VipMineListAdapter;
import com.platform.usercenter.vip.ui.widget.CloudBackupAndGalleryLayout;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 会员中心-我的页面-云服务vh
 */
public class VipMineCloudHolder extends BaseVH<MineListVo.CloudCardBean> {
    private static final String TAG = "VipMineCloudHolder";
    private ViewGroup mCloudEntranceLayout;
    private TextView mCloudEntranceTitleTv;
    private ImageView mCloudEntranceArrowTv;
    private ViewGroup mCloudStorageLayout;
    private TextView mCloudStorageUsedTv;
    private TextView mCloudStorageTotalTv;
    private COUIButton mCloudStorageBtn;
    private ImageView mCloudStorageDivideIv;
    private ProgressBar mCloudStorageProgress;
    private CloudBackupAndGalleryLayout mCloudLayout;

    /**
     * Click-type values for clickStatistics: entrance clicks send TRACE_ENTRANCE, and
     * storage-button clicks send TRACE_MANAGER_OR_UPGRADE.
     */
    private static final String TRACE_ENTRANCE = "1";
    private static final String TRACE_MANAGER_OR_UPGRADE = "2";

    // 管理云存储
    private static final int MANAGER_CLOUD_STORAGE = 1;

    // 升级云存储
    private static final int UPGRADE_CLOUD_STORAGE = 2;

    public VipMineCloudHolder(Context mContext, View itemView) {
        super(mContext, itemView);
    }

    @Override
    protected void initView() {
        mCloudEntranceLayout = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_entrance);
        mCloudEntranceTitleTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_entrance_title);
        mCloudEntranceArrowTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_entrance_arrow);

        mCloudStorageLayout = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_storage);
        mCloudStorageUsedTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_storage_used);
        mCloudStorageDivideIv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_cloud_storage_divide);
        mCloudStorageTotalTv = itemView.findViewById(R.id.ucvip_portal_mine_fragment_cloud_total);
        mCloudStorageBtn = itemView.findViewById(R.id.ucvip_portal_mine_fragment_cloud_storage_btn);
        mCloudStorageProgress = itemView.findViewById(R.id.ucvip_portal_mine_fragment_cloud_storage_progress);

        mCloudLayout = itemView.findViewById(R.id.ucvip_portal_mine_fragment_cloud_layout);
    }

    @Override
    public void bindData(MineListVo.CloudCardBean entity) {
        // A null bean returns before any view is touched, so the card keeps whatever the previous
        // bind showed and nothing is reported.
        if (entity == null) {
            McLogUtil.w(TAG, "cloud data is valid");
            return;
        }

        if (!TextUtils.isEmpty(entity.title)) {
            mCloudEntranceTitleTv.setText(entity.title);
        }

        CloudMessage cloudMessage = entity.getCloudMessage();

        // Logged-out users never see storage. The texts are cleared because getSpaceText reads
        // them later, which gives "," in the reports. setCloudStorageBtn is not called on this
        // path.
        if (!CommonAccountHelper.syncIsLogin(McBaseApp.getContext())) {
            McLogUtil.i(TAG, "mCloudStorageLayout  is GONE, is no login");
            mCloudStorageLayout.setVisibility(View.GONE);
            mCloudStorageUsedTv.setText("");
            mCloudStorageTotalTv.setText("");
        } else {
            // Storage is shown only when usedCapacity is present; the total and its divider are
            // optional and are hidden together.
            if (cloudMessage == null || TextUtils.isEmpty(cloudMessage.usedCapacity)) {
                McLogUtil.i(TAG, "mCloudStorageLayout  is GONE, cloudMessage == null");
                // 当云数据为空时，已用容量和进度条都隐藏
                mCloudStorageLayout.setVisibility(View.GONE);
                mCloudStorageUsedTv.setText("");
                mCloudStorageTotalTv.setText("");
            } else {
                mCloudStorageLayout.setVisibility(View.VISIBLE);
                // 已用容量
                mCloudStorageUsedTv.setText(cloudMessage.usedCapacity);

                // 总容量
                if (!TextUtils.isEmpty(cloudMessage.totalCapacity)) {
                    mCloudStorageTotalTv.setText(cloudMessage.totalCapacity);
                    mCloudStorageTotalTv.setVisibility(View.VISIBLE);
                    mCloudStorageDivideIv.setVisibility(View.VISIBLE);
                } else {
                    mCloudStorageTotalTv.setVisibility(View.GONE);
                    mCloudStorageDivideIv.setVisibility(View.GONE);
                }

                // 计算进度条展示
                calculateProgress(entity, cloudMessage);
            }

            // Called whether or not storage data exists; with a null cloudMessage the button ends
            // up hidden.
            setCloudStorageBtn(entity, cloudMessage);
        }

        // Without a link, the listener is removed along with the arrow, so a holder rebound from a
        // card that had a link does not keep the old click target.
        if (cloudMessage == null || TextUtils.isEmpty(cloudMessage.cloudLinkinfo)) {
            mCloudEntranceArrowTv.setVisibility(View.GONE);
            mCloudEntranceLayout.setOnClickListener(null);
        } else {
            // 设置点击事件
            setCloudEntranceClick(cloudMessage);
            mCloudEntranceArrowTv.setVisibility(View.VISIBLE);
        }

        // Must come after the storage texts are set, because getSpaceText reads them back from the
        // views.
        mCloudLayout.setData(entity.getContents(), getSpaceText());

        showStatistics();
    }

    /**
     * 进度按「used*1000/total」计算，计算失败时隐藏进度条
     */
    private void calculateProgress(MineListVo.CloudCardBean entity, CloudMessage cloudMessage) {
        long progress;
        try {
            // Widening used to long before multiplying keeps used*1000 in long arithmetic; e.g.
            // used 3 and total 8 give 375. A total of 0 throws ArithmeticException, which is
            // caught here and hides the bar.
            progress = (long) cloudMessage.used * 1000 / cloudMessage.total;

        } catch (Exception e) {
            McLogUtil.w(TAG, "used or threshold is not number");
            mCloudStorageProgress.setVisibility(View.GONE);
            return;
        }

        Drawable drawable;
        // isRed selects the red progress drawable; otherwise the normal one is used.
        if (entity.isRed) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ucvip_portal_progress_horizontal_red);
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.ucvip_portal_progress_horizontal_normal);
        }

        mCloudStorageProgress.setProgressDrawable(drawable);

        // Narrowed to int for setProgress; the bar is shown only after the calculation succeeds.
        mCloudStorageProgress.setProgress((int) progress);
        mCloudStorageProgress.setVisibility(View.VISIBLE);

    }

    /**
     * 对点击事件进行埋点
     */
    private void clickStatistics(String clickType) {
        TraceReporter.report(VipMinePageTrace.ocloudCardBtn(getSpaceText(), clickType));
    }

    /**
     * 获取占用空间的文案
     */
    private String getSpaceText() {
        // Returns the displayed used and total texts joined by a comma, with empty strings for
        // missing parts, e.g. "12 GB" and no total give "12 GB,", and a logged-out card gives ",".
        String used = "";
        if (!TextUtils.isEmpty(mCloudStorageUsedTv.getText())) {
            used = mCloudStorageUsedTv.getText().toString();
        }


        String total = "";
        if (!TextUtils.isEmpty(mCloudStorageTotalTv.getText())) {
            total = mCloudStorageTotalTv.getText().toString();
        }

        return used + "," + total;
    }

    /**
     * 设置云服务入口的点击事件
     */
    private void setCloudEntranceClick(CloudMessage cloudMessage) {

        mCloudEntranceLayout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The CTA provider is looked up through ARouter on each click; if it is null, the
                // click does nothing.
                IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
                if (null != ctaProvider) {
                    // CTA 状态为 2 且链接需要登录时，先展示 CTA 引导页，结果为 1 时再打开链接
                    if ((ctaProvider.getCtaStatus() == 2) && mContext instanceof FragmentActivity && VipMineListAdapter.linkIsNeedLogin(mContext, cloudMessage.cloudLinkinfo)) {
                        FragmentActivity activity = (FragmentActivity) mContext;
                        // The guide result is observed for the activity's lifecycle; only a result
                        // of 1 opens the link and reports the click, and other results do neither.
                        ctaProvider.showCtaFullGuideView(activity.getSupportFragmentManager()).observe(activity, integer -> {
                            if (integer.intValue() == 1) {
                                VipMineListAdapter.openLinkInfo(mContext, cloudMessage.cloudLinkinfo);
                                clickStatistics(TRACE_ENTRANCE);
                            }
                        });
                    } else {
                        // Every other case, including a context that is not a FragmentActivity or
                        // a link that needs no login, opens the link at once.
                        VipMineListAdapter.openLinkInfo(mContext, cloudMessage.cloudLinkinfo);
                        clickStatistics(TRACE_ENTRANCE);
                    }
                }
            }
        });
    }

    /**
     * @param entity      点击后，都需要打开链接
     * @param cloudMessage 约束：
     *                     1、当buttonType对应的「管理链接」或者「升级链接」为空时，不显示按钮
     *                     2、当buttonState为空时，不显示按钮
     */
    private void setCloudStorageBtn(MineListVo.CloudCardBean entity, CloudMessage cloudMessage) {
        // 按钮是否需要展示
        // buttonType, 1-管理云存储，2-升级存储空间
        boolean visible = cloudMessage != null
                && (entity.buttonType == MANAGER_CLOUD_STORAGE && !TextUtils.isEmpty(cloudMessage.manageLinkinfo)
                || entity.buttonType == UPGRADE_CLOUD_STORAGE && !TextUtils.isEmpty(cloudMessage.gradeLinkinfo));

        // visible needs a non-null cloudMessage and a non-empty link for the current buttonType.
        // Because && binds tighter than ||, type 1 checks manageLinkinfo, type 2 checks
        // gradeLinkinfo, and any other type hides the button.
        if (TextUtils.isEmpty(entity.buttonState) || !visible) {
            McLogUtil.i(TAG, "mCloudStorageBtn  invisible, " + entity.toString());
            // INVISIBLE rather than GONE keeps the button's space in the layout.
            mCloudStorageBtn.setVisibility(View.INVISIBLE);
        } else {
            mCloudStorageBtn.setVisibility(View.VISIBLE);
            mCloudStorageBtn.setText(entity.buttonState);
            // 设置点击事件
            mCloudStorageBtn.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    String linkinfo = null;
                    // The link is picked again from buttonType at click time, using the entity and
                    // cloudMessage captured at bind; both branches report
                    // TRACE_MANAGER_OR_UPGRADE.
                    if (entity.buttonType == MANAGER_CLOUD_STORAGE) {
                        linkinfo = cloudMessage.manageLinkinfo;
                    } else if (entity.buttonType == UPGRADE_CLOUD_STORAGE) {
                        linkinfo = cloudMessage.gradeLinkinfo;
                    }
                    VipMineListAdapter.openLinkInfo(mContext, linkinfo);
                    clickStatistics(TRACE_MANAGER_OR_UPGRADE);
                }
            });
        }
    }

    /**
     * 云服务卡片曝光埋点
     */
    private void showStatistics() {
        // The exposure report is built from the same space text and runs on each non-null bind.
        TraceReporter.report(VipMinePageTrace.ocloudCard(getSpaceText()));
    }
}
