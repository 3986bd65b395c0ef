/*
 * Binds a device storage card: used and total size texts, a usage progress bar that animates up to
 * its value, and a low-space notice with an optional optimization button above 80 percent. onBind
 * calls initView before bindData. initView takes the item view's widgets, sets the click listeners
 * and starts a ProgressHandle animation only when the item view differs from the one already held.
 * bindData fills the texts, colours the bar and moves the running handler's end value. The
 * delegate keeps the widgets, handler and last bound vo as fields, so all of them refer to the
 * item view set up most recently.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import trace.TraceReporter;

import com.chad.library.adapter4.BaseMultiItemAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.oplus.member.R;
import com.platform.usercenter.mctools.handler.WeakHandler;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.Version;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.vip.VipDeviceManageTrace;
import com.platform.usercenter.vip.net.entity.device.DeviceStorageVo;
import com.platform.usercenter.vip.utils.device.StorageHelper;
import com.platform.usercenter.vip.utils.device.StorageUtil;
import com.platform.usercenter.vip.utils.device.ThirdManager;

public class DeviceStorageDelegate<T> implements BaseMultiItemAdapter.OnMultiItemAdapterListener<T, QuickViewHolder> {
    private static final String TRACE_MODULE_NAME = "storage";

    private static final String TAG = "DeviceStorageDelegate";

    /**
     * 存储信息显示占用内存百分比，大于此则显示"剩余空间不足"
     */
    private static final int STORAGE_LESS = 80;

    /**
     * Widgets of the item view last set up in initView; bindData writes only to these.
     */
    private TextView tvUserSize;
    private TextView tvTotalSize;
    private Button btnOptimization;
    private ProgressBar progressBar;
    private TextView tvlittle;
    /**
     * Drives the progress animation; replaced whenever initView sets up a new item view, and its
     * end value is moved by bindData.
     */
    private Handler mHandler;
    private DeviceStorageVo mVo;

    /**
     * Message code for one animation step of ProgressHandle.
     */
    private static final int MESSAGE_FRESH = 1;

    @NonNull
    @Override
    public QuickViewHolder onCreate(@NonNull Context context, @NonNull ViewGroup parent, int viewType) {
        return new QuickViewHolder(R.layout.ucvip_portal_item_device_storage, parent);
    }

    @Override
    public void onBind(@NonNull QuickViewHolder holder, int position, @Nullable T item) {
        // initView must run first: it sets the widgets bindData writes to and starts the animation
        // that bindData then retargets.
        if (item instanceof DeviceStorageVo) {
            PressAnimHelper.setAnimation(holder.itemView);
            initView(holder.itemView, (DeviceStorageVo) item);
            bindData((DeviceStorageVo) item);
        }
    }

    public void bindData(DeviceStorageVo vo) {
        if (vo == null || vo.storageVo == null) {
            McLogUtil.w(TAG, "vo == null || vo.storageVo == null");
            return;
        }
        mVo = vo;
        String usedSize = vo.storageVo.getUsedSizeString(tvUserSize.getContext());
        StringBuilder totalSize = new StringBuilder(vo.storageVo.getTotalSizeString(tvUserSize.getContext()));
        // When Version.hasQ() is false, the real total is appended after the total text as " (
        // real ) ".
        if (!Version.hasQ()) {
            totalSize.append(" ( ");
            totalSize.append(vo.storageVo.getRealTotalSizeString(tvUserSize.getContext()));
            totalSize.append(" ) ");
        }
        tvUserSize.setText(usedSize);
        // The resource string is formatted with the used size first and the combined total text
        // second.
        totalSize = new StringBuilder(String.format(tvTotalSize.getContext().getString(R.string.ucvip_portal_device_storage_total),
                usedSize,
                totalSize));
        tvTotalSize.setText(totalSize.toString());

        double usedPercent = vo.storageVo.getUsedPercent();
        // The bar shows the final value at once; if initView just queued an animation, its first
        // step 30 ms later drops the bar back and counts up.
        progressBar.setProgress((int) usedPercent);
        // Keeps a running animation's target in step with the latest data; a lower value ends it
        // early, because a step at or past endPercent sets endPercent and stops.
        if (mHandler instanceof ProgressHandle) {
            ((ProgressHandle) mHandler).endPercent = (int) usedPercent;
        }
        // Exactly 80 percent still counts as enough space; above it the bar turns red and the
        // button shows only where cloud backup is supported.
        if (usedPercent > STORAGE_LESS) {
            tvlittle.setVisibility(View.VISIBLE);
            btnOptimization.setVisibility(ThirdManager.isCloudBackupSupport(btnOptimization.getContext()) ? View.VISIBLE : View.GONE);
            progressBar.setProgressDrawable(progressBar.getContext().getDrawable(R.drawable.ucvip_portal_progress_horizontal_red));
        } else {
            tvlittle.setVisibility(View.GONE);
            btnOptimization.setVisibility(View.GONE);
            progressBar.setProgressDrawable(progressBar.getContext().getDrawable(R.drawable.ucvip_portal_progress_horizontal_normal));
        }

    }

    protected void initView(View itemView, DeviceStorageVo vo) {
        // progressBar marks the views as set up. Views, listeners and animation are created only on
        // the first bind of each item view, and the trace only on the first bind of this delegate.
        if (progressBar != null && progressBar == itemView.findViewById(R.id.ucvip_portal_device_storage_progress)) {
            return;
        }
        // progressBar is null only before this delegate has set up any view, so the module trace
        // is reported once.
        boolean firstBind = progressBar == null;
        tvUserSize = itemView.findViewById(R.id.ucvip_portal_device_storage_user_size);
        tvTotalSize = itemView.findViewById(R.id.ucvip_portal_device_storage_total);
        btnOptimization = itemView.findViewById(R.id.ucvip_portal_device_storage_optimization);
        progressBar = itemView.findViewById(R.id.ucvip_portal_device_storage_progress);
        tvlittle = itemView.findViewById(R.id.ucvip_portal_device_storage_little);

        // Tapping anywhere on the card opens storage and reports a button trace with an empty
        // name.
        itemView.setOnClickListener(v -> {
            StorageHelper.jumpStorage(itemView.getContext());
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, ""));
        });

        btnOptimization.setOnClickListener(v -> {
            // mVo is the latest bound data, so its optimizationLink is used for the click.
            LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(btnOptimization.getContext(), mVo.optimizationLink);
            if (linkInfo != null) {
                linkInfo.open(btnOptimization.getContext());
            } else {
                // When LinkInfoHelp gives no link for the vo, the built-in optimization screen is
                // opened instead.
                StorageHelper.jumpStoreOptimization(itemView.getContext());
            }
            TraceReporter.report(VipDeviceManageTrace.moduleBtn(TRACE_MODULE_NAME, "optimization"));
        });
        if (firstBind) {
            TraceReporter.report(VipDeviceManageTrace.phoneManagementModule(TRACE_MODULE_NAME));
        }

        // The listeners stay attached, but without storage data no animation is started.
        if (vo == null || vo.storageVo == null) {
            McLogUtil.w(TAG, "vo == null || vo.storageVo == null");
            return;
        }
        int usedPercent = (int) vo.storageVo.getUsedPercent();
        // Dropping the old handler's queued steps stops its animation before the new handler
        // drives the bar.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        // Example: 75 percent gives nextPercent 45, so after a 30 ms start the bar climbs 46, 47 …
        // 75, one step per 10 ms.
        mHandler = new ProgressHandle(this, usedPercent);
        if (!mHandler.hasMessages(MESSAGE_FRESH)) {
            mHandler.sendEmptyMessageDelayed(MESSAGE_FRESH, 30);
        }
    }


    /**
     * Animates progressBar toward endPercent one PERCENT_STEP at a time by posting MESSAGE_FRESH
     * to itself; handleMessage receives the delegate from WeakHandler.
     */
    private static class ProgressHandle extends WeakHandler<DeviceStorageDelegate> {
        private static int PERCENT_STEP = 1;
        private static int ANIM_PERCENT = 30;
        /**
         * 进度条最终显示的内存百分比
         */
        private int endPercent;

        /**
         * 需要显示的百分比
         */
        private int nextPercent = 0;

        ProgressHandle(DeviceStorageDelegate outerInstance, int percent) {
            super(outerInstance);
            this.endPercent = percent;

            // The animation covers at most the last ANIM_PERCENT points; at 30 or below it starts
            // from 0, so 20 counts 1 to 20.
            if (percent > ANIM_PERCENT) {
                nextPercent = percent - ANIM_PERCENT;
            }
        }

        @Override
        protected void handleMessage(Message msg, DeviceStorageDelegate deviceStorageDelegate) {
            switch (msg.what) {
                case MESSAGE_FRESH: {
                    nextPercent += PERCENT_STEP;
                    // Reaching or passing endPercent clears pending steps and sets the bar to
                    // endPercent exactly.
                    if (nextPercent < endPercent) {
                        deviceStorageDelegate.progressBar.setProgress(nextPercent);
                        sendEmptyMessageDelayed(MESSAGE_FRESH, 10);
                    } else {
                        removeCallbacksAndMessages(null);
                        deviceStorageDelegate.progressBar.setProgress(endPercent);
                    }
                    break;
                }

                default:
                    break;

            }
        }
    }
}
