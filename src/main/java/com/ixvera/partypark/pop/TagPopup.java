/*
 * Lets the user pick tags from a vertical list, mirrors the picks in a horizontal result strip,
 * and hands them to a listener on confirm. In single mode each tap replaces the previous pick; in
 * multi mode taps accumulate without duplicates. Tapping a chip in the result strip removes that
 * pick. The two constructors differ only in that the second also sets the title text. The passed
 * list is kept by reference, so the select flags written during taps land on the caller's TagBean
 * objects.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.TagAdapter;
import com.ixvera.partypark.adapter.TagExpectAdapter;
import com.ixvera.partypark.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class TagPopup extends BasePopupWindow implements View.OnClickListener {

    private final List<TagBean> tagBeans;
    /**
     * Ordered picks. This same list instance is given to the result adapter on each refresh and to
     * the listener on confirm.
     */
    private List<TagBean> resultList = new ArrayList<>();
    private final RecyclerView rcl_result;
    private final RecyclerView rcl_list;
    private final TextView tv_confirm;
    private final TextView tv_cancel;
    private TagAdapter listAdapter;
    private TagExpectAdapter resultAdapter;
    private OnClickConfirmListener listener;
    /**
     * Fixed at construction; decides whether a tap clears the earlier picks.
     */
    private final boolean multi;


    public interface OnClickConfirmListener {
        void onConfirm(List<TagBean> list);
    }


    public TagPopup(Context context, List<TagBean> list, boolean multi, boolean showResult) {
        super(context);
        this.tagBeans = list;
        this.multi = multi;
        rcl_result = findViewById(R.id.rcl_result);
        rcl_list = findViewById(R.id.rcl_list);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        // Hiding the strip only changes the display; picks are still collected and delivered on
        // confirm.
        int visibility = showResult ? View.VISIBLE : View.GONE;
        rcl_result.setVisibility(visibility);
        setViewClickListener(this, tv_confirm, tv_cancel);

        initListAdapter(list);
        initResult();
    }

    public TagPopup(Context context, List<TagBean> list, boolean multi, boolean showResult, String posName) {
        super(context);
        this.tagBeans = list;
        this.multi = multi;
        rcl_result = findViewById(R.id.rcl_result);
        rcl_list = findViewById(R.id.rcl_list);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        ((TextView) findViewById(R.id.tv_title)).setText(posName);
        int visibility = showResult ? View.VISIBLE : View.GONE;
        rcl_result.setVisibility(visibility);
        setViewClickListener(this, tv_confirm, tv_cancel);
        initListAdapter(list);
        initResult();

    }

    private void initListAdapter(List<TagBean> dataList) {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rcl_list.setLayoutManager(manager);
        listAdapter = new TagAdapter(getContext());
        rcl_list.setAdapter(listAdapter);
        listAdapter.refreshList(dataList);
        listAdapter.setOnItemClickListener(new TagBeanOnItemClickListener());
    }

    private void initResult() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the picks out as a single row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        resultAdapter = new TagExpectAdapter(getContext());
        rcl_result.setLayoutManager(manager);
        rcl_result.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new TagBeanResultOnItemClickListener());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.hobby_popup);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == R.id.tv_confirm) {
            if (listener != null) {
                // Passes resultList itself. It is empty when nothing was picked or when every pick
                // was removed from the strip.
                listener.onConfirm(resultList);
            }
            dismiss();
        }
    }

    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        this.listener = listener;
    }

    private class TagBeanOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<TagBean> {

        @Override
        public void onItemClick(View view, int position, TagBean tagBean) {
            // Single mode clears the flags of all tags and the earlier pick before marking the
            // tapped one.
            if (!multi) {
                resultList.clear();
                for (TagBean tagBeans : tagBeans) {
                    tagBeans.setSelect(false);
                }
            }
            // position indexes tagBeans, which matches the adapter rows because initListAdapter
            // fills the adapter from this same list.
            tagBeans.get(position).setSelect(true);
            listAdapter.notifyDataSetChanged();
            // contains relies on TagBean equality. In multi mode, tapping an already picked tag
            // leaves a single entry: taps on A, B, A give [A, B].
            if (!resultList.contains(tagBean)) {
                resultList.add(tagBean);
            }
            resultAdapter.refreshList(resultList);
        }

        @Override
        public void onItemLongClick(View view, int position, TagBean tagBean) {

        }
    }

    private class TagBeanResultOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<TagBean> {

        @Override
        public void onItemClick(View view, int position, TagBean tagBean) {
            // Removes the pick only from resultList; the item's select flag in the main list stays
            // as it was.
            if (resultList.contains(tagBean)) {
                resultList.remove(tagBean);
            }
            resultAdapter.refreshList(resultList);

        }

        @Override
        public void onItemLongClick(View view, int position, TagBean tagBean) {

        }
    }


}
