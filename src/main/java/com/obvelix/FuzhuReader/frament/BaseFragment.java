/*
 * Base for fragments that build their own view: onCreateView takes it from initViews and binds
 * annotated fields to it, then onActivityCreated calls the initData hook, so bound views are ready
 * there.
 */
package com.obvelix.FuzhuReader.frament;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract  class  BaseFragment extends Fragment {


    public Activity mActivity;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in a field so subclasses need not call getActivity each time; it stays null until
        // this callback runs.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化依赖注入框架
        View view = initViews();
        ButterKnife.bind(this, view);
        //返回视图布局
        return view;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }


    public void initData() {

    }

    /**
     * Ends whichever operation is active, refresh before load-more, with no delay and a success
     * result, then sets whether load-more stays enabled; for example, passing false leaves pull-up
     * loading off.
     */
    protected  void setFinishRefresh(SmartRefreshLayout  smartRefreshLayout,boolean enableLoadmore){
        if (smartRefreshLayout.isRefreshing()){
            smartRefreshLayout.finishRefresh(0,true);
        }else if (smartRefreshLayout.isLoading()){
            smartRefreshLayout.finishLoadmore(0,true);
        }
        smartRefreshLayout.setEnableLoadmore(enableLoadmore);

    }


    /**
     * @return 当前Fragment的视图布局
     * 提供统一方法初始化视图
     */
    public abstract View initViews();


}
