package com.quamedex.libbase.retrofit;

import java.io.IOException;

import okhttp3.Request;

import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自动重试方法实现类
 * {@link RetryCallAdapter#adapt(Call)} 方法中调用
 *
 *
 * @param <R> 网络请求数据类型，一般是实体类
 */
class RetryCall<R> implements Call<R> {
    private final Call<R> delegate;
    private final int maxRetries;

    public RetryCall(Call<R> delegate, int maxRetries) {
        this.delegate = delegate;
        this.maxRetries = maxRetries;
    }

    @Override
    public Request request() {
        return delegate.request();
    }

    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void enqueue(Callback<R> callback) {
        // Only asynchronous calls retry; the callback gets the original call and the retry count.
        delegate.enqueue(new RetryCallback<>(delegate, callback, maxRetries));
    }

    @Override
    public Response<R> execute() throws IOException {
        // Synchronous execution is passed straight through with no retries.
        return delegate.execute();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public Call<R> clone() {
        // A clone wraps a fresh delegate clone and keeps the same retry count.
        return new RetryCall<>(delegate.clone(), maxRetries);
    }
}
