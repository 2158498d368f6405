/*
 * Wraps the article and config endpoints, unwrapping each HttpResponse into its payload and
 * applying the shared schedulers, so that callers subscribe to plain data objects. A single
 * instance holds the endpoint proxy, which is built once from the network manager.
 */
package com.mc.newslib.repository;

import com.blankj.utilcode.util.Utils;
import com.example.mvvmcore.mvvm.base.IModel;
import com.example.mvvmcore.mvvm.network.BaseNetWorkManager;
import com.example.mvvmcore.mvvm.network.response.ResponseTransformer;
import com.example.mvvmcore.mvvm.network.schedulers.SchedulerProvider;
import com.mc.newslib.R;
import com.mc.newslib.repository.bean.ArticleData;
import com.mc.newslib.repository.bean.ConfigData;

import io.reactivex.Observable;

public class ApiDataRepository implements IModel {
    private final CoreInterface coreInterface;

    private ApiDataRepository(){
        coreInterface = BaseNetWorkManager.getInstance().getCoreInterface(CoreInterface.class);
    }

    public static ApiDataRepository getInstance(){
        return SingletonHolder.sInstance;
    }

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder{
        private static final ApiDataRepository sInstance = new ApiDataRepository();
    }

    public Observable<ArticleData> getArticleListData(String channelTagId){
        return coreInterface.getArticleListData(channelTagId )
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers());
    }

    /**
     * Sends the product string resource as the app name alongside the caller's key.
     */
    public Observable<ConfigData> getConfigListData(String key){
        return coreInterface.getConfigListData(key, Utils.getApp().getString(R.string.product))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers());
    }
}
