/*
 * Concrete push-ack service that, when the user reads a push, reports the read with the message's
 * global id and then opens a page chosen by the message's rule string. doAfterUserReadMsg splits
 * the rule at '@' into a type and a target. It falls back to type 1 with target 1001, the main
 * entry, when the rule is empty or malformed. switchByRule then dispatches by type to
 * dealByStartPage, the VIP provider, a store deep link or a config intent. Pages started through
 * rules 1, 2, 3 and 5 carry the FROM_PUSH extra.
 */
package com.platform.usercenter.vip.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.torlevex.usercenter.api.provider.IVipProvider;
import com.platform.usercenter.mctools.datastructure.PrototypeUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.router.wrapper.IntentWrapper;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.VipPushMsgTrace;
import com.platform.usercenter.vip.net.entity.push.MessageEntity;

import java.net.URISyntaxException;
import java.net.URLEncoder;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 完成信息交互ack服务
 *
 */
public class UCPushMsgACKService extends UCBasePushMsgACKService {


    private static final String TAG = "UCPushMsgACKService";

    /**
     * 启动页面
     *
     * @param context      上下文对象
     * @param messageEntity 消息对象
     * @param startPageRule 目标页面id
     */
    private void dealByStartPage(final Context context, final MessageEntity messageEntity,
                                 int startPageRule) {
        // Only targets 1001 and 1002 start anything; any other page id from a logged-in user is
        // dropped.
        Intent intent = new Intent();
        // A logged-out user is sent to the main entry whatever the rule named; for example, 1@1002
        // becomes 1001 when no account is stored.
        if (CommonAccountHelper.syncGetAccountEntity(context) == null) {
            startPageRule = RULE_START_MAIN_ACTIVITY;
        }
        // 跳首页
        if (startPageRule == RULE_START_MAIN_ACTIVITY) {
            // Pinning the intent to this package with ACTION_MAIN resolves to the app's own main
            // entry. NEW_TASK is needed because the start comes from the service, not from an
            // activity.
            intent.setPackage(getPackageName());
            intent.setAction(Intent.ACTION_MAIN);
            intent.putExtra("com.usercenter.action.activity.FROM_PUSH", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } else if (startPageRule == RULE_START_AFTERSALES) {
            // 售后服务
            intent.setPackage(getPackageName());
            intent.setAction(Intent.ACTION_MAIN);
            intent.putExtra("com.usercenter.action.activity.FROM_PUSH", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        }
    }

    /**
     * 不同规则的处理策略
     *
     * @param context        上下文对象
     * @param linkRuleArr    规则内容，长度为2，第一个为规则类型，第二个为规则描述
     * @param messageEntity  消息对象
     * @param startActionIntent intent对象
     */
    private void switchByRule(Context context, String[] linkRuleArr,
                              final MessageEntity messageEntity, Intent startActionIntent) {
        // 规则类型字符串
        String ruleTypeStr = linkRuleArr[0];
        // 规则描述字符串
        String ruleFieldStr = linkRuleArr[1];
        // Both parts are parsed as ints, but rule types 2, 3 and 5 use the raw second part (a URL
        // or an intent URI) instead of ruleField.
        int ruleType = PrototypeUtil.getInt(ruleTypeStr);
        int ruleField = PrototypeUtil.getInt(ruleFieldStr);
        // 根据不同的规则类型，处理
        switch (ruleType) {
            //1.跳转到应用内指定页面；可以是一级页面，也可以是二级页面
            case RULE_1_START_ACTIVITY:
                // 目标的一级页面，或二级页面的目标页面
                dealByStartPage(context, messageEntity, ruleField);
                break;
            //2.打开VIP的H5页；
            case RULE_2_OPEN_URL:
                // The VIP provider is looked up by its ARouter path each time; if the route yields
                // null, the push opens nothing.
                IVipProvider vipProvider = (IVipProvider) ARouter.getInstance()
                        .build("/vip/provider")
                        .navigation();
                if (vipProvider != null) {
                    // Extras from the intent that started this service are forwarded to the VIP
                    // fragment with FROM_PUSH added; an intent with no extras gets a fresh bundle.
                    Bundle bundle = startActionIntent.getExtras();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putBoolean("com.usercenter.action.activity.FROM_PUSH", true);
                    vipProvider.startUcVipFragment(this, linkRuleArr[1], bundle);
                }
                break;
            //3. 打开对应的UC具体页面
            case RULE_3_UC_ACTIVITIES:
                IVipProvider vipProvider3 = (IVipProvider) ARouter.getInstance()
                        .build("/vip/provider")
                        .navigation();
                if (vipProvider3 != null) {
                    Bundle bundle = startActionIntent.getExtras();
                    if (bundle == null) {
                        bundle = new Bundle();
                    }
                    bundle.putBoolean("com.usercenter.action.activity.FROM_PUSH", true);
                    vipProvider3.startUcVipFragment(this, linkRuleArr[1], bundle);
                }
                break;
            //4. 打开积分集市页面
            case RULE_4_OPEN_CREDITSMARKET:
                // Target 1004 or an empty second part means the store home, so no query is added.
                // For example, 4@1004 opens the bare deep link, while any other non-empty target
                // is URL-encoded as UTF-8 into ?url=.
                String url=ruleField != RULE_START_CREDITS_MARKET_MAIN && !TextUtils.isEmpty(linkRuleArr[1]) ? linkRuleArr[1] : null;
                try {
                    LinkInfo linkInfo=new LinkInfo();
                    linkInfo.linkType="NATIVE";
                    linkInfo.linkUrl="uc://platform.usercenter.com/heytap_store/deeplink"+(url != null ? "?url="+URLEncoder.encode(url,"UTF-8") : "");
                    linkInfo.open(this);
                }catch (Exception e){
                    McLogUtil.e(e);
                }
                break;
            //5. 打开对应的UC具体页面 config规则跳转
            case RULE_5_OPEN_CONFIG_PAGE:
                if (!TextUtils.isEmpty(linkRuleArr[1])){
                    Intent intent = new Intent();
                    try {
                        // A parse failure keeps the empty intent created above, and the catch
                        // turns it into this app's main entry.
                        intent = IntentWrapper.parseUri(linkRuleArr[1], 1);
                    } catch (URISyntaxException e) {
                        intent.setPackage(getPackageName());
                        intent.setAction(Intent.ACTION_MAIN);
                    }
                    // These steps confine the intent to this app. The selector is cleared, a
                    // component from another package is dropped, the package is pinned and all URI
                    // grant flags are removed, so the intent resolves only within this package and
                    // carries no URI grant.
                    intent.setSelector(null);
                    ComponentName component = intent.getComponent();
                    if (component != null && !getPackageName().equals(component.getPackageName())) {
                        intent.setComponent(null);
                    }
                    intent.setPackage(getPackageName());
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                    intent.putExtra("com.usercenter.action.activity.FROM_PUSH", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void doAfterUserReadMsg(final Context context, final MessageEntity messageEntity,
                                      Intent startActionIntent) {
        if (messageEntity == null) {
            return;
        }
        // 上报用户阅读推送
        trace.TraceReporter.report(VipPushMsgTrace.userReadMsg(
                messageEntity.getGlobalId()
        ));
        // 获取到规则后，有以下几类处理：
        String ruleStr = messageEntity.getRule();
        if (TextUtils.isEmpty(ruleStr)) {
            switchByRule(context, new String[]{"1", "1001"}, messageEntity, startActionIntent);
            return;
        }
        //规则分为两位，长度为2，两位之间以@符号隔开；前面一位是跳转规则，后面一位是跳转目标描述；
        String[] linkRuleArr = ruleStr.split("@");
        if (linkRuleArr == null || linkRuleArr.length != 2) {
            switchByRule(context, new String[]{"1", "1001"}, messageEntity, startActionIntent);
        } else {
            switchByRule(context, linkRuleArr, messageEntity, startActionIntent);
        }
    }
}
