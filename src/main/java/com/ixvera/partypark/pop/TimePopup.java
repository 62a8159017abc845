/*
 * Lists seven fixed named time slots, each with a range string, and lets the user tap one and
 * confirm it to a listener. The constructor builds the slots in display order. The item click
 * handler records the tapped slot in modelBean and moves the single selection flag onto it.
 * Confirm delivers modelBean only when a slot was tapped and a listener is set, and either button
 * closes the popup.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.TimeAdapter;
import com.ixvera.partypark.bean.TimeBean;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 时间选择
 */
public class TimePopup extends BasePopupWindow implements View.OnClickListener {
    private final RecyclerView rclEvaluate;
    private final TextView tvConfirm;
    private final TextView tvQuit;
    private final TimeAdapter adapter;
    /**
     * Owns the slot objects. The adapter is filled from this list, and both the position lookup
     * and the selection flags in the click handler work on it.
     */
    private ArrayList<TimeBean> list = new ArrayList<>();
    private TimeBean modelBean;
    private OnClickConfirmListener listener;

    public interface OnClickConfirmListener {
        void onConfirm(TimeBean timeBean);
    }


    public TimePopup(Context context) {
        super(context);
        rclEvaluate = findViewById(R.id.rcl_evaluate);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvQuit = findViewById(R.id.tv_quit);
        setViewClickListener(this, tvConfirm, tvQuit);

        rclEvaluate.setLayoutManager(new LinearLayoutManager(getContext()));
        TimeBean bean = new TimeBean();
        bean.setName(context.getString(R.string.vefore_dawn));
        // Ranges are display text only and are never parsed. One slot wraps past midnight
        // ("23:00-7:00") and the last spans the whole day.
        bean.setTime("0:00-6:00");
        list.add(bean);
        bean = new TimeBean();
        bean.setName(context.getString(R.string.shangwu));
        bean.setTime("6:00-12:00");
        list.add(bean);
        bean = new TimeBean();
        bean.setName(context.getString(R.string.zhongwu));
        bean.setTime("12:00-13:00");
        list.add(bean);
        bean = new TimeBean();
        bean.setName(context.getString(R.string.xiawu));
        bean.setTime("13:00-17:00");
        list.add(bean);
        bean = new TimeBean();
        bean.setName(context.getString(R.string.bangwan));
        bean.setTime("17:00-19:00");
        list.add(bean);
        bean = new TimeBean();
        bean.setName(context.getString(R.string.tongxiao));
        bean.setTime("23:00-7:00");
        list.add(bean);
        bean = new TimeBean();
        bean.setName(context.getString(R.string.yi_zheng_tian));
        bean.setTime("00:00-24:00");
        list.add(bean);
        adapter = new TimeAdapter(getContext());
        rclEvaluate.setAdapter(adapter);
        // appendToList fills the empty adapter once; later redraws call refreshList with this same
        // list.
        adapter.appendToList(list);
        adapter.setOnItemClickListener(new TimeBeanOnItemClickListener());
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.time_popup);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            // Confirm without a tap closes the popup with no callback.
            if (listener != null && modelBean != null) {
                listener.onConfirm(modelBean);
            }
            dismiss();
        } else if (id == R.id.tv_quit) {
            dismiss();
        }


    }

    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        this.listener = listener;
    }

    private class TimeBeanOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<TimeBean> {

        @Override
        public void onItemClick(View view, int position, TimeBean bean) {
            modelBean = bean;
            // Clearing all flags first keeps a single slot marked: tapping position 2 after
            // position 0 leaves only the "12:00-13:00" slot selected.
            for (TimeBean bean1 : list) {
                bean1.setSelector(false);
            }
            list.get(position).setSelector(true);
            adapter.refreshList(list);
        }

        @Override
        public void onItemLongClick(View view, int position, TimeBean bean) {

        }

    }
}
