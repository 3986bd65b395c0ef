/*
 * Lists the services-control page, with a title row, service items and a bottom row, chosen by the
 * runtime type of each entry. getItemViewType maps a String to the title holder, a
 * MineServicesControlEntity to the service holder and a MineEmptyEntity to the bottom holder. Any
 * other entry gets an empty view. The adapter keeps its own list of the data, which refreshData
 * replaces in full.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.vip.net.entity.mine.MineEmptyEntity;
import com.platform.usercenter.vip.net.entity.mine.MineServicesControlEntity;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.home.holder.EmptyVH;
import com.platform.usercenter.vip.ui.mine.holder.VipMineEmptyHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipMineServicesContenHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipMineServicesTitleHolder;

import java.util.ArrayList;
import java.util.List;

public class VipMineServicesControlAdapter<T> extends RecyclerView.Adapter<BaseVH<T>> implements LifecycleObserver {

    /**
     * Type numbers. An entry that matches none of them returns -1, which falls to the default case
     * in onCreateViewHolder.
     */
    private static final int MINE_TITLE = 1;
    private static final int MINE_SERVICES_ITEM = 2;
    private static final int MINE_SERVICES_BOTTOM = 3;
    private RecyclerView mRecyclerView;

    private final List<T> mDatas = new ArrayList<>();
    private final Context mContext;

    public VipMineServicesControlAdapter(List<T> datas, Context context) {
        // A null list gives an empty adapter rather than failing.
        if (datas != null) {
            mDatas.addAll(datas);
        }
        this.mContext = context;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a list of "Services", an entity, an entity and an empty entity gives types 1,
        // 2, 2, 3.
        T data = mDatas.get(position);
        if (data instanceof MineServicesControlEntity) {
            return MINE_SERVICES_ITEM;
        } else if (data instanceof String) {
            return MINE_TITLE;
        } else if (data instanceof MineEmptyEntity) {
            return MINE_SERVICES_BOTTOM;
        }
        return -1;
    }

    @NonNull
    @Override
    public BaseVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;
        BaseVH holder;
        switch (viewType) {
            case MINE_TITLE:
                root = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_item_vip_mine_services_control_title, parent, false);
                holder = new VipMineServicesTitleHolder(mContext, root);
                break;
            case MINE_SERVICES_ITEM:
                root = LayoutInflater.from(mContext).inflate(R.layout.ucvip_portal_item_vip_mine_services_control, parent, false);
                holder = new VipMineServicesContenHolder(mContext, root);
                break;
            case MINE_SERVICES_BOTTOM:
                root = LayoutInflater.from(mContext).inflate(R.layout.vip_item_mine_empty, parent, false);
                holder = new VipMineEmptyHolder(mContext, root);
                break;
            default:
                root = new View(mContext);
                holder = new EmptyVH(mContext, root);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVH<T> holder, int position) {
        T data = mDatas.get(position);
        holder.bindData(data);
        // Every bound holder is marked not recyclable. RecyclerView then discards it instead of
        // reusing it for another row once it scrolls away, and makes new holders as rows come
        // back.
        holder.setIsRecyclable(false);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Held while attached and cleared on detach.
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.mRecyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise all rows are replaced and
     * redrawn.
     */
    public void refreshData(List<T> datas) {
        if (datas == null) {
            return;
        }
        mDatas.clear();
        mDatas.addAll(datas);
        this.notifyDataSetChanged();
    }
}
