/*
 * Builds the mine page list from a mixed list of entities, picking a holder for each row from the
 * card code of a MineListVo.MineBean. getItemViewType maps the code to a type number,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes the
 * row's entity to that holder. Rows that are null, are not a MineBean, or carry an unknown code
 * become an empty view. Two static helpers turn a JSON link string into a LinkInfo: one opens it
 * and one tells whether its URL asks for login. The item adapters in this package call
 * openLinkInfo on clicks.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.member.R;
import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.ui.McDisplayUtil;
import com.platform.usercenter.newcommon.router.LinkInfo;
import com.platform.usercenter.newcommon.router.LinkInfoHelp;
import com.platform.usercenter.proxy.entity.LinkDataAccount;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.home.holder.EmptyVH;
import com.platform.usercenter.vip.ui.mine.holder.VipMineCardRvHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipMineCloudHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipMineLanternGridHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipMineTextRvHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipUserCardHolder;
import com.platform.usercenter.vip.ui.mine.holder.VipUserUnLoginCardHolder;
import com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod;

import java.util.ArrayList;
import java.util.List;

import com.alibaba.android.arouter.launcher.ARouter;

public class VipMineListAdapter<ENTITY> extends RecyclerView.Adapter<BaseVH<ENTITY>> {
    private static final String TAG = "VipMineListAdapter";

    /**
     * View type numbers. -1 and Integer.MAX_VALUE lie outside 1 to 6, so the invalid row and the
     * footer never collide with a card type.
     */
    private final int INVALID_TYPE = -1;
    private final int SIGN_BUTTON_TYPE = 1;
    private final int ASSET_ALLOCATION_TYPE = 2;
    private final int VIP_CARD_TYPE = 3;
    private final int COULD_CARD_TYPE = 4;
    private final int UNSLIDE_TYPE = 5;
    private final int RESOURCE_SWIPER_TYPE = 6;
    private final int CUSTOM_FOOT_TYPE = Integer.MAX_VALUE;

    private final List<ENTITY> mMineDatum = new ArrayList<>();
    private final AppCompatActivity mContext;
    private RecyclerView mRecyclerView;
    private final IPublicCtaProvider provider;
    private final Fragment mFragment;

    public VipMineListAdapter(Fragment fragment, List<ENTITY> datas) {
        // Looked up once, through ARouter. It may be null, and then the sign-in row always uses
        // the logged-in card layout.
        provider = (IPublicCtaProvider) ARouter.getInstance().build("/cta/provider").navigation();
        mFragment = fragment;
        // The fragment must already be attached to an AppCompatActivity. getActivity returns null
        // before that, and any other activity type fails this cast.
        mContext = (AppCompatActivity) fragment.getActivity();
        mMineDatum.addAll(datas);
    }

    /**
     * Blank 24dp row used for CUSTOM_FOOT. INVISIBLE keeps its height in the layout while drawing
     * nothing.
     */
    private View createFootView() {
        View footView = new View(mContext);
        //自定义高度
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                McDisplayUtil.dip2px(McBaseApp.getContext(), 24)));
        footView.setVisibility(View.INVISIBLE);
        return footView;
    }

    @Override
    public int getItemCount() {
        return mMineDatum.size();
    }

    @Override
    public int getItemViewType(int position) {
        ENTITY entity = mMineDatum.get(position);
        if (null == entity) {
            McLogUtil.w(TAG, "entity null");
            return INVALID_TYPE;
        }
        if (entity instanceof MineListVo.MineBean) {
            MineListVo.MineBean mineBean = (MineListVo.MineBean) entity;
            String cardCode = mineBean.cardCode;
            // cardCode must not be null here, since a switch on a null String throws
            // NullPointerException. Example: a MineBean with code UNSLIDE gives 5, and one with
            // code CUSTOM_FOOT gives Integer.MAX_VALUE.
            switch (cardCode) {
                case "SIGN_BUTTON":
                    return SIGN_BUTTON_TYPE;
                case "ASSET_ALLOCATION":
                    return ASSET_ALLOCATION_TYPE;
                case "VIP_CARD":
                    return VIP_CARD_TYPE;
                case "COULD_CARD":
                    return COULD_CARD_TYPE;
                case "UNSLIDE":
                    return UNSLIDE_TYPE;
                case "RESOURCE_SWIPER":
                    return RESOURCE_SWIPER_TYPE;
                case "CUSTOM_FOOT":
                    return CUSTOM_FOOT_TYPE;
                default:
                    break;
            }
        }
        return INVALID_TYPE;
    }

    @NonNull
    @Override
    public BaseVH<ENTITY> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root;
        BaseVH holder;
        switch (viewType) {
            case SIGN_BUTTON_TYPE: // 登陆态，未登陆态
                // The status is read when the holder is created, so a holder that RecyclerView
                // reuses keeps the layout chosen then.
                if (provider != null && provider.getCtaStatus() == 2) {
                    // 未登录态
                    root = LayoutInflater.from(mContext)
                            .inflate(R.layout.ucvip_portal_mine_fragment_unlogin, parent, false);
                    holder = new VipUserUnLoginCardHolder(mFragment, root);
                } else {
                    root = LayoutInflater.from(mContext)
                            .inflate(R.layout.ucvip_portal_mine_fragment_rv_user_card, parent, false);
                    holder = new VipUserCardHolder(mFragment, root);
                }
                break;
            case ASSET_ALLOCATION_TYPE: // Text 多列 Recycle View
                root = LayoutInflater.from(mContext)
                        .inflate(R.layout.ucvip_portal_mine_fragment_rv_text_rv, parent, false);
                holder = new VipMineTextRvHolder(mContext, root);
                break;
            case VIP_CARD_TYPE:
                root = LayoutInflater.from(mContext)
                        .inflate(R.layout.ucvip_portal_mine_fragment_rv_card_rv, parent, false);
                holder = new VipMineCardRvHolder(mContext, root);
                break;
            case COULD_CARD_TYPE:
                root = LayoutInflater.from(mContext)
                        .inflate(R.layout.ucvip_portal_mine_fragment_rv_cloud, parent, false);
                holder = new VipMineCloudHolder(mContext, root);
                break;
            case UNSLIDE_TYPE: // unSlide bean rv grid
                root = LayoutInflater.from(mContext)
                        .inflate(R.layout.ucvip_portal_mine_fragment_rv_lantern_grid, parent, false);
                holder = new VipMineLanternGridHolder(mContext, root);
                break;
            case RESOURCE_SWIPER_TYPE: // SwiperBean
                // isGridLeast8 picks between a horizontal RecyclerView holder and a view-pager
                // holder, and the choice is fixed for each holder when it is created.
                if (new DyUtilMethod().isGridLeast8(mContext)) {
                    root = LayoutInflater.from(mContext)
                            .inflate(R.layout.ucvip_portal_mine_fragment_rv_img_rv, parent, false);
                    holder = new VipMineImgRvHolder(mContext, root);
                } else {
                    root = LayoutInflater.from(mContext)
                            .inflate(R.layout.ucvip_portal_mine_fragment_rv_img_viewpage, parent, false);
                    holder = new VipMineImgPageHolder(mContext, root);
                }
                break;
            case CUSTOM_FOOT_TYPE:
                root = createFootView();
                holder = new EmptyVH(mContext, root);
                break;
            // The invalid type and any unexpected number both get a bare View inside an EmptyVH.
            case INVALID_TYPE:
            default:
                root = new View(mContext);
                holder = new EmptyVH(mContext, root);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseVH<ENTITY> holder, int position) {
        final ENTITY entity = mMineDatum.get(position);
        // The holder picked for this row's type gets the entity unchanged.
        holder.bindData(entity);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Held only while attached, and cleared on detach so the adapter drops the view once it is
        // detached.
        this.mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.mRecyclerView = null;
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Returns true only when the resolved URL ends with the exact text needLogin=true. Example:
     * ...?id=3&needLogin=true gives true, while ...?needLogin=true&id=3 gives false. An empty
     * value or a link that resolves to null gives false.
     */
    public static boolean linkIsNeedLogin(Context context, String value) {
        boolean isNeedLogin = false;
        if (TextUtils.isEmpty(value)) {
            McLogUtil.w(TAG, "link is null");
            return isNeedLogin;
        }
        LinkDataAccount linkDataAccount = JsonUtil.stringToClass(value, LinkDataAccount.class);
        final LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, linkDataAccount);
        if (linkInfo == null) {
            return isNeedLogin;
        }
        return linkInfo.linkUrl.endsWith("needLogin=true");
    }

    /**
     * Parses the JSON string into a LinkDataAccount, resolves it to a LinkInfo for this context,
     * and opens it. An empty value returns after a warning log, and a null LinkInfo returns
     * without one.
     */
    public static void openLinkInfo(Context context, String value) {
        if (TextUtils.isEmpty(value)) {
            McLogUtil.w(TAG, "link is null");
            return;
        }
        LinkDataAccount linkDataAccount = JsonUtil.stringToClass(value, LinkDataAccount.class);
        final LinkInfo linkInfo = LinkInfoHelp.getLinkInfoFromAccount(context, linkDataAccount);
        if (linkInfo == null) {
            return;
        }
        linkInfo.open(context);
    }

    /**
     * A null list leaves the current rows in place. Any other list replaces them all, and then
     * every row is redrawn.
     */
    public void refresh(List<ENTITY> datas) {
        if (datas == null) {
            return;
        }
        mMineDatum.clear();
        mMineDatum.addAll(datas);
        notifyDataSetChanged();
    }
}
