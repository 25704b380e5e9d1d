/*
 * Builds one OkHttp client and one Retrofit on the first getInatance call and creates API proxies
 * through createApi. The client adds the stored login token to each request. The base URL is read
 * from NetManager at that first call, so NetManager.init has to run before it; a later init does
 * not change this Retrofit.
 */
package com.cyterix.lib_base_java.net;

import com.cyterix.lib_base_java.util.SharedPrefUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * One Retrofit for the whole app. Every API method returns Observable<ResponseBody>, so no
 * converter is needed.
 */
public class RtManager {

    private static RtManager instance;
    private final Retrofit retrofit;

    private RtManager() {
        // Connecting waits up to 15 s; reads and writes wait up to 30 s each.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // The login token goes with every request as the header "token"; it is ""
                        // when nobody is logged in.
                        String token = SharedPrefUtil.open(SharedPrefUtil.NAME).getString("token");
                        // header replaces any token header the request already had, so only one is
                        // sent.
                        return chain.proceed(chain.request().newBuilder().header("token", token).build());
                    }
                })
                .build();
        // Only the RxJava 2 call adapter is added, so API methods return an Observable of a raw
        // type such as ResponseBody.
        retrofit = new Retrofit.Builder()
                .baseUrl(NetManager.getInstance().getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * synchronized, so two threads cannot both build a Retrofit on first use.
     */
    public static synchronized RtManager getInatance() {
        if (instance == null) {
            instance = new RtManager();
        }
        return instance;
    }

    public <T> T createApi(Class<T> service) {
        return retrofit.create(service);
    }
}
