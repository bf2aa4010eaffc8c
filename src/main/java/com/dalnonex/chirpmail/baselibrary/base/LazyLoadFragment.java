/*
 * Fragment that defers its data load until its view exists and it has been made visible, through a
 * pager's setUserVisibleHint or a hide/show transaction's onHiddenChanged. loadData runs once per
 * created view, plus once more after each setForceLoad(true). Example: setUserVisibleHint(true)
 * before the view is created leaves loading blocked on isPrepared; onViewCreated then calls
 * tryLoadData, which loads and clears isFirstLoad.
 */
package com.dalnonex.chirpmail.baselibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public abstract class LazyLoadFragment extends BaseFragment {

    /**
     * Fragment View 是否初始化好
     */
    private boolean isPrepared;
    private boolean isFirstLoad = true;
    private boolean forceLoad = false;
    /**
     * Starts false and becomes true only through onFragmentVisible, so nothing loads until a
     * visibility callback reports the fragment as shown.
     */
    private boolean isFragmentVisible;

    public boolean isFirstLoad() {
        return isFirstLoad;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on each view creation, so a recreated view loads its data again.
        isFirstLoad = true;
        rootView = createContentView(inflater, container, savedInstanceState);
        isPrepared = true;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared with the view, so visibility callbacks that arrive while there is no view do not
        // trigger loadData.
        isPrepared = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
    }

    /**
     * 创建Fragment View
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * view创建完毕
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onFragmentVisible();
        } else {
            onFragmentInvisible();
        }
    }

    protected void onFragmentVisible() {
        isFragmentVisible = true;
        tryLoadData();
    }

    protected void tryLoadData() {
        // Both flags are cleared before loadData, so a load that calls tryLoadData again does not
        // start itself twice.
        if (isPrepared() && isFragmentVisible() && (forceLoad || isFirstLoad())) {
            forceLoad = false;
            isFirstLoad = false;
            loadData();
        }
    }

    protected abstract void loadData();

    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    protected void onFragmentInvisible() {
        isFragmentVisible = false;
    }

    /**
     * 强制刷新
     */
    public void setForceLoad(boolean forceLoad) {
        // Only sets the flag; the reload happens at the next tryLoadData, when the fragment
        // becomes visible again or its view is created.
        this.forceLoad = forceLoad;
    }
}
