package com.quamedex.libbase.retrofit;

import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * 自动重试
 * <p>
 * 使用示例：
 * 设置全局自动重试3次 RetryCallAdapterFactory.create(3)
 *
 * <p>设置单个接口自动重试</p>
 * <pre>{@code
 * @Retry(max = 10)
 * @FormUrlEncoded
 * @POST("hot/default")
 * Observable<HomeBaseSlsBaseBean<SearchHotBean>> requestHomeSearchHot(@Header("x-sls-cuid") String cuid);
 * }</pre>
 * <p>
 * <p>取消单个接口重试</p>
 * <pre>{@code
 * @Retry(max = 0)
 * @FormUrlEncoded
 * @POST("hot/default")
 * Observable<HomeBaseSlsBaseBean<SearchHotBean>> requestHomeSearchHot(@Header("x-sls-cuid") String cuid);
 * }</pre>
 *
 */
public class RetryCallAdapterFactory extends CallAdapter.Factory {
    private int maxRetries = 0;

    private RetryCallAdapterFactory(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    /**
     * 设置全局最大重试次数<br />
     * <p>
     * 若单个接口添加了{@link Retry}注解，则优先使用注解
     *
     * @param maxRetries 默认最大重试次数
     */
    public static RetryCallAdapterFactory create(int maxRetries) {
        return new RetryCallAdapterFactory(maxRetries);
    }

    /**
     * Always returns an adapter. The next factory after this one does the actual adapting, and
     * only the Call it receives is wrapped. Factories registered before this one are consulted
     * first and are not wrapped.
     */
    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A Retry annotation on the method overrides the global count, even with max 0, which
        // turns retrying off for that method.
        int retry = this.maxRetries;
        Retry annotation = findRetryAnnotation(annotations);
        if (annotation != null) {
            retry = annotation.max();
        }

        //自定义一个 CallAdapter
        return new RetryCallAdapter<>(retrofit.nextCallAdapter(this, returnType, annotations), retry);
    }

    private Retry findRetryAnnotation(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof Retry) {
                return (Retry) annotation;
            }
        }
        return null;
    }
}
