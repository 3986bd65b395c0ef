/*
 * Static helpers that build and show the dialogs a web page can trigger: a confirm-then-download
 * flow that saves a long-pressed image to the DCIM folder and registers it with the gallery, a
 * calendar reminder prompt, a replacement for the page's JavaScript alert, and an SSL error
 * prompt. None of them keeps shared state; each method builds its dialog, wires the buttons to
 * callbacks and shows it.
 */
package com.oppo.store.webview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ContextMenu;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.heytap.store.apm.util.DataReportUtilKt;
import com.heytap.store.base.core.statistics.StatisticsUtil;
import com.heytap.store.base.core.util.app.HostDomainCenter;
import com.heytap.store.base.core.util.download.DownLoadTask;
import com.heytap.store.base.core.util.download.DownloadManager;
import com.heytap.store.business.calendar.dialog.CalendarDialog;
import com.heytap.store.platform.tools.ToastUtil;
import com.oplus.member.R;
import com.oppo.store.webview.widget.BaseWebView;
import bridge.BridgeResponse;

public abstract class WebViewDialogHelper {
	public static void showImageSaveDialog(final FragmentActivity activity, BaseWebView mWebView, ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		//根据超链接类型，可以显示不同的菜单
		WebView.HitTestResult result = mWebView.getHitTestResult();
		// Only plain images and images inside links qualify; any other hit type shows no menu.
		if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
			//判断图片是否可以保存
			final String imageUrl = result.getExtra();
			// Saving is offered only when the image URL contains one of these two markers;
			// otherwise no dialog appears.
			if(imageUrl.contains("cansave=true") || imageUrl.contains("ods-finance/finance/order/yulan")){
				Dialog dialog = new COUIAlertDialogBuilder(activity).setTitle("确定保存到相册？").setCancelable(true).
						setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
								if (URLUtil.isValidUrl(imageUrl)) {
									// The name comes from the current time in milliseconds, such
									// as 123456789.JPEG. The same name is used for the download
									// target, the media store insert and the scan, so all three
									// refer to one file.
									String fileName = System.currentTimeMillis() + ".JPEG";
									// The trailing slash lets dirPath + fileName form a full path.
									final String dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/";
									if(activity == null){
										return;
									}
									// The file is written to dirPath under fileName, and the
									// listener reports the outcome.
									DownloadManager.getInstance().download(activity, imageUrl, new DownLoadTask.DownLoadListener() {
										@Override
										public void updateProgress(Object filePath, long progress, long total) {
										}

										@Override
										public void onDownLoadStart() {

										}

										@Override
										public void onFailure(Object filePath, Throwable throwable) {
											ToastUtil.show(activity, "图片保存失败");
										}

										@Override
										public void onSuccess(Object filePath, int statusCode) {
											if(activity==null){
												return;
											}
											ToastUtil.show(activity, "图片保存成功");

											try {
												// This adds a copy to the media store. If it fails,
												// the error is reported, but the scan below still
												// runs.
												MediaStore.Images.Media.insertImage(activity.getContentResolver(), dirPath + fileName, fileName, null);
											} catch (Exception e) {
												DataReportUtilKt.reportExceptionEvent(e);
												e.printStackTrace();
											}
											String[] paths = {dirPath + fileName};
											// Scanning the path makes the new file show up in
											// gallery apps.
											MediaScannerConnection.scanFile(activity, paths, null, null);
										}
									}, dirPath, fileName);
								} else {
									// An invalid URL gets the same failure toast, without any
									// download.
									ToastUtil.show(activity, "图片保存失败");
								}
							}
						}).create();
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		}
	}

	/**
	 * Nothing is shown unless both context and webView are non-null.
	 */
	public static void showCalendarRemindDialog(final Context context, final WebView webView, final CalendarDialog.OnOpenClick openClick) {
		if (context != null && webView != null) {
			CalendarDialog calendarDialog = new CalendarDialog(context);
			calendarDialog.show();
			// Two exposure events are recorded each time the dialog is shown.
			StatisticsUtil.calendarRemindExp("签到日历提醒弹窗曝光", null);
			StatisticsUtil.calendarRemindExp("签到日历提醒的开启来源（弹框）");
			calendarDialog.setOpenClick(new CalendarDialog.OnOpenClick() {
				@Override
				public void click(View v) {
					// The caller's callback runs first, then the dialog closes.
					if (openClick != null) openClick.click(v);
					calendarDialog.dismiss();
				}

				@Override
				public void close(View v) {
					if (openClick != null) openClick.close(v);
					// Closing is also reported to the page over the bridge with code "300" and
					// message "close".
					BridgeResponse.send("300", "close", webView);
				}
			});
		}
	}

	public static void showJsAlertDialog(Activity activity, final WebView webView, final String url, final String message, final JsResult result) {
		// The message appears as a toast as well as in the dialog body.
		ToastUtil.show(activity, message);
		AlertDialog.Builder dialogBuilder = new COUIAlertDialogBuilder(activity);
		dialogBuilder.setTitle("Alert");
		dialogBuilder.setMessage(message);
		dialogBuilder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Confirming releases the page's alert call, which waits until the JsResult is
				// settled.
				result.confirm();
				dialog.dismiss();
			}
		});
		// With cancelling turned off, the OK button is the only way to close the dialog.
		dialogBuilder.setCancelable(false);
		dialogBuilder.create().show();
	}

	public static void showSslErrorDialog(Context context, final SslErrorHandler handler, final String url) {
		Dialog alertDialog = new COUIAlertDialogBuilder(context).setTitle(R.string.webbrowser_safe_taps).setMessage(R.string.webbrowser_safe_taps_content)
				.setNegativeButton(R.string.webbrowser_safe_taps_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Cancelling the handler stops the load of the page with the certificate
						// error.
						handler.cancel();
					}
				}).setPositiveButton(R.string.webbrowser_safe_taps_allow, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Even when the user allows it, loading proceeds only if the URL passes
						// the host check; otherwise it is cancelled.
						if (HostDomainCenter.verifyH5Url(url)) {
							handler.proceed();
						} else {
							handler.cancel();
						}
					}
				}).create();
		// The dialog is shown only when a context was given.
		if (context != null && alertDialog != null) {
			alertDialog.show();
		}
	}
}
