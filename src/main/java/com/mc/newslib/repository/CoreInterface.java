/*
 * Declares two GET endpoints for Retrofit, each returning an Observable of HttpResponse that wraps
 * the payload. The paths are relative, so they resolve against the configured base URL.
 */
package com.mc.newslib.repository;

import com.example.mvvmcore.mvvm.network.response.HttpResponse;
import com.mc.newslib.repository.bean.ArticleData;
import com.mc.newslib.repository.bean.ConfigData;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CoreInterface {

    @GET("api/web/common/get-config.htm")
    Observable<HttpResponse<ConfigData>> getConfigListData(@Query("key") String key,
                                                           @Query("_appName") String app);

    @GET("api/web/article/get-article-list.htm")
    Observable<HttpResponse<ArticleData>> getArticleListData(@Query("tagId") String tagId);

}
