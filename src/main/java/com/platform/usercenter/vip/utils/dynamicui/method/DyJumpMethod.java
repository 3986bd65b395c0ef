/*
 * Handles login jumps from dynamic UI. processLoginJump fetches the CTA provider and, when the
 * status is 2, shows the authorisation guide before going on. reqSignInAccount then requests
 * login. When asked to, it also parses the link-detail JSON into a LinkInfo and posts it on
 * LiveEventBus under LINK_INFO for a listener to open. getLinkDetail converts a JSONArray into a
 * LinkDetail list with Gson.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.util.CommonAccountHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.platform.usercenter.liveeventbus.EventKeys;
import com.alibaba.android.arouter.launcher.ARouter;

public class DyJumpMethod {

    /**
     * 获取LinkDetail详情
     */
    public static List<LinkDataAccount.LinkDetail> getLinkDetail(JSONArray jsonArray) {
        // A null array yields null, which reqSignInAccount treats as nothing to post.
        if (jsonArray == null) {
            return null;
        }
        return new Gson().fromJson(jsonArray.toString(),
            new TypeToken<List<LinkDataAccount.LinkDetail>>() {
            }.getType());

    }

    /**
     * 处理登录跳转
     */
    public static void processLoginJump(Object context, boolean linkDetail, String linkDetailStr) {
        // An object that is not a Context throws ClassCastException here. Null passes the cast but
        // fails the FragmentActivity check below, so the method returns.
        Context ctx = (Context) context;

        IPublicCtaProvider ctaProvider = (IPublicCtaProvider) ARouter.getInstance()
                .build("/cta/provider").navigation();
        // Without a provider or a FragmentActivity, no login is requested at all.
        if (ctaProvider == null || !(ctx instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity ctxFrag = (FragmentActivity) ctx;
        if (ctaProvider.getCtaStatus() == 2) {
            // 需要关闭cta综合开关的撤回授权
            ctaProvider.showCtaFullGuideView(ctxFrag.getSupportFragmentManager())
                    .observe(ctxFrag, (Observer<Integer>) integer -> {
                        // Login proceeds only when the guide reports 1.
                        if (integer == 1) {
                            reqSignInAccount(ctx, linkDetail, linkDetailStr);
                        }
                    });
        } else {
            reqSignInAccount(ctx, linkDetail, linkDetailStr);
        }
    }

    private static void reqSignInAccount(final Context context, boolean linkDetailObj,
                                         String linkDetailList) {
        // The login request is made first. The link event is posted right after reqLogin returns.
        CommonAccountHelper.reqLogin(context);
        if (linkDetailObj) {
            //带linkDetail参数
            try {
                // Expects an object holding a "linkDetail" array. If the key is missing,
                // optJSONArray gives null and nothing is posted. Malformed or null input throws
                // and is caught and logged below.
                JSONObject jsonObject = new JSONObject(linkDetailList);
                JSONArray linkDetail = jsonObject.optJSONArray("linkDetail");
                List<LinkDataAccount.LinkDetail> list = DyJumpMethod.getLinkDetail(linkDetail);
                if (list != null) {
                    LinkDataAccount account = new LinkDataAccount();
                    account.linkDetail = list;
                    LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(McBaseApp.getContext(), account);
                    // If no LinkInfo can be built from the account data, nothing is posted.
                    if (linkInfo == null) {
                        return;
                    }
                    //发送待打开的链接事件
                    LiveEventBus.get(EventKeys.LINK_INFO, LinkInfo.class).post(linkInfo);
                }
            } catch (Exception e) {
                McLogUtil.e(e);
            }
        }
    }
}
