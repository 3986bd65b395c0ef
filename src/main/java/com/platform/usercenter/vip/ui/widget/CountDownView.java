/*
 * Shows a countdown as hour, minute and second cells separated by two colon cells, all built in
 * code inside a horizontal LinearLayout. startCountDown builds a CountDownTimer that ticks every
 * second. Each tick converts the remaining milliseconds on a worker thread and posts the texts
 * back to the UI thread. When day text is enabled and at least 24 hours remain, the colons and the
 * minute and second cells are hidden and the hour cell shows a day text instead. stopCountDown,
 * the timer's end and the host activity's ON_DESTROY all cancel the timer, and the builder-style
 * setters restyle the cells and return the view for chaining.
 */
package com.platform.usercenter.vip.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.oplus.member.R;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.vip.utils.TimeUtil;

import com.garberex.appcompat.contextutil.COUIContextUtil;

/**
 * describe : 倒计时
 */
@Keep
public class CountDownView extends LinearLayout implements LifecycleObserver {

    /**
     * Default text size for every cell; setTextSize(float) reads it as scaled pixels.
     */
    private static final int DEFAULT_SIZE = 10;
    private static final int UPDATE_UI_CODE = 101;

    private static final int TIME_VALUE = 99;
    private static final String DEFAULT_VALUE = "00";
    private static final String COLON_TEXT = ":";

    /**
     * 天数的最大值，大于等于此值，会以maxText替代
     */
    private int maxDays;

    /**
     * 中间文本1的id
     */
    private int midTextId;

    /**
     * 中间文本1
     */
    private String midText;

    /**
     * 中间文本2的id
     */
    private int maxTextId;

    /**
     * 中间文本2
     */
    private String maxText;

    /**
     * 是否显示中间文本
     */
    private boolean isShowText;

    /**
     * init reads this field for resources and theme colours, so it must be assigned before init is
     * called in the constructor.
     */
    private final Context context;

    /**
     * 回调
     */
    private CountDownEndListener countDownEndListener;

    /**
     * The five cells are created once in init, in display order hour, colon, minute, colon,
     * second; every setter relies on init having run.
     */
    private TextView hourTv;
    private TextView hourColonTv;
    private TextView minuteTv;
    private TextView minuteColonTv;
    private TextView secondTv;


    /**
     * Non-null only while a countdown is running; startCountDown ignores new calls while it is set
     * and stopCountDown clears it.
     */
    private CountDownTimer mTimer;

    /**
     * Holds the starting duration in milliseconds passed to buildTimer, not the remaining time;
     * ticks do not update it, and stopCountDown sets it to -1.
     */
    private long mTime;

    /**
     * True from a successful start until stopCountDown; setTimerStatus can overwrite it without
     * touching the timer.
     */
    private boolean mTimerStatus;

