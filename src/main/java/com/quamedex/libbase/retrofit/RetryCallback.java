/*
 * Wraps a Retrofit callback so that a failed call is sent again as a clone. The same instance is
 * reused for every clone, so retryCount counts across all attempts. Successes and the final
 * failure reach the wrapped callback with the first call, not with the clone.
 */
package com.quamedex.libbase.retrofit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 失败时重新发起请求，最多 maxRetries 次；之后把结果交给原来的回调
 * {@link RetryCall#enqueue(Callback)} 中使用
 *
 * @param <R> 网络请求数据类型
 */
class RetryCallback<R> implements Callback<R> {
    private final Call<R> call;
    private final Callback<R> callback;
    private final int maxRetries;
    private int retryCount = 0;

    RetryCallback(Call<R> call, Callback<R> callback, int maxRetries) {
        this.call = call;
        this.callback = callback;
        this.maxRetries = maxRetries;
    }

    @Override
    public void onResponse(Call<R> current, Response<R> response) {
        callback.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<R> current, Throwable t) {
        // With maxRetries 2 there are at most three attempts; a cancelled call fails at once.
        if (retryCount < maxRetries && !current.isCanceled()) {
            retryCount++;
            current.clone().enqueue(this);
        } else {
            callback.onFailure(call, t);
        }
    }
}
