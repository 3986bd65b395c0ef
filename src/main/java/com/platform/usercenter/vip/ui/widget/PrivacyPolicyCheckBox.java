/*
 * A ConstraintLayout that inflates a dialog layout into itself and lists
 * PrivacyChangeDialogBean.Link entries in the DialogRecyclerView found there, so the list never
 * grows past that view's height cap. Every constructor runs init, which attaches a
 * LinearLayoutManager and an adapter built with null as its second argument. setData later hands
 * the links to that same adapter.
 */
package com.platform.usercenter.vip.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oplus.member.R;
import com.platform.usercenter.vip.db.entity.PrivacyChangeDialogBean;
import com.platform.usercenter.vip.ui.home.adapter.VipMainCustomDialogListAdapter;

import java.util.List;

public class PrivacyPolicyCheckBox extends ConstraintLayout {


    private VipMainCustomDialogListAdapter dialogListAdapter;
    private DialogRecyclerView mDialogRecyclerView;

    public PrivacyPolicyCheckBox(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ucvip_custom_dialog_layout, this);
        // The cast needs the inflated layout to hold a DialogRecyclerView under this id; another
        // view type throws ClassCastException, and a missing view leaves null, so the next line
        // fails.
        mDialogRecyclerView = (DialogRecyclerView) findViewById(R.id.ucvip_portal_custom_dialog_layout_name);
        mDialogRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // One adapter lives for the whole view; setData updates it instead of replacing it.
        dialogListAdapter = new VipMainCustomDialogListAdapter(context, null);
        mDialogRecyclerView.setAdapter(dialogListAdapter);
    }

    public PrivacyPolicyCheckBox(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public PrivacyPolicyCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    /**
     * Works only after init, which every constructor runs, so the adapter is never null here.
     */
    public void setData(List<PrivacyChangeDialogBean.Link> linkLists) {
        dialogListAdapter.updateList(linkLists);
    }

}
