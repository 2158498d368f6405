/*
 * Retrofit declaration of the question endpoint, sending type and _appName as query parameters.
 */
package com.example.tiku.repository;

import com.example.mvvmcore.mvvm.network.response.HttpResponse;
import com.example.tiku.repository.bean.QuestionData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface TikuApiInterface {
    @GET("api/web/question/get-question.htm")
    Observable<HttpResponse<QuestionData>> getQuestionList(@Query("type") int type, @Query("_appName") String appName);
}
