/*
 * Pops up two wheels for choosing an age range from 1 to 100 and reports the start and end ages as
 * strings. Both wheels share one adapter over dataList and start on 24, and each selection
 * listener updates startAge or endAge. Confirm checks that the range is in order, passes it to the
 * listener set through setOnSelectListener, and then closes the popup.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvera.commoncore.utils.ToastUtils;
import com.ixvera.partypark.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class AgeDurPop extends BasePopupWindow {

    @BindView(R.id.wheel_start)
    WheelView wheel_start;
    @BindView(R.id.wheel_end)
    WheelView wheel_end;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Holds "1" to "100", so index i shows age i + 1.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * These defaults match the wheels' starting index 23, so confirming without scrolling gives 24
     * to 24.
     */
    private String startAge = "24";
    private String endAge = "24";
    private OnSelectListener listener;

    public AgeDurPop(Context context) {
        super(context);
        // Binding needs the content view created by super, and it must run before initWheel and
        // initAdapter, which use the bound wheels.
        ButterKnife.bind(this, getContentView());
        initData();
        initWheel(wheel_start);
        initWheel(wheel_end);
        initAdapter();
        tv_cancel.setOnClickListener(new MyOnClickListener());
        tv_confirm.setOnClickListener(new MyConfirmOnClickListener());
    }

    private void initAdapter() {
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(dataList);
        //设置适配器
        wheel_start.setAdapter(adapter);
        wheel_end.setAdapter(adapter);
        // Index 23 holds "24", the same value as the default startAge and endAge.
        wheel_start.setCurrentItem(23);
        wheel_end.setCurrentItem(23);
        wheel_start.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                startAge = dataList.get(index);
            }
        });

        wheel_end.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                endAge = dataList.get(index);
            }
        });
    }


    private void initData() {

        // i runs from 1 to 100 inclusive, so dataList has 100 entries.
        for (int i = 1; i < 101; i++) {
            dataList.add(i + "");
        }
    }

    @Override
    public View onCreateContentView() {

        return createPopupById(R.layout.age_dur_pop);
    }


    private void initWheel(WheelView wheelView) {
        wheelView.setDividerColor(Color.parseColor("#2A2A36"));//分隔线颜色设置
        // Non-cyclic, so scrolling stops at 1 and 100 instead of wrapping around.
        wheelView.setCyclic(false);//是否无限循环滚动
        int itemHeight = wheelView.getItemHeight();//item高度
        wheelView.setTextSize(18);
        wheelView.setDividerType(WheelView.DividerType.FILL);//分隔线类型

    }


    private class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            dismiss();
        }

    }

    private class MyConfirmOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // With no listener, confirm skips the range check and only closes the popup.
            if (listener != null) {
                // Compares the ages as numbers: start 30 with end 25 shows the toast and returns
                // with the popup still open; comparing strings would put "10" before "9".
                if (Integer.valueOf(startAge) > Integer.valueOf(endAge)) {
                    ToastUtils.show(getContext(), getContext().getString(R.string.startage_endage));
                    return;
                }
                listener.confirm(startAge, endAge);
            }
            dismiss();
        }

    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public interface OnSelectListener {
        void confirm(String startAge, String endAge);
    }
}
