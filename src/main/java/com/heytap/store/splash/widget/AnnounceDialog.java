/*
 * Builds and shows an image announcement dialog for the ad in a HomeConfigDetailBean, and logs its
 * exposure and click to statistics. showAnnounceDialog builds the Dialog, wires the close and
 * image clicks, and starts an image load. If the load succeeds while the activity is live and not
 * paused, it logs an exposure, notifies the IMarkAnnounceInterface and posts MyRunnable to show
 * the dialog after 500 ms. setPause lets the host defer this: pausing removes the pending show,
 * and resuming reposts it after 200 ms if the dialog has not been shown and a bitmap or path is
 * still held. onDestroy removes the posted show, cancels the dialog and drops the handler and
 * listener.
 */
package com.heytap.store.splash.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.statistics.bean.SensorsBean;
import com.heytap.store.base.core.statistics.bean.StatisticsBean;
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper;
import com.heytap.store.entity.HomeConfigDetailBean;
import com.heytap.store.platform.tools.DisplayUtil;
import com.heytap.store.platform.tools.ImageSizeUtil;
import com.heytap.store.util.GlideHolder;
import com.heytap.store.util.IProductLoadImgListener;
import com.oplus.member.R;

public class AnnounceDialog {
    private static final String TAG = "AnnounceDialog";
    /**
     * Created eagerly and returned by getInstance; the public constructors still create separate
     * instances.
     */
    private static AnnounceDialog instance = new AnnounceDialog();
    MyRunnable mRunnable;
    Handler mHandler;
    Dialog dialog;
    private IMarkAnnounceInterface mInterface;
    boolean isPause;
    /**
     * Becomes false once the dialog has been shown and true again when a new one is built. After
     * it is shown, setPause(false) no longer logs an exposure or reshows it.
     */
    private boolean isFirstTime = true;
    private String mId;
    private String mAdName;
    private Bitmap mBitmap;
    private String mPath;
    private boolean mIsNewUserAd;

    public AnnounceDialog() {}

    public void showAnnounceDialog(Activity activity, HomeConfigDetailBean details, Bitmap bitmap, boolean isNewUserAd) {
        showAnnounceDialog(activity, details, bitmap, isNewUserAd, "");
    }

    public void showAnnounceDialog(Activity activity, HomeConfigDetailBean details, boolean isNewUserAd, String path) {
        showAnnounceDialog(activity, details, null, isNewUserAd, path);
    }

    public AnnounceDialog(Activity activity, HomeConfigDetailBean details, boolean isNewUserAd) {
        this.mIsNewUserAd = isNewUserAd;
        showAnnounceDialog(activity, details, null, isNewUserAd);
    }

