/*
 * Runs as one node in a payment check chain. check first rejects requests that carry the EU flag
 * or come from a disallowed country: it records an error, sets the matching status on the shared
 * Resource and ends through callback.onSuccess. Otherwise it caches the order token and expand
 * info, records a successful start-pay event, launches the payment and hands control to the next
 * node. Pre-orders and non-PayParameters inputs are cached under a key with no partner order,
 * while ordinary PayParameters are keyed by partner order plus token.
 */
package com.oplus.pay.opensdk.chain.v2;

import android.content.Context;
import android.text.TextUtils;

import com.oplus.pay.opensdk.PayLauncher;
import com.oplus.pay.opensdk.chain.ChainNode;
import com.oplus.pay.opensdk.chain.NextChainNode;
import com.oplus.pay.opensdk.eum.PaySdkEnum;
import com.oplus.pay.opensdk.model.PayParameters;
import com.oplus.pay.opensdk.model.PreOrderParameters;
import com.oplus.pay.opensdk.statistic.helper.StatisticLogger;
import com.oplus.pay.opensdk.statistic.model.BizNode;
import com.oplus.pay.opensdk.statistic.model.BizResult;
import com.oplus.pay.opensdk.statistic.model.TransactionProcessStatusCodes;
import com.oplus.pay.opensdk.utils.Resource;

import tracking.CacheRecorder;
import tracking.EventReporter;
import tokencache.PayTokenStore;
import payutils.ExpandInfoHelper;
import payutils.ParamUtils;
import payutils.PreOrderConverter;

/**
 * start pay for pre order or pay
 */
public class StartPayChainNode implements ChainNode {


    /**
     * 记录支付启动事件
     * 
     * @param context 上下文
     * @param parameters 参数
     */
    private void recordStartPay(Context context, PreOrderParameters parameters) {
        // Converts the parameters with PreOrderConverter, the same conversion launchPay uses for
        // non-PayParameters input, and stores the result through CacheRecorder.
        CacheRecorder.store(context, PreOrderConverter.convert(parameters));
        EventReporter.recordSuccess(parameters.inputParameters,
                BizNode.START_PAY.getValue(), 
                TransactionProcessStatusCodes.CODE_00_000_0000.getStatusCode(),
                BizResult.SUCCESS.getValue());
    }

    /**
     * 缓存订单信息
     * 
     * @param parameters 参数
     */
    private void cacheOrderInfo(PreOrderParameters parameters) {
        String action = ParamUtils.getParam(parameters.inputParameters, "preOrderAction");
        String prePayToken = parameters.prePayToken;
        // A request counts as a pre-order only when both the preOrderAction input and prePayToken
        // are non-empty, so action "x" with an empty token is handled as a normal order.
        boolean isPreOrder = !TextUtils.isEmpty(action) && !TextUtils.isEmpty(prePayToken);
        String expandJson = ExpandInfoHelper.toJson(parameters.expandInfo);
        // Pre-orders and any parameters that are not PayParameters are cached with a null partner
        // order, so their key depends on the token alone; the early return skips the partner-order
        // path below.
        if (isPreOrder || !(parameters instanceof PayParameters)) {
            PayTokenStore.INSTANCE.saveToken(isPreOrder, null, parameters.prePayToken, expandJson);
            String tokenKey = PayTokenStore.INSTANCE.getCacheKey(null, parameters.prePayToken);
            // The key is read after saveToken and is used for both apply and saveExpand, so the
            // expand info is stored under the same key as the token.
            ExpandInfoHelper.apply(tokenKey, parameters);
            PayTokenStore.INSTANCE.saveExpand(tokenKey, 
                    ExpandInfoHelper.toMap(parameters.expandInfo));
            return;
        }
        
        // Reached only for PayParameters that are not a pre-order, so this cast cannot fail.
        PayParameters payParams = (PayParameters) parameters;
        // The pre-order flag is false because this path has already excluded pre-orders, and the
        // partner order makes the key distinct for each order.
        PayTokenStore.INSTANCE.saveToken(false, payParams.mPartnerOrder,
                payParams.prePayToken, expandJson);
        String tokenKey = PayTokenStore.INSTANCE
                .getCacheKey(payParams.mPartnerOrder, payParams.prePayToken);
        ExpandInfoHelper.apply(tokenKey, parameters);
        PayTokenStore.INSTANCE.saveExpand(tokenKey, 
                ExpandInfoHelper.toMap(parameters.expandInfo));
    }

    /**
     * 启动支付
     * 
     * @param context 上下文
     * @param parameters 参数
     */
    private void launchPay(Context context, PreOrderParameters parameters) {
        // PayParameters launch unchanged, while other parameter types are converted first.
        if (parameters instanceof PayParameters) {
            PayParameters payParams = (PayParameters) parameters;
            PayLauncher.INSTANCE.launch(context, payParams);
        } else {
            PayLauncher.INSTANCE.launch(context, PreOrderConverter.convert(parameters));
        }
    }

    @Override
    public void check(Context context,
        PreOrderParameters parameters,
        Resource resource,
        NextChainNode next, ChainNode.ChainCallback callback) {
        StatisticLogger.info("CheckStart");
        // The EU and country checks report, update status and end the chain with that status when
        // they fail.
        if (ParamUtils.hasFlag(parameters.inputParameters, "isEU")) {
            EventReporter.recordError(parameters.inputParameters,
                    BizNode.START_PAY.getValue(),
                    TransactionProcessStatusCodes.CODE_00_000_0001.getStatusCode(),
                    BizResult.ERROR.getValue(),
                    PaySdkEnum.CheckEU.getCode() + PaySdkEnum.CheckEU.getMsg(),
                    TransactionProcessStatusCodes.CODE_00_000_0001.getDesc(), "", "");
            // Ending with onSuccess and the CheckEU status finishes the chain without an error
            // callback, and it skips caching, recording, launching and next.check.
            resource.updateStatus(PaySdkEnum.CheckEU);
            callback.onSuccess(resource);
            return;
        }

        // Runs only when the EU flag is absent, so a request that has both problems reports only
        // CheckEU.
        if (!ParamUtils.isCountryAllowed(context, parameters.mCountryCode)) {
            EventReporter.recordError(parameters.inputParameters,
                    BizNode.START_PAY.getValue(),
                    TransactionProcessStatusCodes.CODE_00_000_0002.getStatusCode(),
                    BizResult.ERROR.getValue(),
                    PaySdkEnum.CheckStart.getCode() + PaySdkEnum.CheckStart.getMsg(),
                    TransactionProcessStatusCodes.CODE_00_000_0002.getDesc(), "", "");
            resource.updateStatus(PaySdkEnum.CheckStart);
            callback.onSuccess(resource);
            return;
        }

        // Caching happens first, then the start-pay record, then the launch, only after the checks pass.
        cacheOrderInfo(parameters);
        recordStartPay(context, parameters);
        launchPay(context, parameters);

        // The same next object is passed on as the following node's next argument, and the chain
        // continues only after the launch call returns.
        next.check(context, parameters, resource, next, callback);
    }
}
