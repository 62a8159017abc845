/*
 * Presents a scrolling list of whole numbers for the user to pick one and shows the pick with its
 * unit. On confirm it writes the pick into a caller-supplied TextView and notifies an optional
 * listener. The clickSta code picks the range: 10 yields 150 through 220, 20 yields 40 through 99,
 * and any other value gives an empty list. The item click handler keeps one item marked by
 * clearing every flag before setting the tapped one.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.StatureAdapter;
import com.ixvera.partypark.bean.StatureBean;

import java.util.ArrayList;

import razerdp.basepopup.BasePopupWindow;

/**
 * 身高体重
 */
public class StaturePopup extends BasePopupWindow implements View.OnClickListener {

    private final RecyclerView rclEvaluate;
    private final TextView tvHeight;
    private final TextView tvNum;
    private final TextView ivRefresh;
    private OnConfirmListener onConfirmListener;
    /**
     * The last tapped item; it stays null until a tap, and confirm is refused while it is null.
     */
    private StatureBean modelValue;
    private TextView tv;
    /**
     * Kept only to hand back through OnConfirmListener, so one listener shared by several popups
     * can tell which range was confirmed.
     */
    private int sta;
    private String unit;

    public interface OnConfirmListener {
        void confirm(String num, int sta);
    }


    public StaturePopup(Context context, TextView textView, int clickSta, String danwei) {
        super(context);
        tv = textView;
        unit = danwei;
        sta = clickSta;

        rclEvaluate = findViewById(R.id.rcl_list);
        tvHeight = findViewById(R.id.tv_height);
        tvNum = findViewById(R.id.tv_confirm);
        ivRefresh = findViewById(R.id.tv_cancel);
        setViewClickListener(this, tvNum, ivRefresh);

        rclEvaluate.setLayoutManager(new LinearLayoutManager(getContext()));
        ArrayList<StatureBean> list = new ArrayList<>();
        if (clickSta == 10) {
            // i < 221 makes 220 the last entry, 71 items in all; tapping position 0 selects "150".
            for (int i = 150; i < 221; i++) {
                StatureBean statureBean1 = new StatureBean();
                statureBean1.setName(i + "");
                list.add(statureBean1);
            }
        } else if (clickSta == 20) {
            // Gives 60 items, 40 to 99; 100 is excluded.
            for (int i = 40; i < 100; i++) {
                StatureBean statureBean1 = new StatureBean();
                statureBean1.setName(i + "");
                list.add(statureBean1);
            }
        }
        // The unit string goes to the adapter for the rows and is also appended to the label and
        // target text here.
        StatureAdapter adapter = new StatureAdapter(getContext(), danwei);
        rclEvaluate.setAdapter(adapter);
        adapter.refreshList(list);
        adapter.setOnItemClickListener(new AFinalRecyclerViewAdapter.OnItemClickListener<StatureBean>() {
            @Override
            public void onItemClick(View view, int position, StatureBean bean) {
                tvHeight.setVisibility(View.VISIBLE);
                modelValue = bean;
                tvHeight.setText(bean.getName() + unit);
                // Clearing every flag first leaves exactly one item marked. notifyDataSetChanged
                // then redraws every row, because the position of the previous pick is not
                // tracked.
                for (StatureBean bean1 : list) {
                    bean1.setSelector(false);
                }
                list.get(position).setSelector(true);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(View view, int position, StatureBean bean) {

            }
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.stature_popup);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            // Confirm without a prior tap shows a toast and keeps the popup open.
            if (modelValue == null) {
                ToastUtils.show(getContext(), getContext().getString(R.string.address_select));
                return;
            }
            String num = modelValue.getName();
            // The target TextView gets the number plus unit, while the listener gets the bare
            // number and the range code, e.g. "175" and 10.
            tv.setText(num + unit);
            if (onConfirmListener != null) {
                onConfirmListener.confirm(num, sta);
            }
            dismiss();
        } else if (id == R.id.tv_cancel) {
            dismiss();

        }
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        onConfirmListener = confirmListener;
    }

}
