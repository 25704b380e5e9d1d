/*
 * Declares the multipart upload calls that are created through RtManager.createApi; both return
 * the raw response body for the caller to parse.
 */
package com.cyterix.lib_base_java.net;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * Requests shared by every app: file upload to the resource server.
 */
public interface BaseApi {

    @Multipart
    @POST
    Observable<ResponseBody> upLoadFiels(@Url String url, @Part("area") RequestBody area, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST
    Observable<ResponseBody> upLoadFiel(@Url String url, @Part("area") RequestBody area, @Part MultipartBody.Part file);
}
