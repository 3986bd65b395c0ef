/*
 * Shifts the layout's content as the device is tilted, turning gyroscope rotation rates into small
 * pixel offsets. Each sensor event becomes an angle, then a distance clamped to a limit that
 * depends on the scale. The distance is handed to a Scroller, which computeScroll plays back frame
 * by frame. The scroller's final position is the shared target that each new offset is added to
 * and checked against. Listeners are registered at construction, on window attach and on resume,
 * and unregistered on pause and detach.
 */
package com.example.sfxplayer.sensor

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import android.widget.Scroller
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.platform.usercenter.oplus.member.R

class SensorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), SensorEventListener, LifecycleEventObserver {
    /**
     * Stays null if the service cast fails, in which case every register and unregister call is
     * skipped through the safe calls.
     */
    private var sensorManager: SensorManager? = null

    //用于平滑滚动动画
    private lateinit var scroller: Scroller

    //陀螺仪、加速度传感器
    private var gyroscope: Sensor? = null
    private var accelerometer: Sensor? = null

    //滚动方向：-1 or 1
    private var scrollDirection: Int = 1

    //使用陀螺仪还是加速度
    private val useGyroscope = true

    //布局缩放比例
    private var scaleSize: Float = 1f

    /**
     * 边界处理：最大的偏移距离
     */
    private fun clampScrollX(dx: Float): Float {
        // Trims dx so the scroll target stays within ±getMaxXOffset(). With a limit of 40 and a
        // target of 30, dx 20 becomes 10.
        val scrollX = scroller.finalX
        if (scrollX + dx > getMaxXOffset()) {
            return getMaxXOffset() - scrollX
        }
        if (scrollX + dx < -getMaxXOffset()) {
            return -getMaxXOffset() - scrollX
        }
        return dx
    }

    /**
     * Mirrors clampScrollX on the vertical axis. It measures against scroller.finalY, the end
     * point of the running or last animation, so offsets queued before an animation finishes still
     * count toward the limit.
     */
    private fun clampScrollY(dy: Float): Float {
        val scrollY = scroller.finalY
        if (scrollY + dy > getMaxYOffset()) {
            return getMaxYOffset() - scrollY
        }
        if (scrollY + dy < -getMaxYOffset()) {
            return -getMaxYOffset() - scrollY
        }
        return dy
    }

    //未放大时最大滑动距离为40个px，放大时为多出部分的一半
    private fun getMaxXOffset(): Float {
        // When scaled up, the content overflows by (scaleSize - 1) times the size, split between
        // both sides; for example, scale 1.2 and width 1000 gives a limit of 0.2 * 1000 / 2 = 100
        // px.
        if (scaleSize <= 1.0f) {
            return 40f
        }
        return (scaleSize - 1) * width / 2
    }

    private fun getMaxYOffset(): Float {
        if (scaleSize <= 1.0f) {
            return 40f
        }
        return (scaleSize - 1) * height / 2
    }

    /**
     * initSensors must run first because it creates the scroller, and clampScroll and
     * smoothScrollBy need the scroller once events arrive.
     */
    init {
        initSensors(context)
        readAttributes(attrs)
    }

    private fun initSensors(context: Context) {
        scroller = Scroller(context)
        //获取传感器服务
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        //获取陀螺仪传感器
        gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        //获取加速度传感器
        accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        registerListeners()

        // Only a FragmentActivity host is observed automatically; for other hosts,
        // observeLifecycle has to be called from outside.
        if (context is FragmentActivity) {
            //监听Activity生命周期
            observeLifecycle(context as LifecycleOwner)
        }
    }


    /**
     * Attributes are read by raw index: index 1 is the direction (default 1) and index 0 is the
     * scale (default 1f).
     */
    private fun readAttributes(attrs: AttributeSet?) {
        //自定义属性读取
        val taScrollLayout = context.obtainStyledAttributes(attrs, R.styleable.SensorLayout)
        //滑动方向
        setScrollDirection(taScrollLayout.getInt(1, 1))
        //缩放的大小
        setScaleSize(taScrollLayout.getFloat(0, 1f))
        // The TypedArray must be recycled after its values are read.
        taScrollLayout.recycle()
    }

