/*
 * Shows a red-envelope countdown banner whose text is rebuilt every second. startCountDown creates
 * a one-second CountDownTimer. On each tick the remaining time becomes four strings, which go to
 * handleTextHint. handleTextHint formats and colors them on a worker thread and then posts the
 * result back to the TextView. The view observes the host activity's lifecycle, so ON_DESTROY
 * cancels the timer; stopCountDown also hides the text.
 */
package com.platform.usercenter.vip.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
 * Description:会员权益红包倒计时
 **/
@Keep
public class CountDownBannerView extends RelativeLayout implements LifecycleObserver {

    private Context mContext;
    private RelativeLayout rlCountDown;
    private TextView tvCountDown;
    /**
     * The running timer, or null when none runs. While it is non-null, further startCountDown
     * calls return without effect until stopCountDown clears it.
     */
    private CountDownTimer mTimer;

    public CountDownBannerView(Context context) {
        this(context, null);
    }

    public CountDownBannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountDownBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void buildTimer(long min) {

        McLogUtil.i("CountDownView----buildTimer");
    }


    private void init() {
        McLogUtil.i("CountDownView----init");
        LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_vip_home_banner_countdown, this);
        rlCountDown = findViewById(R.id.rlCountDown);
        tvCountDown = findViewById(R.id.ucvip_portal_vip_home_banner_countdown);
    }

    /**
     * Returns whatever text the last posted update set.
     */
    public String getText() {
        McLogUtil.e("getText::" + tvCountDown.getText().toString());
        return tvCountDown.getText().toString();
    }

    /**
     * Needs at least four entries, since indices 0 to 3 are put into the format string; each entry
     * is then colored orange.
     */
    public void handleTextHint(String[] times) {
        BackgroundExecutor.runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                McLogUtil.e("times=" + times[0] + times[1] + times[2] + times[3]);
                String string = mContext.getString(R.string.ucvip_portal_vip_home_red_envelope, times[0], times[1], times[2], times[3]);
                final SpannableString spannableString = new SpannableString(string);
                int start=0;
                int count = 0;
                // Each search starts past the previous match, so equal values hit successive
                // occurrences. For example, with entries "05" and "05", the second search begins
                // two characters after the first match and colors the later one.
                for (int i = 0; i < times.length; i++) {
                    start = string.indexOf(times[i],start+count);
                    count = times[i].length();
                    spannableString.setSpan(new ForegroundColorSpan(COUIContextUtil.getAttrColor(mContext, R.attr.couiColorOrange)), start, start + count, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                // The spans are built off the main thread; only the setText call is posted to the
                // view's thread.
                tvCountDown.post(new Runnable() {
                    @Override
                    public void run() {
                        tvCountDown.setMovementMethod(LinkMovementMethod.getInstance());
                        tvCountDown.setText(spannableString);
                    }
                });
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        stopCountDown();
    }

    /**
     * Returns unchanged for zero or negative time, or when a timer already runs. Requires the
     * context to be an AppCompatActivity, whose lifecycle it observes after starting. Returns this
     * so calls can be chained.
     */
    public CountDownBannerView startCountDown(long restMillis, CountDownBannerCallback callback) {
        McLogUtil.i("CountDownView----startCountDown" + restMillis);
        if (restMillis <= 0 || mTimer != null) {
            return this;
        }
        tvCountDown.setVisibility(VISIBLE);
        // 初始化定时器
        mTimer = new CountDownTimer(restMillis, 1000) {
            public void onTick(long millisUntilFinished) {
                // Runs about every 1000 ms and recomputes the strings from the remaining
                // milliseconds.
                final String[] times = TimeUtil.secToDate(millisUntilFinished);
                McLogUtil.i("CountDownView----onTick" + times[0]);
                handleTextHint(times);
            }

            @Override
            public void onFinish() {
                // With a null callback the end of the countdown has no effect.
                if (callback != null) {
                    McLogUtil.i("CountDownView----onFinish");
                    callback.onCountDownEnd();
                }
            }
        }.start();

        ((AppCompatActivity) getContext()).getLifecycle().addObserver(this);
        return this;
    }

    /**
     * Cancels and clears any running timer and then always hides the text, so a later
     * startCountDown can start again.
     */
    public CountDownBannerView stopCountDown() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        tvCountDown.setVisibility(GONE);

        return this;
    }


    /**
     * Implemented by callers that need to react when the countdown reaches zero.
     */
    @Keep
    public interface CountDownBannerCallback {
        /**
         * 倒计时结束后的回调
         */
        void onCountDownEnd();
    }

}
