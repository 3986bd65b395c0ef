/*
 * Turns server-configured dialog data into Android UI and actions. outputContent fills a Link's
 * text format with the display texts of its LinkedText entries, then adds a clickable span per
 * text that opens its URL in a WebView. Both the checkbox list adapter and getPrivacyDialog render
 * text through it. getPrivacyDialog builds a non-cancelable dialog with an optional checkbox view,
 * title, message and up to two buttons. clickJump maps a numeric link type to opening the Play
 * Store, a WebView, a browser, a deeplink or the settings screen, or to exiting the app.
 */
package com.platform.usercenter.vip.ui.home.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garberex.appcompat.clickablespan.COUIClickableSpan;
import com.garberex.appcompat.dialog.COUIAlertDialogBuilder;
import com.oplus.member.R;
import com.platform.usercenter.mctools.datastructure.CollectionsUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.BarUtils;
import com.platform.usercenter.permissions.UcSettingsJumpCompat;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;
import com.platform.usercenter.vip.ui.widget.PrivacyPolicyCheckBox;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * description : 处理动态配置的弹框的工具类
 */
public class DynamicDialogHelper {
    private static final String TAG = "DynamicDialogHelper";
    /**
     * Link type codes handled by clickJump. Any other value is only logged as an error.
     */
    public static final int JUMP_GOOGLE_PLAY = 2;
    public static final int JUMP_BROWSER = 6;
    public static final int JUMP_DEEPLINK = 7;
    public static final int JUMP_H5 = 5;
    public static final int CLOSE_APP = 1;
    public static final int JUMP_APP_DETAIL = 8;

    public static final int PRIVACY_DIALOG_TYPE = 1;
    public static final int UPDATE_DIALOG_TYPE = 2;
    public static final int CUSTOM_DIALOG_TYPE = 3;
    public static final int RETAIN_DIALOG_TYPE = 4;

    public static final int CANCEL = 3;
    public static final int AGREE = 4;

    /**
     * Opens the URL as a WEBVIEW link on the activity found from the context.
     */
    private static void clickJumpH5(Context context, String url) {
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.linkType = "WEBVIEW";
        linkInfo.linkUrl = url;
        linkInfo.open(BarUtils.getActivityByContext(context));
    }

    private final static Runnable EXIT_APP_RUNNABLE = () -> System.exit(0);

    /**
     * Finishes every activity in this task's affinity, then ends the process 300 ms later on the
     * background handler, so the finish requests are issued before the exit.
     */
    public static void exitApp(Activity act) {
        if (act != null) {
            act.finishAffinity();
        }
        BackgroundExecutor.runOnWorkHandlerDelay(EXIT_APP_RUNNABLE, 300L);

    }

    /**
     * Opens the Play Store details page for this app's own package through an ACTION_VIEW intent.
     * A null activity does nothing.
     */
    private static void expUpgrade(Activity activity) {
        if (activity == null) {
            return;
        }
        String packageName = activity.getPackageName();
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        activity.startActivity(intent);
    }

