/*
 * Feeds a RecyclerView of one-line news titles whose positions wrap around the item list, so the
 * list can scroll as a loop. setContent replaces the items along with the module title and id.
 * onBindViewHolder maps any adapter position to an item by modulo, sets the text and a theme
 * colour, and binds exposure tracking. A tap opens the item's link through a deep-link jump, and
 * its callback reports the click with the same tab, module, oms id and weight. getRealData applies
 * the same modulo mapping for callers.
 */
package com.heytap.store.homemodule.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.heytap.store.homemodule.data.NewsTitleForm;
import com.heytap.store.homemodule.statistics.HomeStatisticUtilsKt;
import com.heytap.store.homemodule.statistics.StoreExposureUtils;
import com.heytap.store.homemodule.utils.RouterJumpKt;
import com.oplus.member.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import com.heytap.store.homemodule.utils.ThemeUtils;

public class NewsMessageAdapter extends RecyclerView.Adapter<NewsMessageAdapter.NewsViewHolder> {
    /**
     * Owned by the adapter and only refilled through setContent, so callers' lists are never held
     * directly.
     */
    private final List<NewsTitleForm.Detail> mList = new ArrayList<>();

    private String mTitle = "";
    private String mModuleId = "";

    private String mTabName;
    private String mOmsId;
    private int weight;

    public NewsMessageAdapter(String tabName, String omsId, int weight){
        mTabName = tabName;
        mOmsId = omsId;
        this.weight = weight;
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pf_home_msg_item, parent, false);
        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        // Guards the modulo below: an empty list still reports Integer.MAX_VALUE items, and size 0
        // would divide by zero.
        if(mList.isEmpty()){
            return;
        }
        // Maps the virtual position to a real item, e.g. with 3 items, position 7 gives 7 % 3 = 1.
        final NewsTitleForm.Detail detail = mList.get(position % mList.size());
        final int realPosition = position % mList.size();
        // Assumes the inflated item root is a TextView; night mode gets white text, otherwise
        // black.
        if(ThemeUtils.isNightMode(holder.itemView.getContext())){
            ((TextView) holder.itemView).setTextColor(0xffffffff);
        }else{
            ((TextView) holder.itemView).setTextColor(0xff000000);
        }
        ((TextView) holder.itemView).setText(detail.getTitle());
        holder.itemView.setTag(detail.getLink());
        holder.itemView.setOnClickListener(view -> {
            // The deep-link jump needs an Activity, so taps from any other context do nothing.
            if(!(holder.itemView.getContext() instanceof Activity)){
                return;
            }

            RouterJumpKt.jumpDeepLinkAndReport((Activity) holder.itemView.getContext(), detail.getLink(), null, null, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Runs as the jump callback and reports the click with the real index, not the
                    // virtual position.
                    HomeStatisticUtilsKt.statisticAdClick("",
                            StoreExposureUtils.getModuleName(holder.itemView.getContext(), mTabName, mTitle),
                            mModuleId, String.valueOf(realPosition),
                            String.valueOf(detail.getId()), detail.getTitle(), "", detail.getLink(),
                                    "", "", "", mOmsId,weight,"","",
                            "", null);
                    return null;
                }
            });
        });

        // Uses the current mTitle, so the title set by setContent changes the reported module
        // name.
        String moduleName = StoreExposureUtils.getModuleName(holder.itemView.getContext(),mTabName, mTitle);

        HomeStatisticUtilsKt.bindExposure(holder.itemView, "", moduleName, mModuleId,
                String.valueOf(position % mList.size()), "", "", "", "", mOmsId,weight,"","","","","",null);


    }

    @Override
    public int getItemCount() {
        // Endless scrolling: positions wrap around the list unless there is a single item
        return mList.size() == 1 ? 1 : Integer.MAX_VALUE;
    }

    @Nullable
    public NewsTitleForm.Detail getRealData(int position) {
        // Returns null when empty; any other position, however large, wraps onto an existing item.
        if(mList.isEmpty()){
            return null;
        }
        return mList.get(position % mList.size());
    }

    public void setContent(List<NewsTitleForm.Detail> list, String title, String moduleId) {
        // Title and module id are stored before notifyDataSetChanged so rebinding reports the new
        // module.
        mTitle = title;
        mModuleId = moduleId;
        mList.clear();
        // A null or empty list leaves the adapter cleared but still refreshes the view.
        if(list == null || list.size() == 0){
            notifyDataSetChanged();
            return;
        }
        mList.addAll(list);
        notifyDataSetChanged();
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        public NewsViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
