package com.quamedex.libbase.retrofit;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;

/**
 * 自动重试兼容类，被{@link RetryCallAdapterFactory#get(Type, Annotation[], Retrofit)} 调用，
 *
 *
 * @param <R> 相应数据类型，一般是实体类
 * @param <T> 返回可被观察者
 */
class RetryCallAdapter<R, T> implements CallAdapter<R, T> {
    private final CallAdapter<R, T> delegate;
    private final int maxRetries;

    public RetryCallAdapter(CallAdapter<R, T> delegate, int maxRetries) {
        this.delegate = delegate;
        this.maxRetries = maxRetries;
    }

    @Override
    public T adapt(Call<R> call) {
        // With maxRetries of zero or less, the original call passes through unwrapped, so no
        // retrying happens.
        return delegate.adapt(maxRetries > 0 ? new RetryCall<>(call, maxRetries) : call);
    }

    @Override
    public Type responseType() {
        return delegate.responseType();
    }
}