    /**
     * 跳转浏览器
     */
    private static void jumpBrowser(Context context, String url) {
        // LinkInfo.open needs an activity, so a context that resolves to none aborts quietly, as
        // does an empty URL.
        if (context == null || BarUtils.getActivityByContext(context) == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.linkType = "BROWSER";
        linkInfo.linkUrl = url;
        linkInfo.open(BarUtils.getActivityByContext(context));
    }

    /**
     * 跳转deeplink
     */
    private static void jumpDeeplink(Context context, String url) {
        if (context == null || BarUtils.getActivityByContext(context) == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        LinkInfo linkInfo = new LinkInfo();
        linkInfo.linkType = "NATIVE";
        linkInfo.linkUrl = url;
        linkInfo.open(BarUtils.getActivityByContext(context));
    }

    /**
     * 处理内容
     */
    private static String[] getContent(List<PrivacyChangeDialogBean.LinkedText> linkedTextList) {
        // Null entries are skipped and empty display texts become "", so the array can be shorter
        // than the list. For example, [A, null, B] yields ["A", "B"].
        List<String> listName = new ArrayList<>();
        if (!CollectionsUtils.isNullOrEmpty(linkedTextList)) {
            for (PrivacyChangeDialogBean.LinkedText linkBean : linkedTextList) {
                if (linkBean == null) {
                    continue;
                }
                listName.add(TextUtils.isEmpty(linkBean.getDisplayText()) ? "" : linkBean.getDisplayText());
            }
        }
        return listName.toArray(new String[0]);
    }

    /**
     * 弹框点击事件的处理
     *
     * @param context    上下文
     * @param linkType   跳转类型
     * @param jumpLinkUrl 跳转链接
     */
    public static void clickJump(Context context, int linkType, String jumpLinkUrl) {
        // Only the H5, deeplink and browser cases use jumpLinkUrl. The others act on the activity
        // resolved from the context.
        switch (linkType) {
            case JUMP_GOOGLE_PLAY:
                expUpgrade(BarUtils.getActivityByContext(context));
                break;
            case JUMP_H5:
                clickJumpH5(context, jumpLinkUrl);
                break;
            case CLOSE_APP:
                // 关闭app
                exitApp(BarUtils.getActivityByContext(context));
                break;
            case JUMP_APP_DETAIL:
                //跳转应用详情
                jump2UsageSetting(BarUtils.getActivityByContext(context));
                break;
            case JUMP_DEEPLINK:
                jumpDeeplink(context, jumpLinkUrl);
                break;
            case JUMP_BROWSER:
                jumpBrowser(context, jumpLinkUrl);
                break;
            default:
                McLogUtil.e(TAG, "无匹配跳转的类型");
                break;
        }
    }

    /**
     * 设置高亮链接
     */
    protected static void linkString(Context context, SpannableStringBuilder spb, String inputContent, String contentText, String url) {
        // Only the colour lookup reads the context through the weak reference, and it is skipped
        // once that context is gone.
        WeakReference<Context> weakReference = new WeakReference<>(context);

        // The span goes on the first occurrence of the display text. Example: "%1$s and %2$s" with
        // "Terms" and "Privacy" formats to "Terms and Privacy", giving spans [0,5) and [10,17).
        // Text that is not found gets no span.
        int i = inputContent.indexOf(contentText);
        if (i < 0) {
            return;
        }
        int len = contentText.length();
        //protect the context
        COUIClickableSpan privacyClickableSpan = new COUIClickableSpan(weakReference.get()) {
            @Override
            public void updateDrawState(TextPaint tp) {
                super.updateDrawState(tp);
                if (weakReference.get() == null) {
                    return;
                }
                tp.setColor(weakReference.get().getResources().getColor(R.color.cta_text_color));

                tp.setUnderlineText(false);
                tp.clearShadowLayer();
            }
        };
        // A tap opens the URL through clickJumpH5, always in a WebView, whatever the link type.
        privacyClickableSpan.setStatusBarClickListener(() -> clickJumpH5(context, url));
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the span out of the link.
        spb.setSpan(privacyClickableSpan, i, i + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * 处理动态内容
     *
     * @return 处理之后带有h5链接和key的内容
     */
    public static CharSequence outputContent(Context context, PrivacyChangeDialogBean.Link link) {
        // Falls back to the unformatted text when there is no linked text, the text is empty, or
        // no display texts remain.
        List<PrivacyChangeDialogBean.LinkedText> linkedTextList = link.getLinkedText();
        //如果没有带链接的内容，直接返回
        if (CollectionsUtils.isNullOrEmpty(linkedTextList)) {
            return link.getText();
        }
        //原始内容
        String inputContent = link.getText();
        if (TextUtils.isEmpty(inputContent)) {
            return inputContent;
        }
        String[] args = getContent(linkedTextList);
        if (args.length < 1) {
            return inputContent;
        }

        try {
            // Positional format placeholders are filled with the display texts. For example, "Read
            // %1$s" with ["Terms"] gives "Read Terms". A format error, such as more placeholders
            // than arguments, lands in the catch and the raw text is returned.
            String outputContent = String.format(inputContent, args);
            SpannableStringBuilder spb = new SpannableStringBuilder(outputContent);
            for (int i = 0; i < args.length; i++) {
                String contentText = args[i];
                PrivacyChangeDialogBean.LinkedText linkedText = null;
                // URLs are paired with display texts by index only when the list has at least as
                // many entries as args. Otherwise every span gets an empty URL.
                if (linkedTextList.size() >= args.length) {
                    linkedText = linkedTextList.get(i);
                }
                linkString(context, spb, outputContent, contentText, linkedText == null ? "" : linkedText.getUrl());
            }
            return spb;
        } catch (Exception e) {
            return inputContent;
        }

    }

    /**
     * 构建隐私政策弹框
     */
    public static AlertDialog getPrivacyDialog(Context context, PrivacyChangeDialogBean dialogBean, View.OnClickListener positiveListener, View.OnClickListener negativeListener) {
        // The checkbox view, title, message and buttons are each added only when the bean supplies
        // them.
        COUIAlertDialogBuilder dialogBuilder = new COUIAlertDialogBuilder(context);
        List<PrivacyChangeDialogBean.Link> checkList = dialogBean.getCheckBoxes();

        if (!CollectionsUtils.isNullOrEmpty(checkList)) {
            PrivacyPolicyCheckBox privacyPolicyCheckBox = new PrivacyPolicyCheckBox(context);
            privacyPolicyCheckBox.setData(checkList);
            dialogBuilder.setView(privacyPolicyCheckBox);
        }

        boolean hasMessage = false;
        if (!TextUtils.isEmpty(dialogBean.getTitle())) {
            dialogBuilder.setTitle(dialogBean.getTitle());
        }

        PrivacyChangeDialogBean.Link content = dialogBean.getContent();
        if (content != null) {
            hasMessage = true;
            if (CollectionsUtils.isNullOrEmpty(content.getLinkedText())) {
                String msg = TextUtils.isEmpty(content.getText()) ? "" : content.getText();
                dialogBuilder.setMessage(msg);
            } else {
                // Text with linked parts gets spans. hasMessage makes the message view clickable
                // after show.
                dialogBuilder.setMessage(outputContent(context, content));
            }
        }

        List<PrivacyChangeDialogBean.Buttons> buttonsList = dialogBean.getButtons();

        if (!CollectionsUtils.isNullOrEmpty(buttonsList)) {
            // The first configured button becomes the negative button and the second the positive
            // one. Entries with no text are not added.
            PrivacyChangeDialogBean.Buttons negativeButton = buttonsList.get(0);
            if (negativeButton != null && !TextUtils.isEmpty(negativeButton.getText())) {
                dialogBuilder.setNegativeButton(negativeButton.getText(), null);
            }

            if (buttonsList.size() > 1) {
                PrivacyChangeDialogBean.Buttons positiveButton = buttonsList.get(1);
                if (positiveButton != null && !TextUtils.isEmpty(positiveButton.getText())) {
                    dialogBuilder.setPositiveButton(positiveButton.getText(), null);
                }
            }
        }

        // The builder's button listeners are null. The real handlers are attached after show,
        // because the buttons exist only once the dialog is shown.
        AlertDialog dialog = dialogBuilder.setCancelable(false).show();

        dialog.setCanceledOnTouchOutside(false);
        // Putting the caller's listeners directly on the buttons replaces the dialog's own click
        // handling.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(positiveListener);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(negativeListener);
        // Returning true for BACK consumes the key, so together with setCancelable(false) only the
        // buttons can close the dialog.
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);

        if (hasMessage) {
            // LinkMovementMethod on the system message view makes the spans built by outputContent
            // respond to taps.
            TextView textView = dialog.findViewById(android.R.id.message);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }

        return dialog;
    }

    /**
     * 跳转应用使用情况界面
     */
    private static void jump2UsageSetting(Activity activity) {
        if (activity == null) {
            return;
        }
        // Request code passed along with the jump to the settings screen.
        int code = 1001;
        UcSettingsJumpCompat.jumpToSettings(activity, code);
    }
}
