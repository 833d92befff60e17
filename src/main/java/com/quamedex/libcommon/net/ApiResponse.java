/*
 * Generic envelope for every API reply: a status, a message and a typed data payload. A
 * no-argument constructor and setters allow an instance to be filled field by field.
 */
package com.quamedex.libcommon.net;

/**
 * 接口统一返回：{"status":1,"message":"","data":...}，status 为 1 表示成功
 */
public class ApiResponse<T> {
    /**
     * Defaults to 0, so an instance that was never given a status reads as a failure.
     */
    private int status;
    private String message;
    private T data;

    public ApiResponse() {
    }

    public ApiResponse(int status, String message, T data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccessful() {
        return status == 1;
    }
}
