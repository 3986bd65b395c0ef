/*
 * Supplies list rows that describe sign-in reward rules. Each row shows a day-range text, a
 * formatted credit amount, and a connector line before and after it so the rows chain together
 * visually. The list given to the constructor is kept as is and read on every call. getView
 * inflates or reuses a row and caches its views in a ViewHolder through the view tag. It then
 * passes the row's rule, its position and the total count to bindHolder, which uses them to hide
 * the outer connector on the first and last rows.
 */
package com.platform.usercenter.credits.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oplus.member.R;
import com.platform.usercenter.credits.data.response.GetDailySignInfoData;
import com.platform.usercenter.mctools.datastructure.CollectionsUtils;

import java.util.List;

/**
 * 签到指引适配器
 */
public class CreditsSignGuideAdapter extends BaseAdapter {
    private static final String TAG = "CreditsSignGuideAdapter";

    /**
     * Kept as given and may be null; getCount and getItem treat a null list and an empty list
     * alike as having no rows.
     */
    private List<GetDailySignInfoData.RuleEntity> mList;

    public CreditsSignGuideAdapter(Context context, List<GetDailySignInfoData.RuleEntity> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return CollectionsUtils.isNullOrEmpty(mList) ? 0 : mList.size();
    }

    @Override
    public GetDailySignInfoData.RuleEntity getItem(int position) {
        // Returns null for a null or empty list; otherwise it indexes the list directly, so a
        // position outside the list throws.
        return CollectionsUtils.isNullOrEmpty(mList) ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no recycled row to reuse. The row is inflated with
        // attachToRoot false so the list attaches it itself, and the holder is stored in the tag
        // for later reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.credits_widget_credits_sign_guide_item, parent, false);
            holder.mDate = convertView.findViewById(R.id.credits_sign_guide_date);
            holder.mCreditAmount = convertView.findViewById(R.id.credit_amount);
            holder.mLineStart = convertView.findViewById(R.id.credit_line_start);
            holder.mLineMiddle = convertView.findViewById(R.id.credit_line_middle);
            holder.mLineEnd = convertView.findViewById(R.id.credit_line_end);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Passing getCount lets bindHolder tell which row is the last one.
        bindHolder(holder, getItem(position), position, getCount());
        return convertView;
    }

    private void bindHolder(ViewHolder holder, GetDailySignInfoData.RuleEntity entity, int position, int count) {
        if (holder != null && entity != null) {
            // The template is a format string filled with creditsDesc; for example "%s credits"
            // with "5" shows "5 credits". INVISIBLE rather than GONE keeps the amount's space in
            // the layout.
            if (TextUtils.isEmpty(entity.unitDescTemplate)) {
                holder.mCreditAmount.setVisibility(View.INVISIBLE);
            } else {
                holder.mCreditAmount.setVisibility(View.VISIBLE);
                holder.mCreditAmount.setText(String.format(entity.unitDescTemplate, entity.creditsDesc));
            }
            // Unlike the amount, an empty date text is removed from the layout with GONE.
            if (TextUtils.isEmpty(entity.daysRangeDesc)) {
                holder.mDate.setVisibility(View.GONE);
            } else {
                holder.mDate.setVisibility(View.VISIBLE);
                holder.mDate.setText(entity.daysRangeDesc);
            }

            // With three rows, row 0 hides its start line, row 2 hides its end line and row 1
            // shows both; a single row hides both lines.
            if (position == 0) {
                holder.mLineStart.setVisibility(View.INVISIBLE);
            } else {
                holder.mLineStart.setVisibility(View.VISIBLE);
            }
            if (position == count - 1) {
                holder.mLineEnd.setVisibility(View.INVISIBLE);
            } else {
                holder.mLineEnd.setVisibility(View.VISIBLE);
            }
        }
    }

    private static class ViewHolder {
        TextView mDate;
        TextView mCreditAmount;
        View mLineEnd;
        View mLineMiddle;
        View mLineStart;
    }
}
