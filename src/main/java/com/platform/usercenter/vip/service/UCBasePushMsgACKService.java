/*
 * Base intent service that reacts to push-message actions. Each intent carries a user operation
 * code and a parcelable MessageEntity, and only a read action is passed on to the subclass through
 * doAfterUserReadMsg. The constants define the extra keys, the operation codes and the rule
 * numbers that subclasses use for routing. Rule types 1 to 5 are the part of a message rule before
 * the separator, and the 1001-series values are target page ids used with rule type 1. Exceptions
 * raised while handling an intent are logged and not rethrown.
 */
package com.platform.usercenter.vip.service;

import android.content.Context;
import android.content.Intent;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.support.color.preference.UCForegroundIntentService;
import com.platform.usercenter.vip.net.entity.push.MessageEntity;
import com.platform.usercenter.vip.utils.VIPConstant;

/**
 * 完成信息交互ack服务
 *
 */
public abstract class UCBasePushMsgACKService extends UCForegroundIntentService {

    private static final String TAG = "UCBasePushMsgACKService";

    /**
     * 推送消息对象
     */
    public static final String EXTRA_PUSH_MESSAGE_ENTITY = "extra_push_message_entity";

    public static final String PUSH_VIP_URL = "push_vip_url";

    /**
     * 用户操作类型
     */
    public static final String EXTRA_PUSH_USER_OP_TYPE = "extra_push_user_op_type";

    /**
     * 用户删除推送
     */
    public static final int OP_TYPE_USER_DELETE_MSG = 11;

    /**
     * 用户查看了推送
     */
    public static final int OP_TYPE_USER_READ_MSG = 12;


    /**
     * 规则：1 跳转到应用内指定页面，参数为目标页面ID
     */
    protected static final int RULE_1_START_ACTIVITY = 1;

    /**
     * 规则：2 打开VIP的H5页，参数为url地址
     */
    protected static final int RULE_2_OPEN_URL = 2;

    /**
     * 规则：3 打开对应的UC具体页面
     */
    protected static final int RULE_3_UC_ACTIVITIES = 3;

    /**
     * 规则：4 打开积分集市页面
     */
    protected static final int RULE_4_OPEN_CREDITSMARKET = 4;

    /**
     * 规则：5 打开对应的UC具体页面
     */
    protected static final int RULE_5_OPEN_CONFIG_PAGE = 5;


    /**
     * 打开主页
     */
    protected static final int RULE_START_MAIN_ACTIVITY = 1001;

    /**
     * 打开售后服务
     */
    protected static final int RULE_START_AFTERSALES = 1002;

    /**
     * 打开商店
     */
    protected static final int RULE_START_STROE_ACTIVITY = 1003;

    /**
     * 打开积分集市首页
     */
    protected static final int RULE_START_CREDITS_MARKET_MAIN = 1004;

    /**
     * 推送服务的动作
     */
    public static final String PUSH_SERVICE_MANIFEST_ACTION = VIPConstant.getServiceActionPush();

    public UCBasePushMsgACKService() {
        super("UCBasePushMsgACKService");
    }

    /**
     * 处理ACK交互后的回调
     *
     * @param context 上下文对象
     * @param message 消息对象
     * @param intent  启动服务的intent
     */
    protected abstract void doAfterUserReadMsg(final Context context,
                                               final MessageEntity message, Intent intent);

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate so the base service is set up before the inherited auto-stop
        // helper is applied to this instance.
        autoStopAfterMinutes(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            // 用户操作类型
            int userOpType = intent.getIntExtra(EXTRA_PUSH_USER_OP_TYPE, -1);
            // 推送消息对象
            MessageEntity messageEntity = intent.getParcelableExtra(EXTRA_PUSH_MESSAGE_ENTITY);
            if (messageEntity != null && -1 != userOpType) {
                McLogUtil.e("", "OP_TYPE_USER = " + userOpType);
                // 阅读消息
                if (userOpType == OP_TYPE_USER_READ_MSG) {
                    doAfterUserReadMsg(this, messageEntity, intent);
                }
            }
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }
}
