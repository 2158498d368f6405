/*
 * Builds and holds one shared Retrofit client whose base URL comes from the host string resource.
 * The singleton constructor first builds an OkHttp client with a 50 MB disk cache and a caching
 * interceptor. It then passes that client to Retrofit with a Gson converter and an RxJava 2 call
 * adapter, and this order matters because initRetrofit reads the client field. getCoreInterface
 * turns a Retrofit service interface into a callable implementation.
 */
package com.example.mvvmcore.mvvm.network;

import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.Utils;
import com.example.mvvmcore.R;
import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseNetWorkManager {
    private Retrofit retrofit = null;
    private OkHttpClient client = null;
    private String sCacheDir;
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed object.
     */
    public volatile static BaseNetWorkManager instance;
    private String xAppInfo;
    /**
     * Read when the object is created, which needs Utils to already hold the Application; Retrofit
     * rejects a base URL that does not end in '/'.
     */
    private String host = Utils.getApp().getString(R.string.host);

    private BaseNetWorkManager() {
        //请求之前，初始化Interceptor
        initOkHttp();
        initRetrofit();
    }

    public static BaseNetWorkManager getInstance() {

        if (instance == null) {
            synchronized (BaseNetWorkManager.class) {
                if (instance == null) {
                    instance = new BaseNetWorkManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each call asks Retrofit for a new proxy implementing the given service interface.
     */
    public <T> T getCoreInterface(Class<T> classInterface) {
        return retrofit.create(classInterface);
    }



    public String getXAppInfo() {
        return xAppInfo;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }

 
    public String getxAppInfo() {
        return xAppInfo;
    }


    /**
     * Uses the internal cache directory when the external one is null or external storage is not
     * mounted, and also stores the result in sCacheDir.
     */
    public String getCachePath() {
        if (Utils.getApp().getExternalCacheDir() == null
                || !existSDCard()) {
            sCacheDir = Utils.getApp().getCacheDir().toString();
        } else {
            sCacheDir = Utils.getApp().getExternalCacheDir().toString();
        }
        return sCacheDir;
    }

    /**
     * An empty state string or any exception gives false, so only a mounted state counts.
     */
    private boolean existSDCard() {
        boolean result = false;
        try {
            String sdString = Environment.getExternalStorageState();
            if (TextUtils.isEmpty(sdString)) {
                result = false;
            } else {
                result = sdString.equals(Environment.MEDIA_MOUNTED);
            }
            return result;
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
            return false;
        }
    }

    public void initOkHttp() {
        try {
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
            // The HTTP cache files go straight into the app cache directory, not into a subfolder.
            File cacheFile = new File(getCachePath());
            //50MB 缓存的大小
            int maxCacheSize = 50 * 1024 * 1024;
            //创建缓存对象
            Cache cache = new Cache(cacheFile, maxCacheSize);
            Interceptor cacheInterceptor = chain -> {
                Request request = chain.request();
                // Offline, FORCE_CACHE makes OkHttp answer only from its cache, and it returns a
                // 504 response when nothing is cached.
                if (!NetworkUtils.isConnected()) {
                    request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                } else {
                    // Online requests carry an _appName header taken from the product string
                    // resource.
                    request = request.newBuilder()
                            .addHeader("_appName", Utils.getApp().getString(R.string.product))
                            .build();
                }
                Response originalResponse = chain.proceed(request);
                Response.Builder responseBuilder = originalResponse.newBuilder();
                // Connectivity is checked again after the response arrives, so the chosen
                // Cache-Control header follows the state at that moment rather than when the
                // request was sent.
                if (NetworkUtils.isConnected()) {
                    int maxAge = 0;
                    // 有网络时, 不缓存, 最大保存时长为0
                    responseBuilder.header("Cache-Control", "public, max-age=" + maxAge);
                } else {
                    //无网络状态下,设置超时为4周
                    int maxStale = 60 * 60 * 24 * 28;
                    responseBuilder.header("Cache-Control",
                            "public, only-if-cached, max-stale=" + maxStale);
                }
                return responseBuilder.build();

            };

            // Added with addInterceptor, so it runs before OkHttp's cache on every call.
            httpClient.cache(cache).addInterceptor(cacheInterceptor);
            // Allows 15 seconds to connect and 20 seconds per read or write, and OkHttp may retry
            // a failed connection.
            httpClient.connectTimeout(15, TimeUnit.SECONDS);
            httpClient.readTimeout(20, TimeUnit.SECONDS);
            httpClient.writeTimeout(20, TimeUnit.SECONDS);
            httpClient.retryOnConnectionFailure(true);

            client = httpClient.build();

        } catch (Exception e) {
            // If building fails, the exception is only printed and client stays null when
            // initRetrofit runs.
            e.printStackTrace();
        }
    }


    /**
     * 请求之前，准备Retrofit对象
     */
    public void initRetrofit() {
        // Service methods can return RxJava 2 types, and bodies are converted with a default Gson
        // instance.
        retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(client)
                //添加Gson转换器
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
