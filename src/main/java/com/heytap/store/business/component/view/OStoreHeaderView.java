/*
 * Inflates the header layout into this ConstraintLayout and returns it from getViewBinding.
 * updateHeaderInfo fills the title and the "more" text from the floor's header data, and hides
 * either one when it has no text. The colour setters that take strings store the string and fall
 * back to the view's current colour when it cannot be parsed. A click on "more" reaches
 * mClickAction only while one is set, so the action can be set after construction.
 */
package com.heytap.store.business.component.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.heytap.store.business.component.databinding.PfHeytapBusinessWidgetOstoreHeaderViewBinding;
import com.heytap.store.business.component.entity.OStoreHeaderInfo;
import com.heytap.store.business.component.utils.ColorParseUtilKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The header row of a component floor: its title on the left and the "more" link on the right. A
 * click on "more" hands type 1 to the click action.
 */
public class OStoreHeaderView extends ConstraintLayout implements IOStoreView<PfHeytapBusinessWidgetOstoreHeaderViewBinding> {
    /** The action type a click on "more" reports. */
    public static final int ACTION_MORE = 1;

    private final PfHeytapBusinessWidgetOstoreHeaderViewBinding binding;
    @Nullable
    private Function1<Integer, Unit> mClickAction;
    /**
     * The last strings passed to the string setters; the int setters and setLightColor do not
     * update them, so they can differ from the colour shown.
     */
    private String titleColor = "";
    private String moreColor = "";

    public OStoreHeaderView(@NonNull Context context) {
        this(context, null);
    }

    public OStoreHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OStoreHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as the parent adds the layout's views directly to it.
        binding = PfHeytapBusinessWidgetOstoreHeaderViewBinding.inflate(LayoutInflater.from(context), this);
        // The action is read at click time, so an action set later still takes effect; with none
        // set, a click does nothing.
        binding.tvMoreTitle2.setOnClickListener(v -> {
            if (mClickAction != null) {
                mClickAction.invoke(ACTION_MORE);
            }
        });
    }

    @NonNull
    @Override
    public PfHeytapBusinessWidgetOstoreHeaderViewBinding getViewBinding() {
        return binding;
    }

    /** Title (when it has one), its colour, and the "more" text (when shown). */
    public void updateHeaderInfo(@Nullable OStoreHeaderInfo headerInfo) {
        // A null header leaves the previous title, colour and "more" text in place.
        if (headerInfo == null) {
            return;
        }
        binding.idLeftTitle.setText(headerInfo.getTitle());
        binding.idLeftTitle.setVisibility(TextUtils.isEmpty(headerInfo.getTitle()) ? View.GONE : View.VISIBLE);
        // Only a non-empty colour is applied, so a header without one keeps the colour set
        // earlier, for example by setLightColor.
        if (!TextUtils.isEmpty(headerInfo.getColorTitle())) {
            setTitleColor(headerInfo.getColorTitle());
        }
        // Both conditions are needed: showMore true with an empty moreText keeps "more" hidden.
        boolean showMore = headerInfo.getShowMore() && !TextUtils.isEmpty(headerInfo.getMoreText());
        binding.tvMoreTitle2.setText(headerInfo.getMoreText());
        binding.tvMoreTitle2.setVisibility(showMore ? View.VISIBLE : View.GONE);
    }

    @Nullable
    public Function1<Integer, Unit> getMClickAction() {
        return mClickAction;
    }

    public void setMClickAction(@Nullable Function1<Integer, Unit> clickAction) {
        mClickAction = clickAction;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /** An empty or invalid colour keeps the title's current colour. */
    public void setTitleColor(@Nullable String color) {
        titleColor = color == null ? "" : color;
        binding.idLeftTitle.setTextColor(ColorParseUtilKt.parseColorSafely(color, binding.idLeftTitle.getCurrentTextColor()));
    }

    public void setTitleColor(int color) {
        binding.idLeftTitle.setTextColor(color);
    }

    public String getMoreColor() {
        return moreColor;
    }

    /** An empty or invalid colour keeps the "more" text's current colour. */
    public void setMoreColor(@Nullable String color) {
        moreColor = color == null ? "" : color;
        binding.tvMoreTitle2.setTextColor(ColorParseUtilKt.parseColorSafely(color, binding.tvMoreTitle2.getCurrentTextColor()));
    }

    public void setMoreColor(int color) {
        binding.tvMoreTitle2.setTextColor(color);
    }

    /** The colours for a light background: dark title and "more" text. */
    public void setLightColor() {
        // Black with alpha D9 (217/255, about 85%) for the title and 8C (140/255, about 55%) for
        // "more", so the title is the darker of the two.
        setTitleColor(Color.parseColor("#D9000000"));
        setMoreColor(Color.parseColor("#8C000000"));
    }

    /** The default margins: 16dp before the title, 12dp after "more". */
    public void resetHeaderMargin() {
        // Converts dp to px with the screen density and truncates; at density 2.75, 16dp gives
        // 44px and 12dp gives 33px.
        float density = getResources().getDisplayMetrics().density;
        resetHeaderMargin((int) (16 * density), (int) (12 * density));
    }

    public void resetHeaderMargin(int titleMarginStart, int moreMarginEnd) {
        ViewGroup.LayoutParams titleParams = binding.idLeftTitle.getLayoutParams();
        // The margin is set only when the layout params support margins; otherwise that side keeps
        // its layout.
        if (titleParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) titleParams).setMarginStart(titleMarginStart);
            binding.idLeftTitle.setLayoutParams(titleParams);
        }
        ViewGroup.LayoutParams moreParams = binding.tvMoreTitle2.getLayoutParams();
        if (moreParams instanceof MarginLayoutParams) {
            ((MarginLayoutParams) moreParams).setMarginEnd(moreMarginEnd);
            binding.tvMoreTitle2.setLayoutParams(moreParams);
        }
    }
}
