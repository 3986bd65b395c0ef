/*
 * Feeds a calendar grid of sign-in days. Positions 0–6 are bound as header cells that only show
 * their text, and later positions are bound as day cells styled by sign state. The adapter keeps
 * the list it is given and the current date as an int. signed() marks the entry whose date text
 * equals that int, and updateAll swaps in a new list; both then redraw the whole grid. Day cells
 * pick a style in this order: already signed, else today, else plain.
 */
package com.platform.usercenter.credits.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.credits.ui.CreditSignMainActivity.SignEntity;

import java.util.List;

import com.garberex.appcompat.contextutil.COUIContextUtil;

/**
 * @Desc 签到日历适配器
 */
public class RecyclerViewGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View type returned for the first seven positions. onCreateViewHolder compares viewType with
     * the literal 0, so this value has to stay 0 for headers to get the head layout.
     */
    private final int HOLDER_HEAD = 0;


    private final int HOLDER_DTAE = 1;

    private Context mContext;
    /**
     * Compared against each entry through String.valueOf, so a cell matches only when getDate
     * returns exactly this int's decimal text, such as "15" for 15.
     */
    private int mCurDate;//当前日期
    private List<SignEntity> mDataList;

    public RecyclerViewGridAdapter(Context mContext, List<SignEntity> mDataList, int mCurDate) {
        this.mContext = mContext;
        this.mDataList = mDataList;
        this.mCurDate = mCurDate;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero items, so no position is ever bound against a
        // missing list.
        return mDataList != null && mDataList.size() > 0 ? mDataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Both holder types take the same SignEntity; which holder applies was already fixed by
        // getItemViewType.
        SignEntity signEntity = mDataList.get(position);
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).setData(signEntity, position);
        } else if (holder instanceof DateViewHolder) {
            ((DateViewHolder) holder).setData(signEntity, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            // Inflated without a parent, so the XML root's layout params are dropped and the
            // layout manager supplies default ones.
            View view = View.inflate(mContext, R.layout.credits_widget_calendar_grid_head, null);
            return new HeadHolder(view);
        } else {
            View view = View.inflate(mContext, R.layout.credits_widget_calendar_grid_item, null);
            return new DateViewHolder(view);
        }
    }

    /**
     * Sets isSigned to 1 on every entry whose date text equals mCurDate, then redraws all cells so
     * today's cell switches to the signed style.
     */
    public void signed() {
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                SignEntity bean = mDataList.get(i);
                if (bean.getDate().equals(String.valueOf(mCurDate))) {
                    bean.setIsSigned(1);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the held list with the caller's list and redraws every cell; mCurDate is left
     * unchanged.
     */
    public void updateAll(List<SignEntity> dataList, List<Integer> noSignDate) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, position 6 is still a header and position 7 is the first day cell.
        if (position < 7) {
            return HOLDER_HEAD;
        } else {
            return HOLDER_DTAE;
        }
    }

    public class HeadHolder extends RecyclerView.ViewHolder {
        public TextView mSignDate;

        public HeadHolder(@NonNull View itemView) {
            super(itemView);
            mSignDate = itemView.findViewById(R.id.integral_grid_calendar_date);
        }

        public void setData(SignEntity bean, int pos) {
            if (bean != null) {
                mSignDate.setText(bean.getDate());
            }
        }
    }

    public class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView mSignDate;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            mSignDate = itemView.findViewById(R.id.integral_grid_calendar_date);
        }

        public void setData(SignEntity bean, int pos) {
            // The background is cleared first because holders are recycled. Otherwise a cell
            // reused from a signed or today position would keep that drawable when bound to a
            // plain day.
            mSignDate.setBackground(null);
            if (bean != null) {
                // Signed takes precedence over today. After signed(), the current day shows the
                // signed background in the primary color instead of the today style.
                if (bean.getIsSigned() == 1) {
                    mSignDate.setBackgroundResource(R.drawable.credits_bg_item_history_signed);
                    mSignDate.setTextColor(COUIContextUtil.getAttrColor(mContext, R.attr.couiColorPrimary));
                } else if (bean.getDate().equals(String.valueOf(mCurDate))) {
                    mSignDate.setBackgroundResource(R.drawable.credits_bg_item_today_signed);
                    // 0xFFFFFFFF is fully opaque white, drawn over the today background.
                    mSignDate.setTextColor(0xFFFFFFFF);
                } else {
                    mSignDate.setTextColor(COUIContextUtil.getAttrColor(mContext, R.attr.couiColorLabelPrimary));
                }
                mSignDate.setText(bean.getDate());
            }
        }
    }
}
