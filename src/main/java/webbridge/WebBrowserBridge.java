/*
 * Serves web page requests from a WebView for login cookies, calendar reminders, image downloads,
 * sharing and Alipay URL parsing, and replies to the page through BridgeResponse.send with a code
 * and message. Calendar insert and delete read the JSON kept in calendarJson, so setCalendarJson
 * has to run before them. insertCalendarFromPrefs instead builds a fixed event from a description
 * read from preferences. Results arrive asynchronously through calendar-proxy callbacks, a
 * download listener, a share-info subscriber and a preference reader. Several of these check that
 * the fragment, activity or host is still present before replying, and toasts go through
 * runOnUiThread.
 */
package webbridge;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.heytap.network.RetrofitManager;
import com.heytap.store.apm.util.DataReportUtilKt;
import com.heytap.store.base.core.http.HttpResultSubscriber;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.util.download.DownLoadTask;
import com.heytap.store.base.core.util.download.DownloadManager;
import com.heytap.store.base.core.util.permission.PermissionDialog;
import com.heytap.store.business.calendar.CalendarProxy;
import com.heytap.store.business.calendar.ICalendarDataCallBack;
import com.heytap.store.business.calendar.ICalendarStatuCallBack;
import com.heytap.store.business.calendar.bean.CalendarBean;
import com.heytap.store.business.util.cookie.WebViewCookieHelper;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.platform.share.bean.ShareBean;
import com.heytap.store.platform.share.bean.ShareDetail;
import com.heytap.store.platform.share.bean.ShareInfo;
import com.heytap.store.platform.share.bean.SharePlatformInfoBean;
import com.heytap.store.platform.share.utils.OStoreShareManager;
import com.heytap.store.platform.tools.ContextGetterUtils;
import com.heytap.store.platform.tools.FileUtils;
import com.heytap.store.platform.tools.GsonUtils;
import com.heytap.store.platform.tools.LogUtils;
import com.heytap.store.platform.tools.SPUtils;
import com.heytap.store.platform.tools.ToastUtil;
import com.heytap.store.usercenter.IStoreUserService;
import com.oplus.member.R;
import com.oppo.store.protobuf.Operation;
import com.oppo.store.webview.WebBrowserActivity2;
import com.oppo.store.webview.api.WebApiService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import avatar.AvatarRequester;
import jsbridge.JsBridgeBase;
import bridge.BridgeResponse;

public class WebBrowserBridge extends JsBridgeBase {

    /**
     * Shared state for the calendar calls; insertCalendarEvent2 and deleteRemindedCalendar return
     * without a reply while it is null or empty.
     */
    private String calendarJson;

    /**
     * Static forwarder used by the anonymous and nested calendar callbacks; through sendResult, a
     * failure code reaches the page only while the fragment is still added.
     */
    static void callbackFailure(WebBrowserBridge bridge, Fragment fragment, WebView view, int code, String message) {
        bridge.sendResult(fragment, view, code, message);
    }

    static void callbackSuccess(WebBrowserBridge bridge, Fragment fragment, WebView view) {
        bridge.sendSuccess(fragment, view);
    }

    /**
     * Drops the reply when the fragment is null or detached; the code is sent as its decimal
     * string, so 102 becomes "102".
     */
    private void sendResult(Fragment fragment, WebView view, int code, String message) {
        if (fragment != null && fragment.isAdded()) {
            BridgeResponse.send(String.valueOf(code), message, view);
        }
    }

    /**
     * Unlike sendResult, this also requires the fragment to have an activity before it sends the
     * fixed "200"/"success" reply.
     */
    private void sendSuccess(Fragment fragment, WebView view) {
        if (fragment != null && fragment.getActivity() != null && fragment.isAdded()) {
            BridgeResponse.send("200", "success", view);
        }
    }

    /** After a login from the page: the page's url gets the new login token as a cookie. */
    public void handleLoginSuccess(String url) {
        IStoreUserService userService = HTAliasRouter.getInstance().getService(IStoreUserService.class);
        // No cookie is written when the url is empty or the router has no IStoreUserService
        // registered.
        if (TextUtils.isEmpty(url) || userService == null) return;
        WebViewCookieHelper.INSTANCE.setCookieWithToken(url, ContextGetterUtils.INSTANCE.getApp(), userService.getToken());
    }

