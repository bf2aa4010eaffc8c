/*
 * A lazily created singleton that owns two OkHttp and Retrofit stacks for the same ApiInterface:
 * one direct, and one routed through SwitchProxySelector. Both stacks run the same interceptors in
 * the same order (logging, Retry(3), ChirpInterceptor) with the same timeouts and DNS. The
 * useProxy flag decides which interface getApiInterface returns. The static getHeaderParams
 * supplies the headers that ChirpInterceptor adds when a request carries header_encode.
 */
package com.dalnonex.chirpmail.api.server;

import android.text.TextUtils;

import com.dalnonex.chirpmail.application.Constants;
import com.dalnonex.chirpmail.baselibrary.environment.Config;
import com.dalnonex.chirpmail.baselibrary.environment.GlobalCache;
import com.dalnonex.chirpmail.baselibrary.utils.Store;
import com.dalnonex.chirpmail.baselibrary.utils.log.LogUtil;
import com.dalnonex.chirpmail.dbmodule.Configs;
import com.dalnonex.chirpmail.util.ChirpDeviceUtil;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitHelper {

    protected OkHttpClient client;
    protected OkHttpClient proxyClient;
    private Retrofit mRetrofit;
    private Retrofit mRetrofitProxy;
    private ApiInterface mApiInterface;
    private ApiInterface mApiInterfaceProxy;
    /**
     * Starts false, so callers get the direct client until setUseProxy(true) is called.
     */
    private boolean useProxy = false;

    private static RetrofitHelper instance;


    /**
     * Builds both stacks at once, so either one can be handed out without further setup.
     */
    private RetrofitHelper() {
        initOkHttp();
        initOkHttpProxy();
    }

    /**
     * Always returns the UUID, device and X-CIPHER-ENCODED entries, in that order. The two secret
     * headers are appended only when their stored values are non-empty. For example, with
     * isEncrypt false and no stored secrets, the list has three entries and X-CIPHER-ENCODED is
     * "false".
     */
    public static ArrayList<Configs> getHeaderParams(boolean isEncrypt) {
        ArrayList<Configs> headerList = new ArrayList<>();
        Configs uuidParam = new Configs();
        uuidParam.key = "X-DALNONEX-UUID";
        uuidParam.value = Store.getString(GlobalCache.getContext(), Constants.UUID);
        Configs deviceParam = new Configs();
        deviceParam.key = "X-DALNONEX-DEVICE";
        deviceParam.value = ChirpDeviceUtil.getDeviceCode();
        Configs encryptParam = new Configs();
        encryptParam.key = "X-CIPHER-ENCODED";
        encryptParam.value = isEncrypt ? "true" : "false";
        headerList.add(uuidParam);
        headerList.add(deviceParam);
        headerList.add(encryptParam);
        String cur_secret = Store.getString(GlobalCache.getContext(), Constants.CURRENT_SECRET_CODE);
        if (!TextUtils.isEmpty(cur_secret)) {
            Configs currentSecretParam = new Configs();
            currentSecretParam.key = "X-DALNONEX-SECRET-CURRENT";
            currentSecretParam.value = cur_secret;
            headerList.add(currentSecretParam);
        }
        String next_secret = Store.getString(GlobalCache.getContext(), Constants.NEXT_SECRET_CODE);
        if (!TextUtils.isEmpty(next_secret)) {
            Configs nextSecretParam = new Configs();
            nextSecretParam.key = "X-DALNONEX-SECRET-NEXT";
            nextSecretParam.value = next_secret;
            headerList.add(nextSecretParam);
        }
        return headerList;
    }

    /**
     * The null check is repeated inside the lock, so threads that race on the first call construct
     * only one instance.
     */
    public static RetrofitHelper getInstance() {
        if (instance == null) {
            synchronized (RetrofitHelper.class) {
                if (instance == null) {
                    instance = new RetrofitHelper();
                }
            }
        }
        return instance;
    }

    private void initOkHttp() {
        FixHttpLoggingInterceptor logging = new FixHttpLoggingInterceptor(new FixHttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.log("retrofit", message);
            }
        });
        // Bodies are logged only in debugging builds; otherwise the level is NONE.
        logging.level(Config.isDebugging() ? FixHttpLoggingInterceptor.Level.BODY : FixHttpLoggingInterceptor.Level.NONE);
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they were added. This logger therefore
        // sees the request before ChirpInterceptor removes the marker headers and encodes the
        // body, and sees the response after it is decoded.
        builder.addInterceptor(logging);
        builder.addInterceptor(new Retry(3));
        builder.addInterceptor(new ChirpInterceptor());
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.dns(ApiDns.Companion.getINSTANCE());
        client = builder.build();
        // Gson converts bodies and the RxJava2 adapter lets ApiInterface methods return Rx types.
        // Every endpoint resolves against MailUrl.BASE_URL unless ChirpInterceptor moves the
        // request to another host.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(MailUrl.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mApiInterface = mRetrofit.create(ApiInterface.class);
    }

    private void initOkHttpProxy() {
        // Apart from the proxy selector, this stack differs from the direct one only in using the
        // standard HttpLoggingInterceptor.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.log("retrofit", message);
            }
        });
        logging.level(Config.isDebugging() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(logging);
        builder.addInterceptor(new Retry(3));
        builder.addInterceptor(new ChirpInterceptor());
        builder.connectTimeout(15, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        builder.writeTimeout(10, TimeUnit.SECONDS);
        builder.dns(ApiDns.Companion.getINSTANCE());
        // Routes this client's connections through SwitchProxySelector, which the direct client
        // does not use.
        builder.proxySelector(new SwitchProxySelector());
        proxyClient = builder.build();
        mRetrofitProxy = new Retrofit.Builder()
                .baseUrl(MailUrl.BASE_URL)
                .client(proxyClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mApiInterfaceProxy = mRetrofitProxy.create(ApiInterface.class);
    }

    /**
     * Reads the flag on every call, so a switch takes effect on the next lookup.
     */
    public ApiInterface getApiInterface() {
        if(!useProxy){
            return mApiInterface;
        }else{
            return mApiInterfaceProxy;
        }
    }

    /**
     * Only later getApiInterface calls are affected. An ApiInterface fetched earlier keeps using
     * the client it came from.
     */
    public void setUseProxy(boolean useProxy){
        LogUtil.log("JACK81","setUseProxy:"+useProxy);
        this.useProxy = useProxy;
    }


}
