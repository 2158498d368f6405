package com.example.mvvmcore.mvvm.network.response;

import com.example.mvvmcore.mvvm.network.exception.ApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseTransformer {

    /**
     * Unwraps the envelope: a successful one passes its data on; a failed one, a successful one
     * without data (RxJava 2 can't emit null), and any network or parse error all end in
     * onError with an ApiException.
     */
    public static <T> ObservableTransformer<HttpResponse<T>, T> handleResult() {
        return upstream -> upstream
                .map(response -> {
                    if (!response.isSuccess()) {
                        // message is null if the envelope carries none.
                        throw new ApiException(response.getErrorCode(), response.getMessage());
                    }
                    if (response.getData() == null) {
                        // A successful envelope whose data is null still fails, so endpoints that
                        // return no data cannot use this transformer.
                        throw new ApiException(ApiException.NULL_DATA, "返回数据为空");
                    }
                    return response.getData();
                })
                .onErrorResumeNext((Function<Throwable, Observable<T>>) e -> Observable.error(ApiException.from(e)));
    }
}
