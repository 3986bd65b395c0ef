/*
 * Sends a ShareBean to one sharing channel, chosen by an integer tag. The WX-family tags go to a
 * Weixin wrapper that is built on first use. The QQ and WB tags go to their wrappers only when
 * isPackageExists finds the needed package paths. SMS, copy-link and the system chooser use plain
 * intents. shareAfterGetShortLink maps poster tags to their base tags, calls share(int,
 * ShareBean), sets the bean's share type and reports the click, while share(int, ShareBean) caches
 * the normalized bean in mShareBean for TAG_MORE and release(). The bitmap helpers download the
 * bean's image on an io thread and write either the full image or a thumbnail bounded by
 * THUMB_SIZE back into the bean, signalling only completion.
 */
package com.heytap.store.platform.share;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.SparseBooleanArray;

import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy;
import com.heytap.store.base.core.http.HttpResultSubscriber;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.util.DeviceInfoUtil;
import com.heytap.store.platform.imageloader.DownloadListener;
import com.heytap.store.platform.imageloader.ImageLoader;
import com.heytap.store.platform.share.bean.ShareBean;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.FileUtils;
import com.heytap.store.platform.tools.GlobalFlagUtils;
import com.heytap.store.platform.tools.ImageUtils;
import com.heytap.store.platform.tools.ToastUtil;
import com.oplus.member.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

public class ShareModel {

    public static final int TAG_SHOW_DIALOG = 0;

    /**
     * Tag values pick the branch in share(int, ShareBean) and are stored as the bean's platform.
     * shareAfterGetShortLink rewrites the 91 and 92 poster tags to TAG_WX and TAG_FRIEND, and it
     * never passes TAG_SEND_POSTER_REQUEST to share.
     */
    public static final int TAG_WX = 1;
    public static final int TAG_FRIEND = 2;
    public static final int TAG_MINI_PROGRAMS = 3;//小程序
    public static final int TAG_POSTER_FRIEND = 92; // 微信朋友圈-带海报
    public static final int TAG_POSTER_WX = 91; // 微信朋友-带海报
    public static final int TAG_SEND_POSTER_REQUEST = -9; //  保存/分享 海报，走这个
    public static final int TAG_QQ = 4;
    public static final int TAG_QZONE = 5;
    public static final int TAG_WB = 6;
    public static final int TAG_SMS = 7;
    public static final int TAG_COPY_LINK = 8;
    public static final int TAG_POSTER = 9;
    public static final int TAG_POSTER_SAVE = 93; //  保存/分享 海报
    public static final int SHARE_SUCCESS = 0;
    public static final int SHARE_FAIL = -1;
    public static final int SHARE_CANCEL = -2;
    public static final int TAG_MORE = 99;
    /**
     * Upper bound in pixels for both sides of the thumbnail made by setBigBitmapToThumbMap; the
     * longer side gets exactly this value.
     */
    public static final int THUMB_SIZE = 150;
    private static final String TAG = "ShareModel";

    private final Activity activity;
    private WeixinShareApiWrapper weixinShareApiWrapper;
    private WeiboShareApiWrapper weiboShareApiWrapper;
    private QqShareApiWrapper qqShareApiWrapper;
    /**
     * Holds the last checkedId passed to share(int, ShareBean) and is -1 until the first call. The
     * wrappers receive this value, not the bean's platform.
     */
    private int shareAppTag = -1;
    /**
     * <p>more分享按钮数组</p><p>
     * <b>key</b>分享所使用的app tag
     * <b>value</b>是否支持</p>
     */
    private SparseBooleanArray mMoreShareArray;
    /**
     * Built on the first showShareDialog call and reused after that. shareAfterGetShortLink reads
     * its poster flag and release() dismisses it.
     */
    private ShareDialog mShareDialog;
    /**
     * The bean last normalized by share(int, ShareBean). TAG_MORE reads its title and URL, and
     * release() recycles its bitmaps.
     */
    private ShareBean mShareBean;


