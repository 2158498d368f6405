/*
 * Declares three setup hooks for a view: reading parameters, observing view-model data, and
 * loading data.
 */
package com.example.mvvmcore.mvvm.base;

public interface IBaseView {


    /**
     * 初始化参数
     */
    void initParam();

    /**
     * ui与viewModel 数据绑定.
     */
    void initViewObservable();

    /**
     * 初始化数据(包括请求网络等).
     */
    void initData();
}
