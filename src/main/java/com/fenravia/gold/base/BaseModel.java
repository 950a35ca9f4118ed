package com.fenravia.gold.base;

/**
 * Envelope of every server answer, filled by Gson: {"code": .., "message": .., "data": ..}.
 * Only {@link #SUCCESS_CODE} carries usable data; any other code comes with a message the app
 * shows to the user.
 */
public class BaseModel<T> {

    /**
     * 请求成功
     */
    public static final int SUCCESS_CODE = 200;
    /**
     * token失效或未登录
     */
    public static final int TOKEN_INVALID_CODE = 401;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
