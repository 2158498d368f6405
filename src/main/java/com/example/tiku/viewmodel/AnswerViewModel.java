/*
 * Screen model that loads a subject's question list through the repository and hands the result to
 * observers through quesLiveData. It also has a back command that finishes the screen.
 */
package com.example.tiku.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.example.mvvmcore.mvvm.base.BaseViewModel;
import com.example.mvvmcore.mvvm.command.BindingCommand;
import com.example.mvvmcore.mvvm.event.SingleLiveEvent;
import com.example.mvvmcore.mvvm.network.response.ResponseTransformer;
import com.example.mvvmcore.mvvm.network.schedulers.SchedulerProvider;
import com.example.mvvmcore.mvvm.network.utils.RxUtils;
import com.example.tiku.repository.ApiDataRepository;
import com.example.tiku.repository.bean.QuestionData;

public class AnswerViewModel extends BaseViewModel<ApiDataRepository> {
    //请求回来页面数据
    public SingleLiveEvent<QuestionData> quesLiveData = new SingleLiveEvent<>();

    public AnswerViewModel(@NonNull Application application) {
        super(application);
    }

    public AnswerViewModel(@NonNull Application application, ApiDataRepository model) {
        super(application, model);
    }


    //返回按钮点击事件
    public final BindingCommand backOnClick = new BindingCommand(() -> {
        finish();
    });


    public void requestData(int subject) {
        // Each call issues a separate request, and nothing in this method cancels an earlier one,
        // so overlapping calls each deliver to quesLiveData in the order they finish.
        model.getQuestionList(subject)
                .doOnSubscribe(this)
                .compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //请求与View周期同步
                .compose(ResponseTransformer.handleResult()) //网络错误的异常转换
                .compose(SchedulerProvider.getInstance().applySchedulers()) //线程调度
                .subscribe(result -> {//网络请求成功回调
                    // setValue must run on the main thread, which this relies on applySchedulers
                    // to provide for the result callback.
                    quesLiveData.setValue(result);
                }, throwable -> {//网络请求失败回调
                    // quesLiveData keeps its last value; the failure is shown to the user.
                    ToastUtils.showShort("请求异常");
                    throwable.printStackTrace();
                });
    }
}
