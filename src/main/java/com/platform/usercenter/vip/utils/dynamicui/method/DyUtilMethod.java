/*
 * Static helpers that script-driven UI code calls to style views, lay out RecyclerView spacing,
 * format values and run shared countdown timers. The timer path is the stateful part. startTimer
 * keeps one Timer per parent-view hash in a static map and ties it to the activity's lifecycle.
 * addTimerLuaFunction registers up to two or four callbacks on that timer. On each tick the Timer
 * calls one callback, cycling through them by index. Most other methods wrap screen-grid, resource
 * or account helpers and return empty strings or zero instead of failing on absent input.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.support.util.PressAnimHelper;
import com.platform.usercenter.support.util.ScreenAdapterUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.ui.home.itemdecoration.CustomItemDecoration;
import com.platform.usercenter.vip.ui.home.itemdecoration.SpacesItemDecoration;
import com.platform.usercenter.vip.ui.widget.CountDownView;
import com.platform.usercenter.vip.ui.widget.RedDotView;
import com.platform.usercenter.vip.utils.ColorDateUtils;
import com.platform.usercenter.vip.utils.UcDelayCountDownTimer;
import com.platform.usercenter.vip.utils.satistics.RedDotStatisticUtil;

import java.text.ParseException;
import java.util.WeakHashMap;

import com.alibaba.android.arouter.launcher.ARouter;

public class DyUtilMethod {

    private static final String TAG = "DyUtilMethod";

    //数据结构 key:hashCode  value: timer
    private static WeakHashMap<String, Timer> weakHashMapTimer;
	
    //lua层调用Timer时的回调接口
    public interface TimerCallBack {
        void timerCallBack();
    }

    /**
     * 设置按压动画
     *
     * @param view
     */
    public void setAnimation(Object view) {
        // Anything that is not a View is ignored, so callers can pass untyped script objects.
        if (!(view instanceof View)) {
            return;
        }
        PressAnimHelper.setAnimation((View) view);
    }


    /**
     * 设置看门人节点 注意  只支持RedDotView
     *
     * @param view   redDotView   本身
     * @param nodeId 节点id
     * @param cxt    生命周期
     */
    public static void bindNode(Object view, String nodeId, Context cxt) {
        // A null or empty node id returns at once, so no exposure statistic is recorded for it.
        if (StringUtil.isEmptyOrNull(nodeId)) {
            return;
        }
        if (view instanceof RedDotView) {
            // The RedDotView binding runs on the UI thread. cxt must be a LifecycleOwner or the
            // cast throws there. The exposure statistic reads the node id after bindNode has set
            // it.
            BackgroundExecutor.runOnUiThread(() -> {
                RedDotView redDotView = ((RedDotView) view);
                redDotView.bindNode(nodeId, (LifecycleOwner) cxt);
                redDotView.setClickable(false);
                RedDotStatisticUtil.redDotStatistics("red_point_exposure", "view", redDotView.getNodeId(), String.valueOf(redDotView.getText()));
            });
        }
    }

    public String getString(Context cxt, String resName, String format) {
        if (null == cxt || StringUtil.isEmptyOrNull(resName)) {
            return "";
        }
        // getStringId returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException. The resource text is formatted with format as its single
        // argument.
        return String.format(cxt.getString(getStringId(cxt, resName)), format);
    }

    public int getStringId(Context cxt, String resName) {
        return cxt.getResources().getIdentifier(resName, "string", cxt.getPackageName());
    }


    private static int getColorId(Context context, String resName) {
        return context.getResources().getIdentifier(resName, "color", context.getPackageName());
    }

    /**
     * 根据首个item宽度动态计算并添加item间隔
     *
     * @param view
     */
    public static void addDynamicItemDecoration(RecyclerView view, int leftRightItemDecoration, int count, boolean edge) {
        // Posted so that it runs after layout, when the view and its first child have real widths;
        // an empty list returns without adding spacing.
        view.post(() -> {
            RecyclerView.LayoutManager manager = view.getLayoutManager();
            if (null == manager) {
                return;
            }
            View firstChild = manager.getChildAt(0);
            if (null == firstChild) {
                return;
            }
            int leftRightMargin = 0;
            if (leftRightItemDecoration > 0) {
                leftRightMargin = McDisplayUtil.dip2px(McBaseApp.getContext(), leftRightItemDecoration);
            }
            int viewWidth = view.getWidth();
            int itemWidth = firstChild.getWidth();
            // count must be at least 2, because count 1 divides by zero. Example: width 1000 px,
            // margin 40 px, items of 200 px, count 4 gives (1000 - 40 - 800) / 3 = 53 px. One
            // pixel is taken off, and the result is converted to dp because addItemDecoration
            // converts it back to px.
            int spacesLR = (viewWidth - leftRightMargin - itemWidth * count) / (count - 1);
            DyUtilMethod.addItemDecoration(view, McDisplayUtil.px2dip(McBaseApp.getContext(), spacesLR - 1), 0, edge, false, 0);
        });
    }

    /**
     * 根据首个item宽度动态计算间隔, 以居中方式添加item间隔
     *
     * @param view  RecyclerView
     * @param count item数量
     */
    public static void addDynamicItemDecorationAndCenter(Object view, int count) {
        if (view instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.post(() -> {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (null == manager) {
                    return;
                }
                View firstChild = manager.getChildAt(0);
                if (null == firstChild) {
                    return;
                }
                //每个item两侧各占一半间隔
                int halfSpace = (recyclerView.getWidth() - firstChild.getWidth() * count) / (count - 1) / 2;
                //先移除之前的旧decorate
                int itemDecorationCount = recyclerView.getItemDecorationCount();
                if (itemDecorationCount > 0) {
                    // Removing from the last index down keeps the remaining indices valid.
                    // Clearing first stops repeated calls from stacking offsets.
                    for (int i = itemDecorationCount - 1; i >= 0; i--) {
                        recyclerView.removeItemDecorationAt(i);
                    }
                }
                recyclerView.addItemDecoration(new CustomItemDecoration(halfSpace + 1));
            });
        }
    }

    /**
     * 添加定时器回调
     * 回调数量达到上限(8格时为4个, 否则为2个)后不再添加
     *
     * @param context
     * @param parentViewHash
     * @param index
     * @param callBack
     */
    public static void addTimerLuaFunction(Context context, String parentViewHash, int index, TimerCallBack callBack) {
        // Only adds to a Timer that already exists in the map. With no timer for parentViewHash
        // the callback is dropped, which is why startTimer stores the timer before calling here.
        if (weakHashMapTimer == null) {
            weakHashMapTimer = new WeakHashMap<>();
        }
        Timer timer = weakHashMapTimer.get(parentViewHash);
        if (timer != null) {
            int mapSize;
            boolean allow;
            if (DyUtilMethod.isGridLeast8(context)) {
                mapSize = 4;
            } else {
                mapSize = 2;
            }
            // Once the cap is reached, even a callback for an index already registered is not
            // stored.
            allow = timer.getFunMapSize() >= mapSize;
            if (!allow) {
                //添加回调
                timer.addTimerLuaFunction(index, callBack);
            }
        }
    }

    /**
     * Synchronized so that two callers with the same hash cannot both create a timer. context must
     * be an AppCompatActivity, or the cast below throws ClassCastException after the timer is
     * already in the map.
     */
    public static synchronized void startTimer(Context context, String parentViewHash, int index, long interval, long end, TimerCallBack callBack) {
        if (weakHashMapTimer == null) {
            weakHashMapTimer = new WeakHashMap<>();
        }
        Timer timer = weakHashMapTimer.get(parentViewHash);
        if (timer == null) {
            McLogUtil.i(TAG, "create timer   parentHash:   " + parentViewHash + "   index:  " + index + "    size:  " + weakHashMapTimer.size());
            // Integer.MAX_VALUE is passed as the total duration, so in practice the timer runs
            // until the lifecycle cancels it.
            timer = new Timer(Integer.MAX_VALUE, interval, end);
            weakHashMapTimer.put(parentViewHash, timer);
            Timer finalTimer = timer;
            addTimerLuaFunction(context, parentViewHash, index, callBack);
            //跟随页面生命周期暂停/恢复定时器, 销毁时清理
            AppCompatActivity activity = (AppCompatActivity) context;
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onResume(@NonNull LifecycleOwner owner) {
                    // Guards against starting twice, since start is also called right after the
                    // observer is added.
                    if (finalTimer.isRunning()) {
                        return;
                    }
                    finalTimer.start();
                }

                @Override
                public void onPause(@NonNull LifecycleOwner owner) {
                    if (finalTimer.isRunning()) {
                        finalTimer.cancel();
                    }
                }

                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    // Android pauses an activity before destroying it, so the timer was already
                    // cancelled by onPause. Here only the callbacks and the map entry are dropped.
                    activity.getLifecycle().removeObserver(this);
                    finalTimer.clearLuaFunction();
                    getTimerMap().remove(parentViewHash);
                }
            });
            // A new timer has just been created here, so this normally starts it at once rather
            // than waiting for the next onResume.
            if (!timer.isRunning()) {
                timer.start();
            }
        } else {
            addTimerLuaFunction(context, parentViewHash, index, callBack);
        }
    }


    /**
     * 解析日期 格式化
     */
    public static long dateFormat(String date, String format) {
        try {
            // An unparseable date yields 0 rather than an exception, so callers must treat 0 as
            // "no time".
            return ColorDateUtils.getTime(date, format);
        } catch (ParseException e) {
            return 0;
        }
    }



    /**
     * 自定义 Distance
     *
     * @param rv
     * @param left          item 之间
     * @param top           行高
     * @param edgeScreen    是否与边界进行边距
     * @param firstDecorate 是否存在第一个decorate
     * @param firthValue    第一个decorate宽度
     */
    public static void addItemDecoration(RecyclerView rv, int left, int top, boolean edgeScreen, boolean firstDecorate, int firthValue) {
        //先移除之前的旧decorate
        int itemDecorationCount = rv.getItemDecorationCount();
        if (itemDecorationCount > 0) {
            for (int i = itemDecorationCount - 1; i >= 0; i--) {
                rv.removeItemDecorationAt(i);
            }
        }
        // left and top arrive in dp and are converted to px here. Like the other decoration
        // helpers, this method first removes every existing decoration.
        left = McDisplayUtil.dp2px(McBaseApp.getContext(), left);
        top = McDisplayUtil.dp2px(McBaseApp.getContext(), top);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(left, top, edgeScreen);
        // The first-item width is passed through unconverted, unlike left and top.
        if (firstDecorate) {
            spacesItemDecoration.setFirstDecoration(true);
            spacesItemDecoration.setFirthWidth(firthValue);
        }
        rv.addItemDecoration(spacesItemDecoration);

    }

    /**
     * 返回当前屏幕是否为平板尺寸 8个格子,4个格子
     * @return
     */
    public static boolean isGridLeast8(Context context) {
        // The answer decides the callback cap in addTimerLuaFunction: 4 when true, 2 otherwise.
        return ScreenAdapterUtil.isGridLeast8(context);
    }


    /**
     * 获取边距  名字叫GridSpace
     * @return
     */
    public static int getGridSpace() {
        // The gap depends on the column count for the current screen, read from the application
        // context.
        return ScreenAdapterUtil.getGridSpace(ScreenAdapterUtil.getGridColumns(McBaseApp.getContext()));
    }

    /**
     * 获取默认 gridWidth
     */
    public static int getGridWidth() {
        return ScreenAdapterUtil.getGridWidth();
    }

    /**
     * 获取屏幕边距差值
     * @param cxt
     * @return  px
     */
    public int getScreenEdgeDistance(Context cxt) {
        return ScreenAdapterUtil.getScreenEdgeDistanceByDp(cxt, false);
    }

    /**
     * 获取 normalRecyclerView 真实的SpaceFrame宽度
     * @return px
     */
    public static int getNormalContentWidth() {
        int spaceFrame = getNormalContentWidthInner();
        // Converts the dp result of getNormalContentWidthInner to px.
        spaceFrame = McDisplayUtil.dp2px(McBaseApp.getContext(), spaceFrame);

        return spaceFrame;
    }

    /**
     * 获取内部内容的宽度, 单位是dp
     * @return 单位dp
     */
    public static int getNormalContentWidthInner() {
        //(getGridWidth * 4) + (getGridSpace * 3)
        int spaceFrame = getGridWidth() * 4 + getGridSpace() * 3;
        // Four columns with three gaps between them. Example: grid width 60 and gap 12 give 60 * 4
        // + 12 * 3 = 276 dp.
        return spaceFrame;
    }

    /**
     * 将TextView设置为删除线
     *
     * @param view
     */
    public static void setFlags(Object view) {
        if (!(view instanceof TextView)) {
            return;
        }
        ((TextView) view).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }


    /**
     * @param view          this
     * @param bgColor       时间TextView背景色
     * @param textColor     CountDownView文本颜色
     * @param textSize      字体大小
     */
    public static void setCountDownTextView(Context context, CountDownView view, String bgColor, String textColor, int textSize) {

        //时间 TextView 背景色
        if (!TextUtils.isEmpty(bgColor)) {
            // An empty colour name resets the background to resource 0. An empty text colour or a
            // zero size below leaves the current value unchanged instead.
            view.setTimeTvBackgroundRes(getColorId(context, bgColor));
        } else {
            view.setTimeTvBackgroundRes(0);
        }

        //时间xx文本颜色
        if (!TextUtils.isEmpty(textColor)) {
            view.setTimeTvTextColorHex(context, getColorId(context, textColor));
        }
        //文本字体大小
        if (textSize != 0) {
            view.setTimeTvSize(textSize);
        }
    }

    /**
     * Lua回调对象实体
     */
    private static class Timer extends UcDelayCountDownTimer {

        /**
         * Holds the index of the callback that last ran. It starts at 0 so that the first tick
         * calls index 1.
         */
        private int mCurcallbackIndex = 0;

        private final WeakHashMap<Integer, TimerCallBack> funMaps = new WeakHashMap<>();

        public Timer(long millisInFuture, long countDownInterval, long stopTimeInFuture) {
            // The superclass takes the interval first, so this constructor reorders its first two
            // arguments.
            super(countDownInterval, millisInFuture, stopTimeInFuture);
        }

        public void addTimerLuaFunction(int index, TimerCallBack callBack) {
            // Putting a callback under an index already in use replaces the old one without
            // growing the map.
            funMaps.put(index, callBack);
            McLogUtil.i(TAG, "funMaps.size:" + funMaps.size());
        }

        public void clearLuaFunction() {
            funMaps.clear();
        }

        //管理的方法数量
        public int getFunMapSize() {
            return funMaps.size();
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {
            //先叠加一次, 首次回调的下标为1
            mCurcallbackIndex += 1;
            //如果叠加到超出集合元素数量 代表已经执行完毕恢复为1个
            if (mCurcallbackIndex == funMaps.size() + 1) {
                mCurcallbackIndex = 1;
            }
            //取出lua回调
            TimerCallBack callBack = funMaps.get(mCurcallbackIndex);
            if (callBack != null) {
                callBack.timerCallBack();
            }
        }
    }

    /**
     * Package-private access to the shared map, used by the lifecycle observer to remove a timer's
     * entry.
     */
    static WeakHashMap getTimerMap() {
        return weakHashMapTimer;
    }

    /**
     * 获取对象hash作为唯一标识, 对象为空时返回空字符串
     *
     * @param obj
     * @return
     */
    public static String getObjectHash(Object obj) {
        // Different objects can share a hash code, and callers that pass different objects with
        // the same hash then share one Timer.
        return obj != null ? String.valueOf(obj.hashCode()) : "";
    }

    /**
     * @param view           倒计时
     * @param colonBgColor   时间分割符背景色
     * @param colonTextColor 时间分割符颜色
     * @param colonTextSize  时间分割符大小
     */
    public static void setCountDownColonTextView(Context context, CountDownView view, String colonBgColor, String colonTextColor, int colonTextSize) {

        //时间分隔符 TextView 背景色
        if (!TextUtils.isEmpty(colonBgColor)) {
            // Unlike setCountDownTextView, an empty colon background name leaves the current
            // background unchanged rather than resetting it.
            view.setColonTvBackgroundRes(getColorId(context, colonBgColor));
        }
        //时间分割符颜色
        if (!TextUtils.isEmpty(colonTextColor)) {
            view.setColonTvTextColorHex(context, getColorId(context, colonTextColor));
        }
        //时间分割符文本大小
        if (colonTextSize != 0) {
            view.setColonTvSize(colonTextSize);
        }
    }

    /***
     * 记录花灯红点的点击时间
     * @param ctx
     * @param lanternId
     */
    public static void clickLanternRedDot(Context ctx, String lanternId) {
        // Each lantern id gets its own preference key, made from the fixed prefix plus the id,
        // which holds the click time in milliseconds.
        BsSpHelper.setSpValue(ctx, "key_lantern_red_dot_time" + lanternId, System.currentTimeMillis());
    }

    //获取账号名
    public static String getAccountName() {
        // The account SDK is set up before the query, so the call also works early in startup. A
        // null or empty user name becomes "".
        CommonAccountHelper.initAccountSdk(McBaseApp.getContext());
        String userName = AccountAgent.getAccountResult(McBaseApp.getContext(), "").getOldUserName();
        if (!TextUtils.isEmpty(userName)) {
            return userName;

        }
        return "";
    }

    public static String getAppName(Object attr) {

        // attr is only type-checked: it is not passed to the provider, and any non-Context value
        // yields "".
        if (!(attr instanceof Context)) {
            return "";

        }
        ICommonExtProvider commonExtProvider = (ICommonExtProvider) ARouter.getInstance().build("/CommonBusiness/CommonExtProvider")
                .navigation();
        String appName = "";
        // If the router finds no provider, the name stays "", the same result as when the provider
        // returns an empty name.
        if (commonExtProvider != null) {
            appName = commonExtProvider.getAppName();
        }
        if (!TextUtils.isEmpty(appName)) {
            return appName;
        }
        return "";
    }


    /**
     * 结束倒计时
     *
     * @param view CountDownView
     */
    public static void stopCountdown(Object view) {

        // Objects that are not a CountDownView are ignored, so script callers need no type check.
        if (view instanceof CountDownView) {
            ((CountDownView) view).stopCountDown();
        }
    }
}
