/*
 * Lets the user pick a location from two linked lists, regions on the left and their child cities
 * on the right, above a horizontal strip that holds the current choice. The constructor seeds the
 * strip and a synthetic first region with the caller's string. setDataList must be called
 * afterwards, because the adapters are built only there. Tapping the first region reports "-1" at
 * once. Tapping another region loads its children into the city list, and tapping a city replaces
 * the single chosen entry. The confirm button or a tap on the chosen chip then reports the city id
 * and name to the listener and dismisses. Selection state lives in the beans' check flags and in
 * proPos.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.partypark.R;
import com.ixvera.partypark.bean.ChooseCityBean;
import com.ixvera.partypark.bean.ForeignLocationBean;
import com.ixvera.partypark.utils.Util;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class NearPop extends BasePopupWindow {

    private final RecyclerView rv_two_level;
    private final RecyclerView rv_three_level;
    private final RecyclerView choose_city;
    private final Context ctx;
    private final TextView btn_confirm;
    private final ArrayList<ForeignLocationBean> list = new ArrayList<>();
    /**
     * Children of the region tapped last, shared by reference with cityAdapter, and cleared and
     * refilled on each region tap.
     */
    private final List<ForeignLocationBean.ChildBean> city = new ArrayList<>();
    /**
     * Backing list of the choice strip. It starts with the seed bean, and after any city tap it
     * holds exactly one entry, because it is cleared before each add.
     */
    private final List<ChooseCityBean> chooseCity = new ArrayList<>();

    private List<ForeignLocationBean> flb;
    private NearPop.CountryAdapter countryAdapter;
    private NearPop.MyCityAdapter cityAdapter;
    private NearPop.ChooseCityAdapter chooseAdapter;
    private OnClickListener listener;
    private ChooseCityBean bean;
    /**
     * Index of the region tapped last; it is copied into each new ChooseCityBean.
     */
    private int proPos = 0;
    /**
     * Synthetic region row, pre-checked and showing the constructor string, that initAdapter puts
     * at index 0.
     */
    private ForeignLocationBean foreignLocationBean;

    public NearPop(Context context, String str) {
        super(context);
        ctx = context;
        rv_two_level = findViewById(R.id.rv_two_level);
        rv_three_level = findViewById(R.id.rv_three_level);
        choose_city = findViewById(R.id.choose_city);
        btn_confirm = findViewById(R.id.btn_confirm);
        // Confirm reads chooseCity.get(0). Before any city tap that entry is the seed bean, whose
        // city id is never set in this class. Without a listener the tap does nothing.
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(chooseCity.get(0).getCity_id(), chooseCity.get(0).getName());
                    dismiss();
                }
            }
        });
        bean = new ChooseCityBean();
        bean.setName(str);
        foreignLocationBean = new ForeignLocationBean();
        foreignLocationBean.setCheck(true);
        foreignLocationBean.setShortname(str);
        if (!chooseCity.contains(bean)) {
            chooseCity.add(bean);
        }
    }

    /**
     * Returns early when Util.isEmpty(flb). Otherwise it inserts the synthetic region at index 0
     * of the caller's own list, unless flb already contains it, and then builds all three lists.
     */
    private void initAdapter() {
        if (Util.isEmpty(flb)) {
            return;
        }
        if (!flb.contains(foreignLocationBean)) {
            flb.add(0, foreignLocationBean);
        }
        list.clear();
        list.addAll(flb);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_two_level.setLayoutManager(layoutManager);
        Util.addVertical(ctx, rv_two_level, R.color.color_white_12, 0.5f);
        // The region adapter is given flb itself, so check flags changed by the click handlers
        // show up after notifyDataSetChanged.
        countryAdapter = new NearPop.CountryAdapter(R.layout.item_pop_city, flb);
        rv_two_level.setAdapter(countryAdapter);
        countryAdapter.setOnItemClickListener(new NearPop.MyOnItemClickListener());

        rv_three_level.setLayoutManager(new LinearLayoutManager(getContext()));

        Util.addVertical(ctx, rv_three_level, R.color.color_white_12, 0.5f);
        // The city adapter shares city, which is still empty here, so the right column stays blank
        // until a region is tapped.
        cityAdapter = new NearPop.MyCityAdapter(R.layout.item_pop_city, city);
        rv_three_level.setAdapter(cityAdapter);
        cityAdapter.setOnItemClickListener(new NearPop.MyCityOnItemClickListener());


        choose_city.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The choice strip is horizontal, with transparent spacing of 12 between chips.
        Util.addHor(ctx, choose_city, R.color.transparent, 12);
        chooseAdapter = new NearPop.ChooseCityAdapter(R.layout.choose_city_layout, chooseCity);
        choose_city.setAdapter(chooseAdapter);
        chooseAdapter.setOnItemClickListener(new NearPop.MyChooseOnItemClickListener());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_near_layout);
    }

    public void setDataList(List<ForeignLocationBean> flb) {
        this.flb = flb;
        initAdapter();
    }

    /**
     * A checked region is drawn fake-bold in text_color; an unchecked one is drawn normal weight
     * in color_CCCCCC.
     */
    private class CountryAdapter extends BaseQuickAdapter<ForeignLocationBean, BaseViewHolder> {

        public CountryAdapter(int layoutResId, List<ForeignLocationBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForeignLocationBean item) {
            helper.setText(R.id.tv_level_name, item.getShortname());
            TextView textView = helper.getView(R.id.tv_level_name);
            if (item.isCheck()) {
                helper.<TextView>getView(R.id.tv_level_name).getPaint().setFakeBoldText(true);
                textView.setTextColor(getContext().getResources().getColor(R.color.text_color));
            } else {
                helper.<TextView>getView(R.id.tv_level_name).getPaint().setFakeBoldText(false);
                textView.setTextColor(getContext().getResources().getColor(R.color.color_CCCCCC));
            }
        }
    }
    /**
     * Draws cities with the same checked and unchecked styling as the region list.
     */
    private class MyCityAdapter extends BaseQuickAdapter<ForeignLocationBean.ChildBean, BaseViewHolder> {
        private final boolean isClike = false;

        public MyCityAdapter(int layoutResId, List<ForeignLocationBean.ChildBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ForeignLocationBean.ChildBean item) {
            helper.setText(R.id.tv_level_name, item.getShortname());
            if (item.isCheck()) {
                helper.<TextView>getView(R.id.tv_level_name).getPaint().setFakeBoldText(true);
                helper.<TextView>getView(R.id.tv_level_name).setTextColor(getContext().getResources().getColor(R.color.text_color));
            } else {
                helper.<TextView>getView(R.id.tv_level_name).getPaint().setFakeBoldText(false);
                helper.<TextView>getView(R.id.tv_level_name).setTextColor(getContext().getResources().getColor(R.color.color_CCCCCC));
            }
        }
    }
    private class ChooseCityAdapter extends BaseQuickAdapter<ChooseCityBean, BaseViewHolder> {
        public ChooseCityAdapter(int layoutResId, List<ChooseCityBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ChooseCityBean item) {
            helper.setText(R.id.tv_city, item.getName());
        }
    }
    
    /**
     * With a listener, position 0 (the synthetic row) reports "-1" and its name, then dismisses.
     * Any other tap checks only the tapped region and loads its children. For example, tapping
     * position 2 of 4 sets proPos = 2, checks index 2, unchecks 0, 1 and 3, and fills city with
     * flb.get(2).getChild().
     */
    private class MyOnItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (Util.isEmpty(flb)) {
                return;
            }
            if (position == 0 && listener != null) {
                listener.onClick("-1", flb.get(position).getShortname());
                dismiss();
                return;
            }
            for (int i = 0; i < flb.size(); i++) {
                if (position == i) {
                    proPos = i;
                    flb.get(i).setCheck(true);
                    city.clear();
                    city.addAll(flb.get(position).getChild());
                    // city is refilled in place before being handed back to the adapter, which is
                    // the same list instance it already holds.
                    cityAdapter.setNewData(city);
                } else {
                    flb.get(i).setCheck(false);
                }
            }
            countryAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Unchecks every other city. A new chosen entry replaces the old one unless the tapped city is
     * already checked and its id equals chooseCity.get(0)'s city id. For example, tapping city id
     * 5 once checks it and makes the strip show it; tapping it again adds nothing and leaves the
     * strip as it is.
     */
    private class MyCityOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (Util.isEmpty(city)) {
                return;
            }
            for (int i = 0; i < city.size(); i++) {
                if (position == i) {
                    // 如果当前位置已经选中则不往集合里添加
                    if (!city.get(i).isCheck() || chooseCity.isEmpty()
                            || !TextUtils.equals(city.get(i).getId(), chooseCity.get(0).getCity_id())) {
                        city.get(i).setCheck(true);
                        // 先清空集合
                        chooseCity.clear();
                        ChooseCityBean chooseCityBean = new ChooseCityBean();
                        chooseCityBean.setProPos(proPos);
                        chooseCityBean.setCityPos(i);
                        chooseCityBean.setCity_id(city.get(i).getId());
                        chooseCityBean.setName(city.get(i).getShortname());
                        chooseCity.add(chooseCityBean);
                        chooseAdapter.notifyDataSetChanged();
                    }
                } else {
                    city.get(i).setCheck(false);
                }
            }
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports the tapped chip and dismisses; without a listener the tap does nothing.
     */
    private class MyChooseOnItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            ChooseCityBean chooseCityBean = chooseCity.get(position);
            if (listener != null) {
                listener.onClick(chooseCityBean.getCity_id(), chooseCityBean.getName());
                dismiss();
            }
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * cityId is "-1" when the synthetic first region is chosen.
     */
    public interface OnClickListener {
        void onClick(String cityId, String cityName);
    }
}
