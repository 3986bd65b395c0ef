package com.platform.oms.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;

import com.garberex.appcompat.panel.COUIBottomSheetDialog;
import com.garberex.responsiveui.config.ResponsiveUIConfig;
import com.garberex.responsiveui.config.UIConfig;
import com.platform.usercenter.tools.ui.DisplayUtil;


/**
 * COUI弹窗dialog每一种样式的窗口，宽度都一样的，这里在抽出来给公共使用
 */

public class DialogUtil {

    /**
     * 获取最大60%展示的宽度，并且按列数转成整数倍列数对应的px值
     */
    public static int getDialogShowWidthPxNotSmall(Context context, ResponsiveUIConfig responsiveConfig) {
        int desardWidth = 0;
        int widthDp = DisplayUtil.getScreenWidthDp(context);
        if (UIConfig.WindowType.MEDIUM.equals(responsiveConfig.getScreenType())) {//8列
            // Because the -8 and +8 cancel, the result is itemWidth*6-8 dp with truncating
            // division. For example, widthDp 600 gives maxWidth 552, itemWidth 560/8=70, and a
            // final width of 412dp.
            int maxWidth = widthDp - 48;//去除侧边距
            int itemWidth = (maxWidth + 8) / 8;
            desardWidth = itemWidth - 8;
            desardWidth = desardWidth + 8;//算上一个边距的宽度
            desardWidth = desardWidth * 6;//60%宽度
            desardWidth = desardWidth - 8;//减去边距
        } else {//12列
            int maxWidth = widthDp - 80;//去除侧边距
            // For example, widthDp 1000 gives maxWidth 920, itemWidth 932/12=77, and
            // 77*6-12=450dp.
            int itemWidth = (maxWidth + 12) / 12;
            desardWidth = itemWidth - 12;
            desardWidth = desardWidth + 12;//算上一个边距的宽度
            desardWidth = desardWidth * 6;//60%宽度
            desardWidth = desardWidth - 12;//减去边距
        }
        // The result is converted from dp to px only at the end.
        return DisplayUtil.dpToPx(context, desardWidth);
    }

    /**
     * 页面默认最大显示的宽度，小屏铺满
     */
    public static int getPageShowWidthPx(Context context, ResponsiveUIConfig responsiveConfig) {
        int desardWidth = 0;
        int widthDp = DisplayUtil.getScreenWidthDp(context);
        if (UIConfig.WindowType.SMALL.equals(responsiveConfig.getScreenType())) {
            // Returns the MATCH_PARENT constant rather than a pixel width, so callers must pass it
            // straight to layout params.
            return ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (UIConfig.WindowType.MEDIUM.equals(responsiveConfig.getScreenType())) {//8列
            int maxWidth = widthDp - 48;//去除侧边距
            int itemWidth = (maxWidth + 8) / 8;
            desardWidth = itemWidth - 8;
            desardWidth = desardWidth + 8;//算上一个边距的宽度
            desardWidth = desardWidth * 6;//60%宽度
            desardWidth = desardWidth - 8;//减去边距
        } else {//12列
            int maxWidth = widthDp - 80;//去除侧边距
            int itemWidth = (maxWidth + 12) / 12;
            desardWidth = itemWidth - 12;
            desardWidth = desardWidth + 12;//算上一个边距的宽度
            // The page spans 8 of the 12 columns instead of 6. For example, itemWidth 77 gives
            // 77*8-12=604dp.
            desardWidth = desardWidth * 8;
            desardWidth = desardWidth - 12;//减去边距
        }
        return DisplayUtil.dpToPx(context, desardWidth);
    }

    public static void setBottomWidth(Context context, COUIBottomSheetDialog dialog, ResponsiveUIConfig responsiveConfig) {
        // On small screens the panel keeps its default width.
        if (UIConfig.WindowType.SMALL.equals(responsiveConfig.getScreenType())) {
            return;
        }
        dialog.setPanelWidth(getDialogShowWidthPxNotSmall(context, responsiveConfig));
    }

    public static void setCenterDialogSize(@Nullable Context context, @Nullable Dialog dialog, ResponsiveUIConfig responsiveConfig) {
        if (context == null || dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        int pageHeightDp = DisplayUtil.getScreenHeightDp(context);
        // The height is the screen height minus 128dp, capped at 800dp. For example, a 700dp
        // screen gives 572dp, and a 1000dp screen gives 872dp, which is capped to 800dp.
        int dialogHeightDp = pageHeightDp - 128;
        if (dialogHeightDp > 800) {//最高800dp
            dialogHeightDp = 800;
        }

        if (UIConfig.WindowType.SMALL.equals(responsiveConfig.getScreenType())) {
            // On small screens the width is fixed at 320dp regardless of screen width.
            window.setLayout(DisplayUtil.dpToPx(context, 320), DisplayUtil.dpToPx(context, dialogHeightDp));
        } else {//大于标准界面，设置60%宽度
            window.setLayout(getDialogShowWidthPxNotSmall(context, responsiveConfig), DisplayUtil.dpToPx(context, dialogHeightDp));
        }
    }
}
