/*
 * Tracks whether a fragment is really visible to the user and turns that into
 * onFragmentFirstVisible, onFragmentResume and onFragmentPause callbacks. Signals from
 * setUserVisibleHint, onHiddenChanged, onViewCreated, onResume and onPause all go through
 * dispatchUserVisibleHint. That method drops repeats using currentVisibleState and does not report
 * visible while a parent of this type is invisible. Each change is then passed to visible child
 * fragments of this type, so nested pagers follow their parent. The root view is inflated once and
 * reused when the view is recreated.
 */
package com.ixvera.partypark.base;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvera.commoncore.utils.StringUtils;
import com.kongzue.dialog.v3.TipDialog;

import java.util.List;

public abstract class LazyBaseFragments extends Fragment {

    protected Activity mContext;
    Unbinder unbinder;

    private boolean isPrepared;
    protected boolean isVisible;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured once. toast casts it to AppCompatActivity, so the host activity must be one.
        mContext = getActivity();
    }

    public void toast(String msg) {
        // Empty text is ignored rather than shown as a blank dialog.
        if (StringUtils.isEmpty(msg)) {
            return;
        }
        TipDialog.show((AppCompatActivity) mContext, msg, TipDialog.TYPE.WARNING);
    }

    public void toast(int msg) {
        // Ids of zero or below are treated as no message.
        if (msg <= 0) {
            return;
        }

        TipDialog.show((AppCompatActivity) mContext, msg, TipDialog.TYPE.WARNING);
    }

    private String mFragmentTag = LazyBaseFragments.class.getName();
    protected View mRootView;
    protected boolean isViewCreated = false;            // 界面是否已创建完成
    protected boolean currentVisibleState = false;      // 当前可见状态
    protected boolean mIsFirstVisible = true;           // 是否第一次可见

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is kept after onDestroyView, so a recreated view gets the same root back, and
        // initView and initData do not run again.
        if (mRootView == null) {
            mRootView = bindLayout(inflater);
            unbinder = ButterKnife.bind(this, mRootView);
            initView();
            initData();
        }
        // Set on every call, including the cached case, so setUserVisibleHint reacts again once
        // the view exists.
        isViewCreated = true;
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = view;
        }
        super.onViewCreated(view, savedInstanceState);
        // Covers a visible hint that arrived before the view existed, which setUserVisibleHint
        // could not act on.
        if (!isHidden() && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.d(mFragmentTag, "setUserVisibleHint: " + isVisibleToUser);
        // Before the view is created the hint is only stored by the superclass; onViewCreated
        // dispatches it later.
        if (isViewCreated) {
            if (isVisibleToUser && !currentVisibleState) {
                dispatchUserVisibleHint(true);
            } else if (!isVisibleToUser && currentVisibleState) {
                dispatchUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d(mFragmentTag, "onHiddenChanged: " + hidden);
        super.onHiddenChanged(hidden);
        // Not gated on isViewCreated; the repeat check in dispatchUserVisibleHint keeps a
        // redundant call from firing callbacks twice.
        if (hidden) {
            dispatchUserVisibleHint(false);
        } else {
            dispatchUserVisibleHint(true);
        }
    }

    public abstract View bindLayout(LayoutInflater inflater);

    /**
     * 初始化布局，便于视图的初始化
     */
    public abstract void initView();

    public abstract void initData();

    protected void loadData() {
    }

    /* 分发可见状态 */
    private void dispatchUserVisibleHint(boolean visible) {
        Log.d(mFragmentTag, "dispatchUserVisibleHint: " + visible);

        // 父Fragment不可见时，不分发可见状态
        if (visible && isParentInvisible()) {
            return;
        }

        // 状态未改变时不重复分发
        if (currentVisibleState == visible) {
            return;
        }

        currentVisibleState = visible;
        if (visible) {
            // For example, the first time a page is shown in a pager, onFragmentFirstVisible fires
            // and then onFragmentResume. After a later onPause and onResume, only pause and resume
            // fire again, because mIsFirstVisible is already false.
            if (mIsFirstVisible) {
                mIsFirstVisible = false;
                onFragmentFirstVisible();
            }
            onFragmentResume();
            dispatchChildVisibleState(true);
        } else {
            onFragmentPause();
            dispatchChildVisibleState(false);
        }
    }

    /**
     * 对子Fragment进行分发
     */
    private void dispatchChildVisibleState(boolean visible) {
        Log.d(mFragmentTag, "dispatchChildVisibleState " + visible);
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            // Only children that are themselves not hidden and hinted visible are notified, so a
            // hidden child tab keeps its paused state.
            for (Fragment child : fragments) {
                if (child instanceof LazyBaseFragments
                        && !child.isHidden()
                        && child.getUserVisibleHint()) {
                    ((LazyBaseFragments) child).dispatchUserVisibleHint(visible);
                }
            }
        }
    }

    /**
     * 第一次可见时回调，子类需要的话继承即可
     */
    protected void onFragmentFirstVisible() {
        Log.d(mFragmentTag, "onFragmentFirstVisible  第一次可见");
    }

    /**
     * 当前Fragment对用户可见
     */
    protected void onFragmentResume() {
        Log.d(mFragmentTag, "onFragmentResume 真正的Resume 开始相关操作耗时");
    }

    /**
     * 当期Fragment对用户不可见
     */
    protected void onFragmentPause() {
        Log.d(mFragmentTag, "onFragmentPause  真正的Pause 结束相关操作耗时");
    }

    /* * 判断父类Fragment是否可见 */
    private boolean isParentInvisible() {
        Fragment parentFragment = getParentFragment();
        // A parent that is not a LazyBaseFragments, or no parent at all, counts as visible.
        if (parentFragment instanceof LazyBaseFragments) {
            LazyBaseFragments parent = (LazyBaseFragments) parentFragment;
            return !parent.isSupportVisible();
        }
        return false;
    }

    /**
     * 当前是否可见
     */
    private boolean isSupportVisible() {
        return currentVisibleState;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 非首次可见且当前未处于可见状态时，重新分发可见
        if (!mIsFirstVisible && !isHidden() && !currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 当前处于可见状态时，分发不可见
        if (currentVisibleState && getUserVisibleHint()) {
            dispatchUserVisibleHint(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // mRootView is kept, but clearing this flag makes setUserVisibleHint ignore hints until
        // onCreateView runs again.
        isViewCreated = false;
        Log.d(mFragmentTag, "onDestroyView");
    }
}
