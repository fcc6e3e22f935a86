/* Stand-in for the HTTP library's result (see HttpRequest): the server's JSON answer. */
package com.xuan.xuanhttplibrary.okhttp.result;

public class ObjectResult<T> {
    public int resultCode;
    public String resultMsg;
    public T data;
}