    private fun registerListeners() {
        if (useGyroscope) {
            //注册陀螺仪传感器
            sensorManager?.registerListener(
                this,
                gyroscope,
                SensorManager.SENSOR_DELAY_GAME//适合游戏的频率
            )
        } else {
            sensorManager?.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    /**
     * 监听activity生命周期。其设计模式[观察者模式]
     *
     * @param source [LifecycleOwner]
     * @param event [Lifecycle.Event]
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only resume and pause are acted on; all other lifecycle events are ignored.
        if (event == Lifecycle.Event.ON_RESUME) {
            registerListeners()
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            unregisterListeners()
        }
    }

    /**
     * 注册生命周期监听
     * @param lifecycleOwner LifecycleOwner 可以为空
     */
    fun observeLifecycle(lifecycleOwner: LifecycleOwner?) {
        // A null owner or null lifecycle does nothing.
        lifecycleOwner?.lifecycle?.addObserver(this@SensorLayout)
    }

    override fun computeScroll() {
        // computeScrollOffset returns true while the animation is still running. postInvalidate
        // schedules another frame, which calls this method again until the scroll ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, scroller.currY)
            postInvalidate()
        }
    }

    /**
     * 修改内部的[scaleSize]同时动态修改 [scaleX] [scaleY]
     * @param scaleSize Float
     */
    fun setScaleSize(scaleSize: Float) {
        // The view scales about its pivot, which is the centre by default; that is why the
        // overflow is split evenly for the offset limits.
        this.scaleSize = scaleSize
        setScaleX(this.scaleSize)
        setScaleY(this.scaleSize)
    }

    /**
     * 设置滚动方向
     * @param direction 如果是1的话，手机往左出现右边界，手机往右出现左边界
     *                  如果是-1的话，手机往左出现左边界，手机往右出现右边界
     */
    fun setScrollDirection(direction: Int) {
        // Any value other than 1 or -1 is ignored and the previous direction is kept.
        if (direction == 1 || direction == -1) {
            this.scrollDirection = direction
        }
    }

    private fun unregisterListeners() {
        sensorManager?.unregisterListener(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerListeners()
    }

    override fun onDetachedFromWindow() {
        // Listeners are removed before the base class finishes detaching.
        unregisterListeners()
        super.onDetachedFromWindow()
    }

    /**
     * 平滑滑动
     * @param dx Float
     * @param dy Float
     */
    fun smoothScrollBy(dx: Float, dy: Float) {
        Log.d(
            "SensorLayout",
            "smoothScrollBy:dx=${dx},dy = ${dy},scroller.finalX = ${scroller.finalX},scroller.finalY = ${scroller.finalY}"
        )
        // The scroll starts from the final target, not the current position, so offsets chain onto
        // each other. toInt truncates toward zero, so 1.9 becomes 1 and 0.9 becomes 0.
        scroller.startScroll(
            scroller.finalX,
            scroller.finalY,
            dx.toInt(),
            dy.toInt(),
            200
        );
        // The redraw leads to computeScroll, which drives the 200 ms animation.
        invalidate()
    }

    override fun onSensorChanged(event: SensorEvent?) {
        if (event != null) {
            // Events from any other sensor type are ignored.
            if (event.sensor?.type == Sensor.TYPE_GYROSCOPE) {
                //values[1]，决定水平偏移
                val angularSpeedX: Float = event.values[1]
                //values[0]，决定垂直偏移
                val angularSpeedY: Float = event.values[0]
                //z轴角速度（垂直于手机屏幕）
                val angularSpeedZ: Float = event.values[2]

                // A fixed period is used instead of the event timestamps; it matches the roughly
                // 20 ms rate of SENSOR_DELAY_GAME.
                val timestamp = 0.02f; //采样周期，约0.02s
                //陀螺仪返回的角速度单位是弧度/秒，换算成角度
                val dTheta_x = Math.toDegrees((angularSpeedX * timestamp).toDouble()).toFloat()
                // For example, 0.5 rad/s times 0.02 s is 0.01 rad, which is about 0.573°.
                val dTheta_y = Math.toDegrees((angularSpeedY * timestamp).toDouble()).toFloat()
                val dTheta_z = Math.toDegrees((angularSpeedZ * timestamp).toDouble()).toFloat()
                //fix angle to [-20,20]
                val x: Float = Math.min(Math.max(-20f, dTheta_x), 20f)
                val y: Float = Math.min(Math.max(-20f, dTheta_y), 20f)

                //计算偏移距离
                var dx = x / 20f * 40
                // The ±20° range maps linearly onto ±40 px, so 0.573° gives about 1.146 px and one
                // event never moves more than 40 px.
                var dy = y / 20f * 40
                //按滚动方向取正负
                dx *= scrollDirection
                dy *= scrollDirection
                Log.d("SensorLayout", "初步算出来的移动距离dx=$dx,dy=$dy")
                // Angles under 0.1° are treated as noise and produce no horizontal move.
                if (Math.abs(x) < 0.1) {
                    dx = 0f
                } else {
                    //往Right或者Left边界走时做边界处理
                    dx = clampScrollX(dx)
                }
                if (Math.abs(y) < 0.1) {
                    dy = 0f
                } else {
                    //往Bottom或者Top边界走时做边界处理
                    dy = clampScrollY(dy)
                }

                //只激活x偏移
                if (Math.abs(x) > Math.abs(y) + Math.abs(dTheta_z)) {
                    // When one axis outweighs the other axis plus the z rotation, only that axis
                    // moves; for example, x = 2, y = 0.5 and z = 1 keeps dx only. If neither axis
                    // dominates, both are kept.
                    dy = 0f
                }
                //只激活y偏移
                else if (Math.abs(y) > Math.abs(x) + Math.abs(dTheta_z)) {
                    dx = 0f
                }
                Log.d(
                    "SensorLayout",
                    "边界值处理之后确定移动的距离：scrollX=$dx,scrollY=$dy"
                )
                // No animation is started when both clamped distances are zero.
                if (dx != 0f || dy != 0f) {
                    //采用平滑滑动方式
                    smoothScrollBy(dx, dy)
                }
            }
        }
    }

    /**
     * Accuracy changes are only logged.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
        Log.d("SensorLayout", "onAccuracyChanged:" + sensor)
    }

}