    /**
     * Stays 0 in this class, so the margins and horizontal paddings applied in init are all zero.
     */
    private int colonPadding = 0;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // All child cells exist once the constructor returns, so the chained setters can be called
        // right after creating the view.
        init();
    }


    /**
     * 设置 冒号 的背景
     */
    public CountDownView setColonTvBackgroundRes(int resId) {
        hourColonTv.setBackgroundResource(resId);
        minuteColonTv.setBackgroundResource(resId);
        return this;
    }

    public CountDownView setColonTvSize(float textSize) {
        hourColonTv.setTextSize(textSize);
        minuteColonTv.setTextSize(textSize);
        return this;
    }

    public CountDownView setColonTvStyle(int style) {
        // TextView.setTextAppearance(int) exists only from API level 23.
        hourColonTv.setTextAppearance(style);
        minuteColonTv.setTextAppearance(style);
        return this;
    }

    /**
     * 注意 冒号单位是像素
     *
     * @param width  宽
     * @param height 高
     */
    public CountDownView setColonTvWH(int width, int height) {
        // One LayoutParams object is shared by both colon cells; the values are not checked, so
        // LayoutParams constants such as WRAP_CONTENT can be passed here.
        LayoutParams layoutParams = new LayoutParams(width, height);
        hourColonTv.setLayoutParams(layoutParams);
        minuteColonTv.setLayoutParams(layoutParams);
        return this;
    }


    public CountDownView setTimeTvBackgroundRes(int resId) {
        hourTv.setBackgroundResource(resId);
        minuteTv.setBackgroundResource(resId);
        secondTv.setBackgroundResource(resId);
        return this;
    }

    public CountDownView setTimeTvSize(float textSize) {
        hourTv.setTextSize(textSize);
        minuteTv.setTextSize(textSize);
        secondTv.setTextSize(textSize);
        return this;
    }

    public CountDownView setTimeTvStyle(int style) {
        hourTv.setTextAppearance(style);
        minuteTv.setTextAppearance(style);
        secondTv.setTextAppearance(style);
        return this;
    }

    /**
     * 注意 单位是像素
     *
     * @param width  宽
     * @param height 高
     */
    public CountDownView setTimeTvWH(int width, int height) {
        // A non-positive width or height skips the whole update, so the cells keep their current
        // params and WRAP_CONTENT cannot be set through this method.
        if (width > 0 && height > 0) {
            LayoutParams layoutParams = new LayoutParams(width, height);
            hourTv.setLayoutParams(layoutParams);
            minuteTv.setLayoutParams(layoutParams);
            secondTv.setLayoutParams(layoutParams);
        }
        return this;
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This single params object is shared by all five cells.
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(colonPadding, 0, colonPadding, 0);

        // The same rounded drawable instance backs all three digit cells, so changing it in place
        // changes all three; setTimeTvBackgroundRes gives each cell its own background instead.
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(context.getResources().getDimension(R.dimen.usercenter_ui_size_space_xxs));
        background.setColor(COUIContextUtil.getAttrColor(context, R.attr.couiColorError));

        hourTv = new TextView(context);
        hourTv.setTextColor(Color.WHITE);
        hourTv.setBackground(background);
        hourTv.setTextSize(DEFAULT_SIZE);
        hourTv.setGravity(Gravity.CENTER);
        hourTv.setPadding(colonPadding, 0, colonPadding, 0);
        hourTv.setText(DEFAULT_VALUE);
        hourTv.setLayoutParams(params);
        addView(hourTv);

        hourColonTv = new TextView(context);
        // Colon text takes the same theme error colour that fills the digit backgrounds.
        hourColonTv.setTextColor(COUIContextUtil.getAttrColor(context, R.attr.couiColorError));
        hourColonTv.setTextSize(DEFAULT_SIZE);
        hourColonTv.setText(COLON_TEXT);
        hourColonTv.setGravity(Gravity.CENTER);
        hourColonTv.setLayoutParams(params);
        addView(hourColonTv);

        minuteTv = new TextView(context);
        minuteTv.setTextColor(Color.WHITE);
        minuteTv.setBackground(background);
        minuteTv.setTextSize(DEFAULT_SIZE);
        minuteTv.setGravity(Gravity.CENTER);
        minuteTv.setPadding(colonPadding, 0, colonPadding, 0);
        minuteTv.setText(DEFAULT_VALUE);
        minuteTv.setLayoutParams(params);
        addView(minuteTv);

        minuteColonTv = new TextView(context);
        minuteColonTv.setTextColor(COUIContextUtil.getAttrColor(context, R.attr.couiColorError));
        minuteColonTv.setTextSize(DEFAULT_SIZE);
        minuteColonTv.setText(COLON_TEXT);
        minuteColonTv.setGravity(Gravity.CENTER);
        minuteColonTv.setLayoutParams(params);
        addView(minuteColonTv);

        secondTv = new TextView(context);
        secondTv.setTextColor(Color.WHITE);
        secondTv.setBackground(background);
        secondTv.setTextSize(DEFAULT_SIZE);
        secondTv.setGravity(Gravity.CENTER);
        secondTv.setPadding(colonPadding, 0, colonPadding, 0);
        secondTv.setText(DEFAULT_VALUE);
        secondTv.setLayoutParams(params);
        addView(secondTv);
    }


    private void buildTimer(Long time) {
        McLogUtil.i("CountDownView----buildTimer");
        mTime = time;
        // CountDownTimer delivers onTick and onFinish through a Handler on the creating thread, so
        // startCountDown must be called from a thread with a Looper, normally the UI thread.
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Only the string conversion runs on the worker thread; the view updates are
                // posted back through hourTv because views may be touched only on the UI thread.
                BackgroundExecutor.runOnWorkThread(() -> {
                    // Indexes 0, 1 and 2 of the result are read as the hour, minute and second
                    // texts, and index 0 must parse as a long below.
                    final String[] secToTimes = TimeUtil.secToTimes(millisUntilFinished);
                    hourTv.post(() -> {
                        if (!isShowText()) {
                            setAllTime(secToTimes);
                        } else {
                            long hour = Long.parseLong(secToTimes[0]);
                            // Example: with 30 hours left, hour is 30, so the minute and second
                            // cells are hidden and showTextCountDown turns 30 hours into 1 day.
                            // With 23 hours left, the full hh:mm:ss display stays.
                            if (hour < 24) {
                                setAllTime(secToTimes);
                            } else {
                                hideColon();
                                hideSecond();
                                showTextCountDown(hour);
                            }
                        }

                    });
                });

            }

            @Override
            public void onFinish() {
                // The listener is told first and the timer is dropped after it, so once onFinish
                // returns, getTime gives -1 and isTimerStatus gives false.
                if (countDownEndListener != null) {
                    McLogUtil.i("CountDownView----onFinish");
                    countDownEndListener.onCountDownEnd();
                }
                stopCountDown();
            }
        }.start();
    }


    /**
     * 获取小时的text
     *
     * @param days 天数
     * @return 小时的string
     */
    private String getHourText(int days) {
        // A non-zero resource id wins over the plain string. Example: with maxDays 3, 2 days gives
        // the mid text formatted with "2", while 3 or more days gives the max text. With maxDays
        // left at 0, every day count takes the max branch.
        String text = "";
        if (days >= maxDays) {
            if (maxTextId != 0) {
                text = context.getString(maxTextId);
            } else {
                text = maxText;
            }
        } else {
            if (midTextId != 0) {
                // The mid resource is used as a format string with the day count as its single
                // argument; the plain midText is shown as it is, without the count.
                text = context.getString(midTextId, String.valueOf(days));
            } else {
                text = midText;
            }
        }
        return text;
    }


    /**
     * 是否显示中间的text
     *
     * @return 是否显示中间的text
     */
    private boolean isShowText() {
        // Day text is used only if enabled and both a max text and a mid text are available, each
        // as a non-zero resource id or a non-empty string; otherwise the view always shows
        // hh:mm:ss.
        return isShowText && (maxTextId != 0 || !TextUtils.isEmpty(maxText)) && (midTextId != 0 || !TextUtils.isEmpty(midText));
    }

    /**
     * 都显示
     *
     * @param secToTimes 时间集合
     */
    private void setAllTime(String[] secToTimes) {
        // Making all cells visible again restores the full layout after a stretch of day text,
        // once the remaining time drops below 24 hours.
        showColon();
        showSecond();
        hourTv.setText(secToTimes[0]);
        minuteTv.setText(secToTimes[1]);
        secondTv.setText(secToTimes[2]);
    }

    /**
     * 显示text
     *
     * @param hour 小时
     */
    private void showTextCountDown(long hour) {
        // Integer division drops the remainder hours: 47 hours gives 1 day, 48 gives 2.
        int days = (int) (hour / 24);
        hourTv.setText(getHourText(days));
    }

    /**
     * 显示 冒号
     */
    private void showColon() {
        hourColonTv.setVisibility(VISIBLE);
        minuteColonTv.setVisibility(VISIBLE);
    }

    /**
     * 显示秒和分
     */
    private void showSecond() {
        minuteTv.setVisibility(VISIBLE);
        secondTv.setVisibility(VISIBLE);
    }

    /**
     * 隐藏 冒号
     */
    private void hideColon() {
        hourColonTv.setVisibility(GONE);
        minuteColonTv.setVisibility(GONE);
    }

    /**
     * 隐藏秒和分
     */
    private void hideSecond() {
        minuteTv.setVisibility(GONE);
        secondTv.setVisibility(GONE);
    }

    /**
     * Returns the starting duration set by buildTimer or setTime, or -1 after a stop; it is not
     * the remaining time.
     */
    public long getTime() {
        return mTime;
    }


    public boolean isTimerStatus() {
        return mTimerStatus;
    }

    /**
     * Runs when the activity registered in startCountDown is destroyed, cancelling the timer so it
     * no longer updates this view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stopCountDown();
    }


    /**
     * The int is a colour resource id resolved through the given context's resources, not a raw
     * colour value; a null context leaves the colours unchanged.
     */
    public CountDownView setColonTvTextColorHex(Context context, int color) {
        if (context == null) {
            return this;
        }
        hourColonTv.setTextColor(context.getResources().getColor(color));
        minuteColonTv.setTextColor(context.getResources().getColor(color));
        return this;
    }

    public CountDownView setTimeTvTextColorHex(Context context, int color) {
        if (context == null) {
            return this;
        }
        hourTv.setTextColor(context.getResources().getColor(color));
        minuteTv.setTextColor(context.getResources().getColor(color));
        secondTv.setTextColor(context.getResources().getColor(color));
        return this;
    }

    public CountDownView setColonTvTextColorHex(String colorHex) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException for a string it cannot parse.
        int color = Color.parseColor(colorHex);
        hourColonTv.setTextColor(color);
        minuteColonTv.setTextColor(color);
        return this;
    }

    public CountDownView setTimeTvTextColorHex(String colorHex) {
        int color = Color.parseColor(colorHex);
        hourTv.setTextColor(color);
        minuteTv.setTextColor(color);
        secondTv.setTextColor(color);
        return this;
    }

    public void setCountDownEndListener(CountDownEndListener countDownEndListener) {
        this.countDownEndListener = countDownEndListener;
    }

    /**
     * Read on each tick while day text is shown, in the comparison days >= maxDays.
     */
    public void setMaxDays(int maxDays) {
        this.maxDays = maxDays;
    }

    public void setMaxText(String maxText) {
        this.maxText = maxText;
    }

    public void setMaxTextId(@IdRes int maxTextId) {
        this.maxTextId = maxTextId;
    }

    public void setMidText(String midText) {
        this.midText = midText;
    }

    public void setMidTextId(@IdRes int midTextId) {
        this.midTextId = midTextId;
    }

    public void setShowText(boolean showText) {
        isShowText = showText;
    }

    /**
     * Only stores the value reported by getTime; it does not start or change a running timer.
     */
    public void setTime(long time) {
        this.mTime = time;
    }

    public void setTimerStatus(boolean timerStatus) {
        this.mTimerStatus = timerStatus;
    }

    public CountDownView startCountDown(long time) {
        McLogUtil.i("CountDownView----startCountDown" + time);
        // A zero time is ignored entirely. While a timer exists the call does nothing, so a new
        // duration needs stopCountDown first.
        if (time != 0) {
            // The view is registered on the host lifecycle only when no timer exists, and this
            // happens even for a negative time, which builds no timer. The context must be an
            // AppCompatActivity, or the cast throws ClassCastException.
            if (mTimer == null) {
                if (time > 0) {
                    buildTimer(time);
                    mTimerStatus = true;
                }
                ((AppCompatActivity) getContext()).getLifecycle().addObserver(this);
            }
        }
        return this;
    }


    public CountDownView stopCountDown() {
        // Without a running timer this returns with nothing changed, so calling it twice or before
        // any start has no effect.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            mTimerStatus = false;
            mTime = -1;
        }
        return this;
    }

    /**
     * Called once when the timer runs to its end; cancelling through stopCountDown or ON_DESTROY
     * does not call it.
     */
    public interface CountDownEndListener {
        /**
         * 结束
         */
        void onCountDownEnd();
    }

}