    public void showAnnounceDialog(final Activity activity, final HomeConfigDetailBean details, Bitmap mBitmap, final boolean isNewUserAd, String mPath) {
        // A recycled bitmap ends the call before any dialog is built.
        if (null != mBitmap && mBitmap.isRecycled()) {
            return;
        }
        // A dialog that is already showing is kept; one that was built but not yet shown is
        // replaced by the new one.
        if (null != dialog && dialog.isShowing()) {
            return;
        }
        if (null == mHandler) {
            mHandler = new Handler();
        }
        // The runnable is made once, so it keeps the activity from the first call until onDestroy
        // clears it, even when later calls pass another activity.
        if (null == mRunnable) {
            mRunnable = new MyRunnable();
            mRunnable.setActivity(activity);
        }
        this.mIsNewUserAd = isNewUserAd;
        dialog = new Dialog(activity, R.style.home_widget_main_customDialog);
        isFirstTime = true;
        dialog.setContentView(R.layout.heytap_store_widget_dialog_announce);
        // mId and mAdName are kept for the load listener and for setPause, which log the exposure
        // later.
        mId = String.valueOf(details.getId());
        mAdName = details.getTitle();

        final ImageView imageView = (ImageView) dialog.findViewById(R.id.dialog_img);
        imageView.setVisibility(View.VISIBLE);
        dialog.findViewById(R.id.dialog_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty link, a tap only dismisses the dialog and logs no click.
                if (!TextUtils.isEmpty(details.getLink())) {
                    exposure(activity, String.valueOf(details.getId()), details.getTitle(), true, isNewUserAd);
                    DeeplinkHelper.INSTANCE.navigation(activity, details.getLink(), null, false, 3, null, null, null);
                }
                dialog.dismiss();
            }
        });
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        this.mBitmap = mBitmap;
        // The path is kept so that isNoNull can see it later.
        this.mPath = mPath;
        boolean isNeedRelayout = true;
        // A known height skips the relayout, and an image taller than 390 dp is fixed at 280 by
        // 390 dp. For example, at 3x density 390 dp is 1170 px, so a 1200 px image is resized. A
        // height of 0 means unknown and leaves needReLayout true.
        if (ImageSizeUtil.getImageOriginalHeight(mPath) != 0) {
            if (ImageSizeUtil.getImageOriginalHeight(mPath) > DisplayUtil.dip2px(390)) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = DisplayUtil.dip2px(280);
                layoutParams.height = DisplayUtil.dip2px(390);
            }
            isNeedRelayout = false;
        }
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // This runs after the size cap and overrides its height: in landscape with a 1080 px
            // screen height, the image gets 720 px.
            imageView.getLayoutParams().height = DisplayUtil.getScreenHeight(activity) * 2 / 3;
        }
        GlideHolder.load(mPath)
                .needReLayout(isNeedRelayout)
                .edgeOffset(72)
                .listener(new IProductLoadImgListener() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // While paused, nothing is logged or posted here; the later
                        // setPause(false) handles it instead.
                        if (null != activity && !activity.isFinishing() && !isPause()) {
                            exposure(activity, mId, mAdName, false, isNewUserAd);
                            // Clearing the path means a later setPause(false) logs no second
                            // exposure and posts no second show unless a live bitmap was given.
                            AnnounceDialog.this.mPath = "";
                            if (mInterface != null) {
                                mInterface.markAnnounceMain(details);
                            }
                            showDialog(500);
                        }
                    }

                    @Override
                    public void onFailure() {

                    }
                })
                .intoTarget(imageView);
        // Back presses and outside touches are ignored, so only the close button or an image tap
        // dismisses the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }


    /**
     * A click logs event "102" and storeapp_ad_clk, an exposure logs "101" and storeapp_ad_exp;
     * the module string differs for new-user ads.
     */
    private void exposure(Context context, String id, String adName, boolean click, boolean isNewUserAd) {
        if (click) {
            StatisticsUtil.statistics(new StatisticsBean("301101","102").pageId(String.valueOf(3)).setPageCode(id));
        } else {
            StatisticsUtil.statistics(new StatisticsBean("301101","101").pageId(String.valueOf(3)).setPageCode(id));
        }

        String module = isNewUserAd ? context.getString(R.string.statistics_new_user_interstitial_ad) :
                context.getString(R.string.statistics_interstitial_ad);
        SensorsBean sensorsBean = new SensorsBean();
        sensorsBean.setValue("module", module);
        sensorsBean.setValue("adId", id);
        sensorsBean.setValue("adName", adName);
        if (click) {
            StatisticsUtil.sensorsStatistics("storeapp_ad_clk", sensorsBean);
        } else {
            StatisticsUtil.sensorsStatistics("storeapp_ad_exp", sensorsBean);
        }
    }

    public static AnnounceDialog getInstance() {
        return instance;
    }

    private boolean isNoNull(Bitmap bm, String path) {
        // Since && binds tighter than ||, this is true when there is a live bitmap or a non-empty
        // path.
        return null != bm && !bm.isRecycled() || (null != path && !"".equals(path));
    }

    public boolean isPause() {
        return isPause;
    }

    /**
     * Removes the pending show before dropping the handler, so a posted runnable cannot show a
     * dialog after teardown.
     */
    public void onDestroy() {
        if (mHandler != null && mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
            mRunnable = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
            mHandler = null;
        }
        if (mInterface != null) {
            mInterface = null;
        }
    }

    private class MyRunnable implements Runnable {

        Activity mActivity;

        @Override
        public void run() {
            // The show is skipped if the activity has been finished by the time the delay runs
            // out.
            if (null != mActivity && !mActivity.isFinishing()) {
                if (null != dialog) {
                    dialog.show();
                    // Once shown, the dialog is no longer reshown by setPause(false).
                    isFirstTime = false;
                }
            }
        }

        public void setActivity(Activity activity) {
            mActivity = activity;
        }
    }


    public interface IMarkAnnounceInterface {

        void markAnnounceMain(HomeConfigDetailBean details);

    }

    public void setInterface(IMarkAnnounceInterface mInterface) {
        this.mInterface = mInterface;
    }

    public void setPause(Activity activity, boolean pause) {
        this.isPause = pause;
        if (!pause) {
            if (!activity.isFinishing()) {
                // All four checks must pass: a built dialog, an ad id, no earlier show, and image
                // data still held.
                if (null != dialog && null != mId && isFirstTime
                        && isNoNull(mBitmap, mPath)) {
                    exposure(activity, mId, mAdName, false, mIsNewUserAd);
                    if (null == mHandler) {
                        mHandler = new Handler();
                    }
                    showDialog(200);
                }
            }
        } else {
            if (mHandler != null && mRunnable != null) {
                // Removes only the pending show; a dialog already on screen stays.
                mHandler.removeCallbacks(mRunnable);
            }
        }
    }

    public void showDialog(long time) {
        // Without a handler, as after onDestroy, nothing is posted.
        if (mHandler != null) {
            mHandler.postDelayed(mRunnable, time);
        }
    }

}
