/*
 * Shows event categories in a four-column grid; tapping one opens the address chooser for that
 * category and closes the popup, while the cancel icon only dismisses it. The category list goes
 * to the adapter once, in the constructor, and this class does not change it afterwards.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ScreenUtils;
import com.ixvera.partypark.MyApplication;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.EventAdapter;
import com.ixvera.partypark.bean.DynamicsClassesBean;
import com.ixvera.partypark.ui.home.AddressChooseActivity;
import com.ixvera.partypark.utils.Util;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class EventPopup extends BasePopupWindow implements View.OnClickListener {

   private final RecyclerView rcl_classes;
   private final ImageView iv_cancel;

    public EventPopup(Context context, List<DynamicsClassesBean> list) {
        super(context);
        // Spare width across four columns is split into three gaps: on a 1080px screen at density
        // 3, 312dp is 936px, which leaves (1080 - 936) / 3 = 48px, converted back to 16dp for
        // Util.addGrid.
        int width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dip2px(context, 312))/3;

        rcl_classes = findViewById(R.id.rcl_classes);
        iv_cancel = findViewById(R.id.iv_cancel);
        setViewClickListener(this, iv_cancel);
        rcl_classes.setLayoutManager(new GridLayoutManager(getContext(), 4));
        Util.addGrid(context, rcl_classes, R.color.transparent, 20, ScreenUtils.px2dip(context, width));
        EventAdapter adapter = new EventAdapter(getContext());
        rcl_classes.setAdapter(adapter);
        adapter.refreshList(list);
        adapter.setOnItemClickListener(new WalletBeanOnItemClickListener());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.event_popup);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
        }
    }

    private class WalletBeanOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<DynamicsClassesBean> {
        @Override
        public void onItemClick(View view, int position, DynamicsClassesBean o) {
            // Sends the category name under string, its id as text under id, and type 1 to
            // AddressChooseActivity, then dismisses the popup.
            Bundle bundle = new Bundle();
            bundle.putString("string",o.getName());
            bundle.putString("id",o.getId()+"");
            bundle.putInt("type",1);
            MyApplication.openActivity(getContext(), AddressChooseActivity.class,bundle);
            dismiss();
        }

        @Override
        public void onItemLongClick(View view, int position, DynamicsClassesBean o) {

        }
    }
}
