/*
 * Multi-pick popup with a title, a vertical list of tags and a horizontal strip of chosen tags.
 * Tapping a list row highlights only that row and appends its tag to resultList unless it is
 * already there. Tapping a tag in the strip removes it. Each change hands resultList back to the
 * strip adapter. Confirm passes resultList to the listener and closes; cancel only closes. Both
 * adapters are set up in the constructor, before any tap can reach the listeners that use them.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.CommonListAdapter;
import com.ixvera.partypark.adapter.ResultAdapter;
import com.ixvera.partypark.bean.TagBean;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class CommonConfigPopup extends BasePopupWindow implements View.OnClickListener {
    private final RecyclerView rcl_result;
    private final RecyclerView rcl_list;
    private final TextView tv_confirm;
    private final TextView tv_cancel;
    private final TextView tv_title;
    private final List<TagBean> tagBeans;
    private    ResultAdapter resultAdapter;
    private   CommonListAdapter listAdapter;
    /**
     * Chosen tags in tap order, kept free of duplicates through contains, so tapping A, then B,
     * then A again gives [A, B].
     */
    private List<TagBean> resultList = new ArrayList<>();
    private OnClickConfirmListener listener;
    public CommonConfigPopup(Context context,String title,List<TagBean> tagBeans) {
        super(context);
        this.tagBeans = tagBeans;
        rcl_result = findViewById(R.id.rcl_result);
        rcl_list = findViewById(R.id.rcl_list);
        tv_confirm = findViewById(R.id.tv_confirm);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        setViewClickListener(this, tv_confirm,tv_cancel);
        initListAdapter(tagBeans);
        initResult();
    }

    private void initListAdapter(List<TagBean> list) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rcl_list.setLayoutManager( layoutManager);
        listAdapter = new CommonListAdapter(getContext());
        rcl_list.setAdapter(listAdapter);
        listAdapter.refreshList(list);
        listAdapter.setOnItemClickListener(new TagBeanOnItemClickListener());
    }
    private void initResult(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        resultAdapter = new ResultAdapter(getContext());
        rcl_result.setLayoutManager(layoutManager);
        rcl_result.setAdapter(resultAdapter);
        resultAdapter.setOnItemClickListener(new TagBeanResultOnItemClickListener());
    }
    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.common_config_popup);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The listener receives resultList itself, which is empty if nothing was chosen.
                if (listener!=null )
                    listener.onConfirm(resultList);
                dismiss();
                break;
        }
    }
    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        this.listener = listener;
    }
    public interface OnClickConfirmListener{
        void onConfirm(List<TagBean> tagBeans);
    }
    private class TagBeanOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<TagBean> {
        @Override
        public void onItemClick(View view, int position, TagBean model) {
            for (TagBean bean : tagBeans
            ) {
                bean.setSelect(false);
            }
            // The row to highlight is looked up by position in tagBeans, so the adapter's rows
            // must be in the same order as that list.
            tagBeans.get(position).setSelect(true);
            listAdapter.notifyDataSetChanged();
            if (!resultList.contains(model)){
                resultList.add(model);
            }
            resultAdapter.refreshList(resultList);
        }

        @Override
        public void onItemLongClick(View view, int position, TagBean model) {

        }
    }
    private class TagBeanResultOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<TagBean>{

        @Override
        public void onItemClick(View view, int position, TagBean model) {
            // Removing a tag only changes the strip; the highlight in the vertical list stays on
            // the last tapped row.
            if (resultList.contains(model)){
                resultList.remove(model);
            }
            resultAdapter.refreshList(resultList);
        }

        @Override
        public void onItemLongClick(View view, int position, TagBean model) {

        }
    }
}