    /**
     * No wrapper is built here; each one is created on the first share call that needs it.
     */
    public ShareModel(Activity activity) {
        this.activity = activity;
        initShareApiWrapper(activity);
    }


    private void initShareApiWrapper(Activity activity) {
    }

    /**
     * Turns a dotted name such as a.b.c into the path a/b/c. It then reports whether the thread's
     * context class loader finds at least one resource at that path; an IOException during the
     * lookup counts as not found.
     */
    public static boolean isPackageExists(String className) {
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            String path = className.replace('.', '/');
            return classLoader.getResources(path).hasMoreElements();
        } catch (IOException e) {
            return false;
        }
    }

    public static void createWeiboShareApi() {
    }

    /**
     * 打开系统的分享弹窗 <br>
     *
     * @param context     上下文
     * @param imagePath   照片路径，为空时只分享文本
     * @param caption     标题
     * @param content     内容
     * @param contentUrl  分享链接
     * @param packageName 作为 picQuality 附加值传递
     */
    public static void callSystemShareDialog(final Context context, final String imagePath, final String caption, final String content, final String contentUrl, final String packageName) {
        // NEW_TASK lets a context that is not an Activity, such as the application context, start
        // the chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("picQuality", packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, caption);
        // 内容为空时使用标题加链接
        String shareBody = TextUtils.isEmpty(content) ? caption + contentUrl : content;
        // When content is empty, caption "Title" and contentUrl "u" give "Titleu", with no
        // separator. The same text goes to both EXTRA_TEXT and sms_body.
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        intent.putExtra("sms_body", shareBody);
        if (imagePath != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + imagePath));
            intent.setType("image/*");
        } else {
            intent.setType("text/plain");
        }

        // If no app can handle the chooser, the exception is only printed and the call returns
        // without any message to the user.
        try {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_str)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 整理分享内容<br>
     *
     * @param shareBean 需要分享的内容
     * @return com.heytap.store.platform.share.bean.ShareBean
     */
    public static ShareBean collatingShareBean(ShareBean shareBean) {
        // Changes the same bean in place and returns it, so any caller holding it sees the
        // changes; shareBean must not be null. A null or empty title or description is replaced by
        // a default string from resources.
        if (TextUtils.isEmpty(shareBean.getTitle()))
            shareBean.setTitle(ContextGetterUtils.INSTANCE.getApp().getResources().getString(R.string.post_share_title_text));
        if (TextUtils.isEmpty(shareBean.getDesc()))
            shareBean.setDesc(ContextGetterUtils.INSTANCE.getApp().getResources().getString(R.string.post_share_content_text));
        else {
            // A non-empty description is parsed as HTML and reduced to its plain text, so
            // "<b>Hi</b>" becomes "Hi".
            SpannableStringBuilder builder = new SpannableStringBuilder(Html.fromHtml(shareBean.getDesc()));
            shareBean.setDesc(builder.toString());
        }
        return shareBean;
    }

    /**
     * 异步获取分享图片bitmap<br>
     *
     * @param shareBean 分享数据
     * @param isHighDef 分享图片清晰度， true-原图， false-压缩为缩略图
     */
    public static void getShareBitmapAsync(final ShareBean shareBean, final boolean isHighDef, HttpResultSubscriber subscriber) {
        // The Observable<Void> never emits items: getBitmap writes the bitmap into shareBean and
        // then only completes, so the subscriber reads the result from the bean in onComplete. The
        // work starts on an io thread and the callbacks arrive on the main thread.
        Observable.create(new ObservableOnSubscribe<Void>() {
            @Override
            public void subscribe(ObservableEmitter<Void> emitter) throws Exception {
                ShareModel.fetchBitmap(shareBean, isHighDef, emitter);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }


    /**
     * 获取短链后再分享<br>
     *
     * @param shareBean
     */
    public void share(ShareBean shareBean) {
        // Passes this model and the bean to SortLinkUtils; no channel is chosen here.
        SortLinkUtils.INSTANCE.getShortUrl(this, shareBean);
    }

    /**
     * share
     *
     * @param shareBean 分享的内容
     * @return true 调用了客户端分享   false未调用
     */
    public boolean share(int checkedId, ShareBean shareBean) {
        // With no network this returns false, unless the bean's platform (not checkedId) is SMS or
        // copy-link, since those two need no network.
        if (!isNoNeedForNetworkSharing(shareBean) && !ConnectivityManagerProxy.checkNetworkState(ContextGetterUtils.INSTANCE.getApp().getBaseContext())) {
            return false;
        }
        if (shareAppTag != checkedId) {
            shareAppTag = checkedId;
        }
        // Compares references. The same bean instance is not normalized again; any other instance
        // is normalized in place and cached.
        if (mShareBean == null || mShareBean != shareBean) {
            mShareBean = collatingShareBean(shareBean);
        }

        // Only the WX, QQ and WB branches can return true, by returning the wrapper's result.
        // Every other tag falls through to false, even when it did start an action.
        switch (checkedId) {
            case TAG_WX:
            case TAG_MINI_PROGRAMS:
            case TAG_FRIEND: { // 微信相关
                if (weixinShareApiWrapper == null) {
                    weixinShareApiWrapper = new WeixinShareApiWrapper();
                }
                return weixinShareApiWrapper.share(shareAppTag, shareBean);
            }
            case TAG_QQ:
            case TAG_QZONE: { // qq相关
                // QQ sharing needs both package paths to be present. If either one is missing,
                // nothing is shared and no wrapper is built.
                if (!ShareModel.isPackageExists("com.tencent.connect.share") || !ShareModel.isPackageExists("com.tencent.tauth")) {
                    return false;
                }
                if (qqShareApiWrapper == null) {
                    qqShareApiWrapper = new QqShareApiWrapper(activity);
                }
                return qqShareApiWrapper.share(shareAppTag, shareBean);
            }
            case TAG_WB: { // 微博
                if (ShareModel.isPackageExists("com.sina.weibo.sdk")) {
                    if (weiboShareApiWrapper == null) {
                        weiboShareApiWrapper = new WeiboShareApiWrapper(activity);
                    }
                    return weiboShareApiWrapper.share(shareAppTag, shareBean);
                }
                return false;
            }
            case TAG_SMS: // 短信
                sendSMS(shareBean);
                break;
            case TAG_COPY_LINK:
                copyLink(shareBean);
                break;
            case TAG_POSTER:
                if (activity != null && !activity.isFinishing()) {
                    ToastUtil.show("海报分享", 0, 0, 0, 0);
                }
                break;
            case TAG_MORE:
                // Reads the cached mShareBean, which was set to this bean before the switch. The
                // body is the title, a newline, the URL and share_suffix. No image path is passed,
                // so the chooser shares text/plain.
                if (activity != null && !activity.isFinishing()) {
                    Resources resources = activity.getResources();
                    String title = mShareBean.getTitle();
                    String url = mShareBean.getUrl();
                    String shareSuffix = resources.getString(R.string.share_suffix);
                    callSystemShareDialog(activity, null, mShareBean.getTitle()
                            , title + "\n" + url + shareSuffix, mShareBean.getUrl(), null);
                }
                break;
            default:
                break;
        }
        return false;
    }

    private void sendSMS(ShareBean shareBean) {
        String title = shareBean.getTitle();
        String url = shareBean.getUrl();
        String smsContent = title + url;

        //Smsto:，在没有号码的时候用这个
        Uri smsToUri = Uri.parse("smsto:");
        // The smsto: URI has no number, so it opens a blank compose screen. The body is the title
        // and URL joined with no separator.
        Intent intent = new Intent(Intent.ACTION_VIEW, smsToUri);
        intent.putExtra("sms_body", smsContent);//传递短信的内容
        // The resolveActivity check avoids ActivityNotFoundException; a null activity or no SMS
        // handler shows a toast instead. Request code 1002 returns through the host activity's
        // onActivityResult.
        if (activity != null && intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 1002);
        } else {
            ToastUtil.show("应用不存在", 0, 0, 0, 0);
        }
    }

    /**
     * 复制分享链接
     */
    private void copyLink(ShareBean shareBean) {
        String url = shareBean.getUrl();
        // Copies the short URL when the bean has one and the full URL otherwise, then always shows
        // the copied toast.
        if (!TextUtils.isEmpty(shareBean.getShortUrl())) {
            url = shareBean.getShortUrl();
        }
        DeviceInfoUtil.copyText(activity, url);
        ToastUtil.show("已复制链接", 0, 0, 0, 0);
    }

    /**
     * 响应各种j接入方拉起的回调<br>
     *
     * @param requestCode intent.
     * @param resultCode  intent.
     * @param data        intent.
     */
    public void onActivityResultData(int requestCode, int resultCode, Intent data) {
        // QQ is checked first, and when it claims the result, WB is skipped. WB handles only
        // request code 10001, and wrappers that were never created are ignored.
        if (null != qqShareApiWrapper && qqShareApiWrapper.isQQResult(requestCode, resultCode, data)) {
            return;
        }
        if (null != weiboShareApiWrapper && requestCode == 10001) {
            weiboShareApiWrapper.doResultIntent(data);
        }
    }

    /**
     * 资源回收<br>
     */
    public void release() {
        // The dialog is dismissed but not cleared, so a later showShareDialog reuses the same
        // instance.
        if (mShareDialog != null) {
            mShareDialog.dismiss();
            mShareDialog.setOnShareBtnClickListener(null);
        }
        if (qqShareApiWrapper != null) {
            qqShareApiWrapper.release();
        }
        //回收内存
        if (mShareBean != null) {
            // Recycles the image and thumbnail of the last cached bean, so those bitmaps must not
            // be drawn after release.
            ImageUtils.INSTANCE.recycleBitmap(mShareBean.getImgBitmap(), mShareBean.getThumbBitmap());
        }
        // The share image file is deleted on every release, whether or not anything wrote it.
        FileUtils fileUtils = FileUtils.INSTANCE;
        fileUtils.deleteFile(fileUtils.getShareImgFile().getPath());
    }

    /**
     * 获取短链后执行分享并上报点击<br>
     *
     * @param shareBean 要分享的内容
     */
    public void shareAfterGetShortLink(final ShareBean shareBean) {
        // Sets the global hook flag to true on every call, before any channel runs.
        GlobalFlagUtils.INSTANCE.setNeedHookWifiManager(true);
        // Maps the platform to a label that is used only for the click report. Platforms not
        // listed here, such as TAG_MORE or TAG_POSTER, keep an empty label.
        int type = shareBean.getPlatform();
        String shareType = "";
        switch (type) {
            case TAG_WX:
            case TAG_MINI_PROGRAMS:
                shareType = ContextGetterUtils.INSTANCE.getApp().getString(R.string.share_wx);
                break;
            case TAG_QQ:
                shareType = ContextGetterUtils.INSTANCE.getApp().getString(R.string.share_qq);
                break;
            case TAG_FRIEND:
                shareType = ContextGetterUtils.INSTANCE.getApp().getString(R.string.share_friends);
                break;
            case TAG_QZONE:
                shareType = ContextGetterUtils.INSTANCE.getApp().getString(R.string.share_qq_zone);
                break;
            case TAG_SEND_POSTER_REQUEST:
                shareType = ContextGetterUtils.INSTANCE.getApp().getString(R.string.share_poster);  //  海报
                break;
            case TAG_WB:
                shareType = ContextGetterUtils.INSTANCE.getApp().getString(R.string.post_reply_sina);
                break;
            case TAG_SMS:
                shareType = ContextGetterUtils.INSTANCE.getApp().getString(R.string.share_sms);
                break;
            case TAG_COPY_LINK:
                shareType = ContextGetterUtils.INSTANCE.getApp().getString(R.string.copy_link);
                break;
            // Poster tags are rewritten to their base tag so that share routes them to the Weixin
            // wrapper. Platform 91 becomes 1 with the label 海报：微信好友, and 92 becomes 2.
            case TAG_POSTER_WX:
                shareBean.setPlatform(TAG_WX);
                shareType = "海报：微信好友";
                break;
            case TAG_POSTER_FRIEND:
                shareBean.setPlatform(TAG_FRIEND);
                shareType = "海报：朋友圈";
                break;
        }
        // 海报请求不在此处分享
        if (shareBean.getPlatform() != TAG_SEND_POSTER_REQUEST) {
            // The return value of share is ignored, so the share type and the report below are set
            // whether or not a client was launched.
            share(shareBean.getPlatform(), shareBean);
        }
        // 仅微信，微信朋友圈，微博且带口令文本时为口令分享
        if ((shareBean.getPlatform() != TAG_WX
                && shareBean.getPlatform() != TAG_FRIEND
                && shareBean.getPlatform() != TAG_WB)
                || TextUtils.isEmpty(shareBean.getPlainText())) {
            if (mShareDialog != null) {
                shareBean.setShareType(mShareDialog.isContainPoster() ? "标准含海报" : "标准");
            }
        } else {
            shareBean.setShareType("口令");
        }
        // The report uses the bean's full URL, not the short one.
        if (shareBean.isNeedClickReport()) {
            StatisticsUtil.sharePlatformClick(shareBean.getUrl(), shareType,
                    shareBean.getH5Title(), shareBean.getShareType());
        }
    }

    /**
     * 根据传入的分享内容，分享图片清晰度获取分享图片bitmap<br>
     *
     * @param shareBean  分享数据
     * @param isHighDef  分享图片清晰度， true-原图， false-压缩为缩略图
     * @param emitter    分享图片是否获取完成回调
     */
    private static void getBitmap(ShareBean shareBean, boolean isHighDef, ObservableEmitter<Void> emitter) {
        // Every path completes the emitter. On failure, the launcher
        // icon is used as the thumbnail only if none was set yet.
        ImageLoader.download(shareBean.getImageUrl(), new DownloadListener() {
            // An existing thumbnail is kept; the launcher icon fills in only when none is set.
            // imgBitmap is never set here, even for high-def requests.
            @Override
            public void onFailure(Throwable e) {
                if (shareBean.getThumbBitmap() == null) {
                    Bitmap defbitmap = BitmapFactory.decodeResource(ContextGetterUtils.INSTANCE.getApp().getResources(), R.drawable.store_launcher);
                    shareBean.setThumbBitmap(defbitmap);//默认缩略图
                }
                emitter.onComplete();
            }

            @Override
            public void onReady(File file) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // A file that cannot be decoded completes with no bitmap set and, unlike a
                // download failure, with no default thumbnail.
                if (null == bitmap) {
                    emitter.onComplete();
                    return;
                }
                // High-def sets only imgBitmap; otherwise only thumbBitmap is set, so the caller
                // gets one or the other.
                if (isHighDef) {
                    //原图
                    Bitmap newOne = Bitmap.createBitmap(bitmap);
                    shareBean.setImgBitmap(newOne);
                } else {
                    setBigBitmapToThumbMap(shareBean, bitmap);
                }
                emitter.onComplete();
            }
        });
    }

    /**
     * 获取分享图
     */
    static void fetchBitmap(ShareBean shareBean, boolean isHighDef, ObservableEmitter<Void> emitter) {
        getBitmap(shareBean, isHighDef, emitter);
    }

    /**
     * 创建分享底需要的图片<br>
     *
     * @param shareBean 压缩图片
     * @param bitmap    原图
     */
    public static void setBigBitmapToThumbMap(ShareBean shareBean, Bitmap bitmap) {
        // Runs compressImage with 4000 first, then scales the result to fit a THUMB_SIZE square
        // while keeping the aspect ratio, truncating to int. 600x300 (ratio 2) gives 150x75,
        // 300x600 (ratio 0.5) gives 75x150, and a square goes to the else branch and gives
        // 150x150.
        Bitmap newOne = ImageUtils.INSTANCE.compressImage(bitmap, 4000);
        int bitmapWidth = newOne.getWidth();
        int bitmapHeight = newOne.getHeight();
        int scale_width = THUMB_SIZE;
        int scale_height = THUMB_SIZE;
        float ratio = (float) bitmapWidth / bitmapHeight;
        if (ratio > 1) {//宽大于高 以宽度为基准
            scale_height = (int) (scale_width / ratio);
        } else {//宽小于高 以高度为基准
            scale_width = (int) (ratio * scale_height);
        }
        newOne = Bitmap.createScaledBitmap(newOne, scale_width, scale_height, true);
        shareBean.setThumbBitmap(newOne);
    }

    /**
     * 判断是否不需要网络分享<br>
     *
     * @param shareBean
     */
    private boolean isNoNeedForNetworkSharing(ShareBean shareBean) {
        return shareBean.getPlatform() == TAG_COPY_LINK || shareBean.getPlatform() == TAG_SMS;
    }


    /**
     * 显示分享弹窗<br>
     *
     * @param shareBean 分享数据
     */
    public ShareDialog showShareDialog(ShareBean shareBean) {
        // The dialog is built only once, from the first bean's customShow and showCreditText.
        // Later beans only update the rebate rate, rebate link and customShow. activity must be
        // non-null here because it is used without a check.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(activity, shareBean.getCustomShow(), shareBean.isShowCreditText());
        }
        mShareDialog.setRebateRate(shareBean.getRebateRate());
        mShareDialog.setRebateJumpLink(shareBean.getRebateJumpLink());
        // If the activity is finishing, the caller still gets the updated dialog back, but it is
        // not shown.
        if (!activity.isFinishing()) {
            mShareDialog.setCustomerShow(shareBean.getCustomShow());
            mShareDialog.show();
        }
        return mShareDialog;
    }

    /**
     * 支持更多分享平台收集<br>
     *
     * @param shareBean 分享行为使用的分享数据
     */
    protected void shareMoreAPP(ShareBean shareBean, boolean isWXShare, boolean isPyqShare, boolean isSinaShare, boolean isQQShare, boolean isQZoneShare) {
        // Stored order follows the keys, not the append order: WX(1), FRIEND(2), QQ(4), QZONE(5).
        // This is because append with a smaller key falls back to a sorted insert.
        mMoreShareArray = new SparseBooleanArray(5);
        mMoreShareArray.append(TAG_FRIEND, isPyqShare);
        mMoreShareArray.append(TAG_WX, isWXShare);
        mMoreShareArray.append(TAG_QZONE, isQZoneShare);
        mMoreShareArray.append(TAG_QQ, isQQShare);

        shareMore(shareBean);
    }

    /**
     * 是否还有待分享的平台
     */
    private boolean hasMoreShare() {
        // True while at least one platform flag is still true.
        return mMoreShareArray != null && mMoreShareArray.indexOfValue(true) != -1;
    }

    /**
     * 分享操作<br>
     *
     * @param shareBean 分享的内容
     */
    private void shareMore(ShareBean shareBean) {
        // Requires mMoreShareArray to have been set by shareMoreAPP. Each pending platform is
        // cleared before it is tried, so it is attempted only once. Calling append on an existing
        // key replaces its value, which keeps the size and indices stable during the loop.
        int size = mMoreShareArray.size();
        boolean shareResult = false;
        for (int i = 0; i < size; i++) {
            if (mMoreShareArray.get(mMoreShareArray.keyAt(i))) {
                mMoreShareArray.append(mMoreShareArray.keyAt(i), false);
                // Stops at the first platform whose share returns true and leaves later ones
                // flagged. For example, with WX and QQ both true and the WX wrapper returning
                // true, QQ stays pending.
                shareResult = share(mMoreShareArray.keyAt(i), shareBean);
                if (shareResult) {
                    return;
                }
            }
        }
    }

    public ShareDialog getShareDialog() {
        return mShareDialog;
    }

}
