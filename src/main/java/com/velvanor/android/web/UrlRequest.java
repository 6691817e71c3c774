package com.velvanor.android.web;

/**
 * リクエストを表すオブジェクト
 */
public interface UrlRequest {

}
