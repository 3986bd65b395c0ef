/*
 * Shows a list of checkbox rows for a dialog, one row per PrivacyChangeDialogBean.Link. Each row
 * shows the link's text, with clickable spans when it carries linked text, a tips line, and a
 * checkbox whose state is written back into the bound Link. Because the state lives in the bean,
 * rebinding restores both the check state and the tips visibility.
 */
package com.platform.usercenter.vip.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.checkbox.COUICheckBox;
import com.oplus.member.R;
import com.platform.usercenter.mctools.datastructure.CollectionsUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;
import com.platform.usercenter.vip.ui.home.dialog.DynamicDialogHelper;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;

import java.util.List;

public class VipMainCustomDialogListAdapter
        extends RecyclerView.Adapter<VipMainCustomDialogListAdapter.TextHolder> {
    private final Context mContext;
    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private List<PrivacyChangeDialogBean.Link> mDatum;

    public VipMainCustomDialogListAdapter(Context context, List<PrivacyChangeDialogBean.Link> datum) {
        this.mContext = context;
        this.mDatum = datum;
    }

    /**
     * Swaps in the new list reference and redraws every row, with no item-level diff.
     */
    public void updateList(List<PrivacyChangeDialogBean.Link> datum) {
        this.mDatum = datum;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        // Relies on position being within mDatum, which getItemCount guarantees for a non-null
        // list.
        holder.bindData(mDatum.get(position));
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view =
                LayoutInflater.from(mContext).inflate(R.layout.cta_custom_dialog_layout, parent, false);
        return new TextHolder(mContext, view);
    }


    @Override
    public int getItemCount() {
        return mDatum == null ? 0 : mDatum.size();
    }

    static class TextHolder extends BaseVH<PrivacyChangeDialogBean.Link> {
        private static final String TAG = "TextHolder";
        private COUICheckBox mCheckBox;
        private TextView mCheckBoxText;
        /**
         * The bean currently bound, kept so the checkbox listener can write selection and tips
         * state back into it.
         */
        private PrivacyChangeDialogBean.Link contents;
        private TextView mTipsText;

        private View mCheckBoxGg;

        /**
         * The background becomes INVISIBLE rather than GONE, so it still takes up its space in the
         * layout while the tips line collapses.
         */
        public void hintTipsText() {
            mTipsText.setVisibility(View.GONE);
            mCheckBoxGg.setVisibility(View.INVISIBLE);
        }

        @Override
        protected void initView() {
            mCheckBox = itemView.findViewById(R.id.cta_custom_check_box);
            mCheckBoxText = itemView.findViewById(R.id.cta_custom_check_box_text);
            mTipsText = itemView.findViewById(R.id.cta_custom_tips_text);
            mCheckBoxGg = itemView.findViewById(R.id.cta_custom_check_box1_bg);
            // A transparent highlight stops a tapped link span from being painted with a highlight
            // colour.
            mCheckBoxText.setHighlightColor(itemView.getResources().getColor(android.R.color.transparent));
            // Checking clears the tip in both the view and the bean. Unchecking leaves the tip
            // state alone and only records the selection as false.
            mCheckBox.setOnStateChangeListener(((checkBox, state) -> {
                // 勾选或取消勾选，state 为 2 表示已勾选
                if (state == 2) {
                    hintTipsText();
                    if (contents != null) {
                        contents.setShowTips(false);
                    }
                }
                if (contents != null) {
                    contents.setSelect(state == 2);
                }

            }));

        }

        public void setCheckBoxText(CharSequence checkBoxText) {
            this.mCheckBoxText.setText(TextUtils.isEmpty(checkBoxText) ? "" : checkBoxText);
            // LinkMovementMethod is what lets the ClickableSpans built by DynamicDialogHelper
            // react to taps.
            mCheckBoxText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void showTipsText() {
            mTipsText.setVisibility(View.VISIBLE);
            mCheckBoxGg.setVisibility(View.VISIBLE);
        }


        @Override
        public void bindData(PrivacyChangeDialogBean.Link contents) {
            // Assigned before the null check, so a null item also drops the previous bean and the
            // checkbox listener stops writing into it.
            this.contents = contents;
            if (contents == null) {
                McLogUtil.w(TAG, "text item bean is null");
                return;
            }
            // Linked text means the text is a format string filled with spans. Otherwise the raw
            // text is shown as is.
            if (!CollectionsUtils.isNullOrEmpty(contents.getLinkedText())) {
                CharSequence textSpan = DynamicDialogHelper.outputContent(mCheckBox.getContext(), contents);
                setCheckBoxText(TextUtils.isEmpty(textSpan) ? "" : textSpan);
            } else {
                setCheckBoxText(contents.getText());
            }
            setTipsText(contents.getUnSelectedText());
            // contents already points at the new bean here, so any state callback from setChecked
            // updates this item.
            mCheckBox.setChecked(contents.isSelect());
            // Tips visibility comes from the bean, so a row recycled from a row that showed tips
            // does not keep showing them.
            if (contents.isShowTips()) {
                showTipsText();
            } else {
                hintTipsText();
            }
        }


        public TextHolder(Context context, View itemView) {
            super(context, itemView);
        }

        public COUICheckBox getCheckBox() {
            return mCheckBox;
        }

        public boolean getCheckBoxIsCheck() {
            return mCheckBox.isChecked();
        }

        public void setTipsText(String tipsText) {
            this.mTipsText.setText(TextUtils.isEmpty(tipsText) ? "" : tipsText);
        }


    }


}