    public void fetchOpenAvatar(String openId) {
        // The bridge itself is handed to AvatarCallback so the avatar result can be routed back to
        // it.
        AvatarRequester.INSTANCE.request("getOpenAvatar", new AvatarRequester.Params(openId), new AvatarCallback(this));
    }

    public void deleteCalendarEvent(int remindeId, final WebView view, final FragmentActivity activity) {
        // Ids below 1 are rejected up front, so 0 and negative ids get no reply at all.
        if (activity == null || view == null || remindeId < 1) return;
        Context context = ContextGetterUtils.INSTANCE.getApp();
        // The reply to the page is sent on the calling thread, while the toast is posted with
        // runOnUiThread so it shows on the main thread.
        if (CalendarProxy.getInstance().deleteCalendar(context, remindeId)) {
            BridgeResponse.send("200", "success", view);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context context = ContextGetterUtils.INSTANCE.getApp();
                    ToastUtil.show(context, R.string.webbrowser_calendar_delete_success);
                }
            });
        } else {
            // Failure uses code 102 with the same localized message that the toast shows.
            BridgeResponse.send("102", activity.getString(R.string.webbrowser_calendar_delete_fail), view);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Context context = ContextGetterUtils.INSTANCE.getApp();
                    ToastUtil.show(context, R.string.webbrowser_calendar_delete_fail);
                }
            });
        }
    }

    public void deleteRemindedCalendar(final Fragment fragment, final WebView view) {
        // Needs an attached fragment with an activity and a stored calendarJson; otherwise the
        // page gets no reply.
        if (fragment == null || fragment.getActivity() == null || !fragment.isAdded() || TextUtils.isEmpty(this.calendarJson))
            return;
        // The proxy looks up the reminder for the stored JSON and returns its id as a string,
        // which is then removed through deleteCalendarEvent.
        CalendarProxy.getInstance().getCalendarRemind(fragment.getActivity(), this.calendarJson, new ICalendarStatuCallBack() {
            @Override
            public void onFail(int noAuthority, String msg) {
                BridgeResponse.send("102", msg, view);
            }

            @Override
            public void onSuccess(String remindeId) {
                // An empty id sends nothing back; a non-numeric id such as "abc" makes parseInt
                // throw, and that, like any exception from the delete, sends code 102.
                if (!TextUtils.isEmpty(remindeId)) {
                    try {
                        deleteCalendarEvent(Integer.parseInt(remindeId), view, fragment.getActivity());
                    } catch (Exception unused) {
                        BridgeResponse.send("102", "未查询到日历", view);
                    }
                }
            }
        });
    }

    public void downloadImage(final Activity activity, final String url) {
        // The storage permission check runs first; when it fails, nothing is downloaded.
        if (!PermissionDialog.reCheckStoragePermission(activity, 109, null)) return;
        if (activity == null || TextUtils.isEmpty(url)) return;
        // URLs with neither "jpg" nor "png" anywhere in them go to the download manager without a
        // listener, so no gallery step follows.
        if (!(url.contains("jpg") || url.contains("png"))) {
            DownloadManager.getInstance().download(activity, url, null);
        } else {
            final String fileName;
            // The suffix is chosen by ".jpg" alone, so "a.png" and also "x_jpg" without a dot both
            // get the PNG suffix.
            if (url.contains(".jpg")) {
                FileUtils utils = FileUtils.INSTANCE;
                fileName = utils.getWEB_QR_CODE_FILE_NAME() + utils.getSAVE_FORMAT_NAME_JPEG();
            } else {
                FileUtils utils = FileUtils.INSTANCE;
                fileName = utils.getWEB_QR_CODE_FILE_NAME() + utils.getSAVE_FORMAT_NAME_PNG();
            }
            // Images are saved to the QR code folder and then added to the gallery.
            DownloadManager.getInstance().download(activity, url, new DownLoadTask.DownLoadListener() {
                @Override
                public void onDownLoadStart() {
                }

                @Override
                public void onSuccess(Object filePath, int statusCode) {
                    if (activity == null) return;
                    // The saved file is located by rebuilding the folder and fixed name, not from
                    // filePath; the toast, gallery insert and scan happen only when that file
                    // exists.
                    File file = new File(FileUtils.INSTANCE.getWEB_QR_CODE_PHOTO_PATH(), fileName);
                    if (file.exists()) {
                        Context context = ContextGetterUtils.INSTANCE.getApp();
                        ToastUtil.show(context, "图片已保存至相册");
                        try {
                            // A FileNotFoundException from the media-store insert is reported and
                            // logged, and the media scan below still runs.
                            MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), fileName, null);
                        } catch (FileNotFoundException e) {
                            DataReportUtilKt.reportExceptionEvent(e);
                            e.printStackTrace();
                        }
                        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
                    }
                }

                @Override
                public void updateProgress(Object filePath, long current, long total) {
                }

                @Override
                public void onFailure(Object filePath, Throwable t) {
                }
            }, FileUtils.INSTANCE.getWEB_QR_CODE_PHOTO_PATH(), fileName);
        }
    }

    public String getCalendarJson() {
        return calendarJson;
    }

    public void shareContent(final Fragment fragment, String PushNo, final int type) {
        // Share info for PushNo is fetched over HTTP; success builds a ShareBean from the first
        // entry, and failure calls showShareDialog with null, which only shows the empty-share
        // toast.
        OStoreShareManager.INSTANCE.getShareInfo(PushNo, new HttpResultSubscriber<ShareInfo>() {
            private void handleShareInfo(ShareInfo shareInfo) {
                // The result is dropped once getHost() is null.
                if (WebBrowserBridge.this.getHost() == null) {
                    return;
                }
                // A null or empty data list shows a toast; a null first entry is skipped silently.
                if (shareInfo.getData() == null || shareInfo.getData().isEmpty()) {
                    Context context = ContextGetterUtils.INSTANCE.getApp();
                    ToastUtil.show(context, "分享内容不存在");
                } else if (shareInfo.getData().get(0) != null) {
                    ShareDetail shareDetail = shareInfo.getData().get(0);
                    ShareBean shareBean = new ShareBean();
                    shareBean.setTitle(shareDetail.getMainTitle());
                    shareBean.setDesc(shareDetail.getSubTitle());
                    shareBean.setUrl(shareDetail.getLinkAppHome());
                    shareBean.setImageUrl(shareDetail.getImageUrl());
                    String linkHome = shareDetail.getLinkHome();
                    // type 1 always shares as a mini program using linkHome; type -1 does so only
                    // when linkHome is not empty and otherwise clears it; any other type leaves
                    // those fields untouched.
                    if (type == 1) {
                        shareBean.setMiniProgram(true);
                        shareBean.setMiniProgramUrl(linkHome);
                    } else if (type == -1) {
                        if (TextUtils.isEmpty(linkHome)) {
                            shareBean.setMiniProgram(false);
                            shareBean.setMiniProgramUrl("");
                        } else {
                            shareBean.setMiniProgram(true);
                            shareBean.setMiniProgramUrl(linkHome);
                        }
                    }
                    // The platform info carries only the wechat key from the share detail; the
                    // platform and custom-show values are fixed.
                    SharePlatformInfoBean platformInfoBean = new SharePlatformInfoBean();
                    platformInfoBean.setWxProgramName(shareDetail.getWechatKey());
                    shareBean.setSharePlatformInfoBean(platformInfoBean);
                    shareBean.setPlatform(0);
                    shareBean.setCustomShow("1,2,4,5,6,7,8");
                    showShareDialog(fragment, shareBean);
                }
            }

            @Override
            public void onFailure(Throwable e) {
                super.onFailure(e);
                LogUtils.INSTANCE.d("jdoe", "ShareInfo==onFailure");
                showShareDialog(fragment, null);
            }

            @Override
            public void onSuccess(ShareInfo bean) {
                handleShareInfo(bean);
            }
        });
    }

    // Extracts the return page URL embedded in an Alipay payment URL.
    public String parseAlipayUrl(String url) {
        // Returns "" for null, empty or unrecognised URLs and whenever an expected separator is
        // missing.
        String showUrl = "";
        if (TextUtils.isEmpty(url)) return showUrl;
        if (url.contains("openapi.alipay.com")) {
            // In openapi URLs the return page follows a percent-encoded quit_url":" and ends at an
            // encoded ","; for example ...quit_url%22%3A%22abc%2Fdef%22%2C%22x gives split2[0]
            // "abc%2Fdef", which decodes to "abc/def" with backslashes removed.
            String[] split = url.split("quit_url%22%3A%22");
            if (split.length > 1) {
                String bridgeQuit = split[1];
                if (TextUtils.isEmpty(bridgeQuit)) return showUrl;
                if (!bridgeQuit.contains("%22%2C%22")) return showUrl;
                String[] split2 = bridgeQuit.split("%22%2C%22");
                // A separator only at the very end leaves split2 with one element, because
                // String.split drops trailing empty strings, so the result stays "".
                if (split2.length > 1)
                    showUrl = URLDecoder.decode(split2[0]).replace("\\", "");
            }
        } else if (url.contains("mclient.alipay.com")) {
            // In mclient URLs the return page is the show_url value up to the next "&":
            // "show_url=abc%2Fdef&x=1" yields "abc/def", while "show_url=abc&" yields "" for the
            // same trailing-split reason.
            String[] split = url.split("show_url=");
            if (split.length > 1) {
                String bridgeShow = split[1];
                if (TextUtils.isEmpty(bridgeShow)) return showUrl;
                if (!bridgeShow.contains("&")) return showUrl;
                String[] split2 = bridgeShow.split("&");
                if (split2.length > 1)
                    showUrl = URLDecoder.decode(split2[0]);
            }
        }
        return showUrl;
    }

    public void insertCalendarEvent2(final Fragment fragment, final WebView view, final int type) {
        if (fragment == null || fragment.getActivity() == null || TextUtils.isEmpty(this.calendarJson))
            return;
        // Returns silently when the stored JSON does not parse to a CalendarBean.
        CalendarBean calendarBean = GsonUtils.INSTANCE.jsonToObject(calendarJson, CalendarBean.class);
        if (calendarBean == null) return;
        // The proxy takes the event as a string map with these ten keys; SignCalendarTask fills
        // the same keys with fixed values.
        Map<String, String> map = new HashMap<>();
        map.put("startTime", calendarBean.getStartTime());
        map.put("endTime", calendarBean.getEndTime());
        map.put("title", calendarBean.getTitle());
        map.put("description", calendarBean.getDescription());
        map.put("timeZone", calendarBean.getTimeZone());
        map.put("minutes", calendarBean.getMutators());
        map.put("method", calendarBean.getMethod());
        map.put("hasAlarm", calendarBean.getHasAlarm());
        map.put("allDay", calendarBean.getAllDay());
        map.put("rrule", calendarBean.getRrule());
        CalendarProxy.getInstance().insertCalendarEvent(fragment, map, new ICalendarDataCallBack() {
            @Override
            public void onSuccess(List list) {
                // Nothing, not even the page reply, happens once getHost() is null.
                if (WebBrowserBridge.this.getHost() == null) return;
                // type 1 also logs the statistics event and stores the is_add_calendar flag in the
                // background before replying.
                if (type == 1) {
                    StatisticsUtil.calendarRemindClk("签到日历提醒-开启成功", "弹窗");
                    SPUtils.INSTANCE.putBooleanOnBackground("is_add_calendar", true);
                }
                callbackSuccess(WebBrowserBridge.this, fragment, view);
                // The toast is posted to the UI thread, and only while the fragment still has an
                // activity.
                if (fragment == null || fragment.getActivity() == null) return;
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Context context = ContextGetterUtils.INSTANCE.getApp();
                        ToastUtil.show(context, R.string.webbrowser_calendar_insert_success);
                    }
                });
            }

            @Override
            public void onFail(int noAuthority, String msg) {
                // The callback's noAuthority value is passed through as the reply code.
                callbackFailure(WebBrowserBridge.this, fragment, view, noAuthority, msg);
            }
        });
    }

    public void insertCalendarFromPrefs(Fragment fragment, WebView view, int type) {
        if (fragment == null || fragment.getActivity() == null) return;
        // The stored description, defaulting to "", is read asynchronously, and SignCalendarTask
        // inserts the event once it arrives.
        SPUtils.INSTANCE.getStringAsync("calendar_description", "", new SignCalendarTask(this, fragment, view, type));
    }

    public void reportShareResult() {
        // The push-share call subscribes on the IO scheduler and delivers its result on the main
        // thread.
        RetrofitManager.INSTANCE.getApiService(WebApiService.class, "").pushShareResult()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResultSubscriber<Operation>() {
                    @Override
                    public void onSuccess(Operation data) {
                        handlePushResult(data);
                    }

                    private void handlePushResult(Operation operation) {
                    }
                });
    }

    public void setCalendarJson(String calendarJson) {
        // Replaces the JSON used by later insert and delete calls; passing null or "" makes them
        // return without a reply.
        this.calendarJson = calendarJson;
    }

    public void showShareDialog(Fragment fragment, ShareBean actionBean) {
        // h5Share needs the activity to be a WebBrowserActivity2, so any other host activity
        // throws ClassCastException.
        if (fragment == null || (fragment.getActivity() == null && !fragment.isAdded())) return;
        // A null bean comes from the share-info failure path and shows the empty-share toast
        // instead of a dialog.
        if (actionBean != null) {
            ((WebBrowserActivity2) Objects.requireNonNull(fragment.getActivity())).h5Share(actionBean, true, null);
        } else {
            ToastUtil.show(fragment.getActivity(), R.string.webbrowser_share_null);
        }
    }

    /**
     * Carries the arguments of insertCalendarFromPrefs across the asynchronous preference read,
     * then inserts a fixed reminder event using the stored description.
     */
    static class SignCalendarTask extends SPUtils.SpResultSubscriber<String> {
        final WebBrowserBridge bridge;
        final Fragment fragment;
        final WebView view;
        final int type;

        SignCalendarTask(WebBrowserBridge bridge, Fragment fragment, WebView view, int type) {
            this.bridge = bridge;
            this.fragment = fragment;
            this.view = view;
            this.type = type;
        }

        @Override
        protected void onSuccess(String description) {
            // The fragment may have detached while the preference was read; then nothing is
            // inserted and no reply is sent.
            if (!fragment.isAdded()) return;
            Map<String, String> map = new HashMap<>();
            // Times, time zone and rrule are left empty and the remaining values are fixed, all
            // handed to the proxy as strings.
            map.put("startTime", "");
            map.put("endTime", "");
            map.put("title", fragment.getString(R.string.sign_calendar));
            map.put("description", description);
            map.put("timeZone", "");
            map.put("minutes", "0");
            map.put("method", "1");
            map.put("hasAlarm", "1");
            map.put("allDay", "0");
            map.put("rrule", "");
            CalendarProxy.getInstance().insertCalendarEvent(fragment, map, new InsertCallback(this));
        }

        /**
         * Matches the success and failure handling of insertCalendarEvent2's callback, reaching
         * the bridge, fragment and view through the task.
         */
        static class InsertCallback implements ICalendarDataCallBack {
            final SignCalendarTask signTask;

            InsertCallback(SignCalendarTask signTask) {
                this.signTask = signTask;
            }

            @Override
            public void onFail(int noAuthority, String msg) {
                callbackFailure(signTask.bridge, signTask.fragment, signTask.view, noAuthority, msg);
            }

            @Override
            public void onSuccess(List list) {
                // Unlike insertCalendarEvent2 there is no getHost() check, so the reply goes out
                // whenever the fragment is attached and has an activity.
                callbackSuccess(signTask.bridge, signTask.fragment, signTask.view);
                if (signTask.type == 1) {
                    StatisticsUtil.calendarRemindClk("签到日历提醒-开启成功", "弹窗");
                    SPUtils.INSTANCE.putBooleanOnBackground("is_add_calendar", true);
                }
                if (signTask.fragment != null && signTask.fragment.getActivity() != null) {
                    signTask.fragment.getActivity().runOnUiThread(new InsertToastTask(this));
                }
            }

            /**
             * Shows the insert-success toast; it is posted through runOnUiThread so it runs on the
             * main thread.
             */
            static class InsertToastTask implements Runnable {
                final InsertCallback insertCallback;

                InsertToastTask(InsertCallback insertCallback) {
                    this.insertCallback = insertCallback;
                }

                @Override
                public void run() {
                    Context context = ContextGetterUtils.INSTANCE.getApp();
                    ToastUtil.show(context, R.string.webbrowser_calendar_insert_success);
                }
            }
        }
    }
}
