/*
 * Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager): no registry here serves it.
 * Built on the real OkHttp 4.
 */
package me.jessyan.retrofiturlmanager;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * A request carrying the header "Domain-Name: name" goes to the scheme, host and port registered
 * with putDomain(name, url); the header itself is never sent.
 */
public class RetrofitUrlManager {

    private static final String DOMAIN_NAME = "Domain-Name";
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private final Map<String, HttpUrl> domains = new ConcurrentHashMap<>();
    private volatile boolean debug;

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** @throws IllegalArgumentException if domainUrl is not an http(s) URL */
    public void putDomain(String domainName, String domainUrl) {
        domains.put(domainName, HttpUrl.get(domainUrl));
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(chain -> chain.proceed(redirect(chain.request())));
    }

    private Request redirect(Request request) {
        String name = request.header(DOMAIN_NAME);
        if (name == null) {
            return request;
        }
        Request.Builder builder = request.newBuilder().removeHeader(DOMAIN_NAME);
        HttpUrl domain = domains.get(name);
        if (domain != null) {
            HttpUrl url = request.url().newBuilder()
                    .scheme(domain.scheme())
                    .host(domain.host())
                    .port(domain.port())
                    .build();
            if (debug) {
                Log.d("RetrofitUrlManager", "New Url is { " + url + " }, Old Url is { " + request.url() + " }");
            }
            builder.url(url);
        }
        return builder.build();
    }
}
