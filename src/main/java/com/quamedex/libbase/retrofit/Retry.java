package com.quamedex.libbase.retrofit;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 自动重试注解
 * <p>
 * 使用示例：
 * 设置全局自动重试3次 RetryCallAdapterFactory.create(3)
 *
 * <p>设置单个接口自动重试</p>
 * <pre>{@code
 *
 * @FormUrlEncoded
 * @Retry(max = 10)
 * @POST("hot/default")
 * Observable<HomeBaseSlsBaseBean<SearchHotBean>> requestHomeSearchHot(@Header("x-sls-cuid") String cuid);
 * }</pre>
 * <p>
 * <p>取消单个接口重试</p>
 * <pre>{@code
 * @FormUrlEncoded
 * @Retry(max = 0)
 * @POST("hot/default")
 * Observable<HomeBaseSlsBaseBean<SearchHotBean>> requestHomeSearchHot(@Header("x-sls-cuid") String cuid);
 * }</pre>
 *
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Retry {
    /**
     * 最大重试次数
     * <p>
     * max <= 0   不进行重试
     * max > 0    进行自动重试
     */
    int max() default 3;
}
