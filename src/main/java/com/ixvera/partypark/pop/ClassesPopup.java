/*
 * Single-choice list popup: the given beans fill a vertical RecyclerView, and tapping a row marks
 * that bean as the only selected one and remembers it. Confirm passes the remembered bean to the
 * listener and closes, and quit only closes. The selection flags are written onto the caller's own
 * beans, so they stay set after the popup is gone.
 */
package com.ixvera.partypark.pop;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvera.partypark.R;
import com.ixvera.partypark.adapter.AFinalRecyclerViewAdapter;
import com.ixvera.partypark.adapter.ClassesAdapter;
import com.ixvera.partypark.bean.DynamicsClassesBean;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class ClassesPopup extends BasePopupWindow implements View.OnClickListener {
    private final TextView tvConfirm;
    private final TextView tvQuit;
    private final RecyclerView rcl;
    private final List<DynamicsClassesBean> list;
    private final ClassesAdapter adapter;
    /**
     * Null until a row is tapped; holds the last tapped bean.
     */
    private DynamicsClassesBean model;
    private OnClickConfirmListener listener;
    public ClassesPopup(Context context, List<DynamicsClassesBean> list) {
        super(context);
        this.list = list;

        rcl = findViewById(R.id.rcl);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvQuit = findViewById(R.id.tv_quit);

        setViewClickListener(this, tvConfirm, tvQuit);
        rcl.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ClassesAdapter(getContext());
        rcl.setAdapter(adapter);

        adapter.appendToList(list);
        adapter.setOnItemClickListener(new DynamicsClassesBeanOnItemClickListener());
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.classes_popup);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // Confirming with no row tapped, or with no listener set, closes the popup without
                // a callback.
                if (listener!=null && model!=null)
                    listener.onConfirm(model);
                dismiss();
                break;
            case R.id.tv_quit:
                dismiss();
                break;
        }
    }

    public void setOnClickConfirmListener(OnClickConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnClickConfirmListener{
        void onConfirm(DynamicsClassesBean bean);
    }

    private class DynamicsClassesBeanOnItemClickListener implements AFinalRecyclerViewAdapter.OnItemClickListener<DynamicsClassesBean> {
        @Override
        public void onItemClick(View view, int position, DynamicsClassesBean model) {
            // All flags are cleared before the tapped bean is flagged, so after each tap it is the
            // only flagged bean, and the full redraw shows the change.
            ClassesPopup.this.model =model;
            for (DynamicsClassesBean bean : list
            ) {
                bean.setSelector(false);
            }
            model.setSelector(true);
            adapter.notifyDataSetChanged();
        }

        @Override
        public void onItemLongClick(View view, int position, DynamicsClassesBean model) {

        }
    }
}
