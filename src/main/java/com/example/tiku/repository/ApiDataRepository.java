/*
 * Singleton repository for the question API. On first use it obtains a TikuApiInterface from
 * BaseNetWorkManager, and it exposes question requests as RxJava Observables.
 */
package com.example.tiku.repository;

import com.blankj.utilcode.util.Utils;
import com.example.mvvmcore.mvvm.base.IModel;
import com.example.mvvmcore.mvvm.network.BaseNetWorkManager;
import com.example.mvvmcore.mvvm.network.response.HttpResponse;
import com.example.tiku.R;
import com.example.tiku.repository.bean.QuestionData;

import io.reactivex.Observable;

public class ApiDataRepository implements IModel {

    private final TikuApiInterface coreInterface;

    private ApiDataRepository() {
        coreInterface = BaseNetWorkManager.getInstance().getCoreInterface(TikuApiInterface.class);
    }

    /**
     * The holder idiom defers construction until the first call, and JVM class initialization
     * makes that creation happen once.
     */
    public static ApiDataRepository getInstance() {
        return ApiDataRepository.SingletonHolder.sInstance;
    }

    private static class SingletonHolder {
        private static final ApiDataRepository sInstance = new ApiDataRepository();
    }


    public Observable<HttpResponse<QuestionData>> getQuestionList(int type) {
        // The app name query value comes from the product string resource, read through the
        // application context that Utils holds.
        return coreInterface.getQuestionList(type, Utils.getApp().getString(R.string.product));
    }

}
