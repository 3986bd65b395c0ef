// Stand-in for the device maker's UI kit (no registry serves it): the kit's list, a thin RecyclerView,
// with the kit's divider decoration that rows opt into through ICOUIDividerDecorationInterface.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.garberex.appcompat.contextutil.COUIContextUtil;

/**
 * A plain RecyclerView whose divider decoration paints a hairline under each attached row whose
 * holder opts in, following the row's Y translation, with start and end insets swapped under
 * right-to-left layout.
 */
public class COUIRecyclerView extends RecyclerView {

    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Implemented by a ViewHolder whose row draws a divider under it. */
    public interface ICOUIDividerDecorationInterface {
        default boolean drawDivider() {
            return true;
        }

        default int getDividerStartInset() {
            return 0;
        }

        default int getDividerEndInset() {
            return 0;
        }
    }

    /** Draws a hairline under each row whose holder implements ICOUIDividerDecorationInterface and asks for it. */
    public static class COUIRecyclerViewItemDecoration extends ItemDecoration {

        private final Paint mPaint = new Paint();

        private final int mHeight;

        public COUIRecyclerViewItemDecoration(Context context) {
            int color = COUIContextUtil.getAttrColor(context, com.oplus.member.R.attr.couiColorDivider);
            mPaint.setColor(color != 0 ? color : 0x1F000000);
            mHeight = Math.max(1, (int) (0.33f * context.getResources().getDisplayMetrics().density));
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            boolean rtl = parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                ViewHolder holder = parent.getChildViewHolder(child);
                if (!(holder instanceof ICOUIDividerDecorationInterface)) {
                    continue;
                }
                ICOUIDividerDecorationInterface row = (ICOUIDividerDecorationInterface) holder;
                if (!row.drawDivider()) {
                    continue;
                }
                int start = row.getDividerStartInset();
                int end = row.getDividerEndInset();
                float left = child.getLeft() + (rtl ? end : start);
                float right = child.getRight() - (rtl ? start : end);
                float bottom = child.getBottom() + child.getTranslationY();
                canvas.drawRect(left, bottom - mHeight, right, bottom, mPaint);
            }
        }
    }
}
