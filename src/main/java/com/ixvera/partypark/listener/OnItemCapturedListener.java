/*
 * Callbacks for a view and its adapter position when dragging captures or releases it.
 */
package com.ixvera.partypark.listener;

import android.view.View;

/**
 * 条目被拖拽捕获与释放时的回调接口
 */
public interface OnItemCapturedListener {

    void onItemCaptured(View view, int adapterPosition);

    void onItemReleased(View view, int adapterPosition);

}
