package refresh;

import android.view.View;

import ui.refresh.OnStateChangedListener;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

/**
 * 刷新组件扩展接口
 * <p>
 * 实现此接口可获得刷新状态通知
 */
public interface RefreshHeader extends OnStateChangedListener {

    /**
     * 获取视图
     */
    View getView();

    /**
     * 获取Spinner样式
     */
    SpinnerStyle getSpinnerStyle();

    /**
     * Reports whether this header takes horizontal drags, which are delivered through
     * onHorizontalDrag.
     */
    boolean isSupportHorizontalDrag();

    /**
     * 拖动时回调
     *
     * @param percent      拖动的百分比
     * @param offset       拖动的高度
     * @param headerHeight Header 的标准高度
     * @param maxDragHeight 最大拖动高度
     */
    void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    /**
     * Called on release with the same standard and maximum heights that onMoving receives.
     */
    void onReleased(RefreshLayout refreshLayout, int headerHeight, int maxDragHeight);

    /**
     * Animator 启动时
     *
     * @param layout       RefreshLayout
     * @param headerHeight Header 的标准高度
     * @param maxDragHeight 最大拖动高度
     */
    void onStartAnimator(RefreshLayout layout, int headerHeight, int maxDragHeight);

    /**
     * 完成时
     *
     * @param layout  RefreshLayout
     * @param success 数据是否成功刷新或加载
     * @return 完成动画所需要花费时间
     */
    int onFinish(RefreshLayout layout, boolean success);

    /**
     * 水平拖动
     *
     * @param percentX X 轴拖动百分比
     * @param offsetX  X 轴拖动距离
     * @param offsetMax X 轴拖动最大值
     */
    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /**
     * 初始化
     *
     * @param kernel        RefreshKernel
     * @param headerHeight  Header 的标准高度
     * @param maxDragHeight 最大拖动高度
     */
    void onInitialized(RefreshKernel kernel, int headerHeight, int maxDragHeight);

    /**
     * 主题色
     */
    void setPrimaryColors(int... primaryColors);

}
