/*
 * Declares the app's HTTP endpoints as a Retrofit service interface, and every method returns an
 * RxJava Observable of the raw OkHttp ResponseBody, so each caller parses the reply itself. Paths
 * are relative and resolve against the Retrofit base URL, except in wxAccessToken and wxUserinfo,
 * where the @Url argument supplies the full address. Methods marked @FormUrlEncoded send their
 * @Field or @FieldMap values as a form body, @GET methods put their arguments in the query string
 * or path, and the bare @POST methods send no parameters. No request goes out until the returned
 * Observable is subscribed, and each new subscription repeats the call.
 */
package com.prirara.gre;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface Api {
    //用户-发送短信验证码
    @FormUrlEncoded
    @POST("user/sendVerifyLoginSMS")
    Observable<ResponseBody> smsCode(@Field("phone") String phone, @Field("type") int type);

    //用户-发送短信验证码（带区号）
    @FormUrlEncoded
    @POST("user/sendVerifyLoginSMS")
    Observable<ResponseBody> smsCode(@Field("phone") String phone, @Field("type") int type, @Field("areaCode") String areaCode);

    //用户-注册
    @FormUrlEncoded
    @POST("user/save")
    Observable<ResponseBody> register(@FieldMap Map<String, Object> map);

    //用户-登录
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResponseBody> login(@FieldMap Map<String, Object> map);

    //用户-保存引导页填写的信息
    @FormUrlEncoded
    @POST("user/saveGuide")
    Observable<ResponseBody> saveGuide(@FieldMap Map<String, Object> map);

    /**
     * Posts the given unitId as the only form field to unit/lastUnit and hands back the unparsed
     * reply body.
     */
    @FormUrlEncoded
    @POST("unit/lastUnit")
    Observable<ResponseBody> lastUnit(@Field("unitId") String unitId);

    //课程-课程列表
    @GET("thesaurus/list")
    Observable<ResponseBody> thesaurusList();

    //用户-修改手机号
    @FormUrlEncoded
    @POST("user/changePhone")
    Observable<ResponseBody> changePhone(@Field("phone") String phone, @Field("securityCode") String securityCode);

    //用户-重置密码
    @FormUrlEncoded
    @POST("user/resetPwd")
    Observable<ResponseBody> resetPwd(@Field("phone") String phone, @Field("newPwd") String newPwd);

    //微信号登录
    @FormUrlEncoded
    @POST("user/wxLogin")
    Observable<ResponseBody> wxLogin(@Field("openid") String openid, @Field("headimgurl") String headimgurl, @Field("nickname") String nickname,
                                     @Field("sex") String sex);

    //获取微信access_token
    @GET
    Observable<ResponseBody> wxAccessToken(@Url String url, @QueryMap Map<String, Object> map);

    //获取用户userinfo
    @GET
    Observable<ResponseBody> wxUserinfo(@Url String url);

    //微信号绑定
    @FormUrlEncoded
    @POST("user/wxBind")
    Observable<ResponseBody> wxBind(@FieldMap Map<String, Object> map);

    //用户的基本信息
    @GET("user/findById")
    Observable<ResponseBody> userInfo();

    //课程-根据课程查找下面单元列表
    @GET("unit/list")
    Observable<ResponseBody> unitList(@Query("thesaurusId") String thesaurusId, @Query("pageNo") int pageNo
            , @Query("pageSize") int pageSize);

    //课程-单元详情
    @FormUrlEncoded
    @POST("unit/unitDetails")
    Observable<ResponseBody> unitDetails(@Field("unitId") String unitId);

    //课程-完成单元
    @FormUrlEncoded
    @POST("unit/toFinishUnit")
    Observable<ResponseBody> toFinishUnit(@Field("unitId") String unitId);

    //首页-banner列表
    @GET("banner/list")
    Observable<ResponseBody> bannerList();

    //课程-获取题目
    @FormUrlEncoded
    @POST("subject/getSubs")
    Observable<ResponseBody> getSubs(@Field("unitId") String unitId);

    //课程-提交结果
    @FormUrlEncoded
    @POST("subject/submitResult")
    Observable<ResponseBody> submitResult(@Field("unitId") String unitId, @Field("right") int right
            , @Field("costTime") long costTime, @Field("total") int total);

    //反馈
    @FormUrlEncoded
    @POST("feedback/save")
    Observable<ResponseBody> feedback(@Field("content") String content, @Field("contact") String contact);

    //获取资源地址
    @GET("resources/getAddress")
    Observable<ResponseBody> getAddress1(@Query("id") String id);

    //获取资源地址
    @GET("resources/getAddress")
    Observable<ResponseBody> getAddress(@Query("id") String id);

    //课程-搜索
    @FormUrlEncoded
    @POST("vocabulary/search")
    Observable<ResponseBody> search(@Field("search") String search);

    //课程-word详情信息
    @GET("vocabulary/get/{id}")
    Observable<ResponseBody> wordsDetails(@Path("id") String id);

    //推送列表
    @GET("push/list")
    Observable<ResponseBody> pushList(@Query("pageNO") Integer pageNO,@Query("pageSize") Integer pageSize);

    //保存未熟词
    @FormUrlEncoded
    @POST("unripe/save")
    Observable<ResponseBody> unripeSave(@Field("vocabularyId") String vocabularyId);

    //保存已熟词
    @FormUrlEncoded
    @POST("cooked/save")
    Observable<ResponseBody> cookedSave(@Field("vocabularyId") String vocabularyId);

    //学习记录列表
    @GET("learnRecord/list")
    Observable<ResponseBody> learnRecordList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    //更新学习记录
    @FormUrlEncoded
    @POST("learnRecord/update")
    Observable<ResponseBody> learnRecordUpdate(@Field("id") String id);

    //保存学习记录
    @FormUrlEncoded
    @POST("learnRecord/save")
    Observable<ResponseBody> recordSave(@Field("vocabularyId") String vocabularyId, @Field("unitId") String unitId);

    //创建学习记录
    @POST("learnRecord/create")
    Observable<ResponseBody> create();

    //已熟词列表
    @GET("cooked/list")
    Observable<ResponseBody> ripeWordsList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("search") String search);

    //已熟词删除
    @FormUrlEncoded
    @POST("cooked/del")
    Observable<ResponseBody> ripeDel(@Field("id") String id);

    //未熟词列表
    @GET("unripe/list")
    Observable<ResponseBody> newWordsList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("search") String search);

    //未熟词数量
    @GET("unripe/getNum")
    Observable<ResponseBody> newWordsCount();

    //今日学习信息
    @POST("Statistical/countToday")
    Observable<ResponseBody> countToday();

    /**
     * Like countToday above, this is a POST with no form encoding and no arguments, so Retrofit
     * sends it with an empty body, and the path keeps the capital S that countToday also uses.
     */
    @POST("Statistical/info")
    Observable<ResponseBody> statisticalInfo();

    //修改信息
    @FormUrlEncoded
    @POST("user/changeInfo")
    Observable<ResponseBody> changeInfo(@FieldMap Map<String, Object> map);

    /**********活动********/
    //活动-活动列表
    @FormUrlEncoded
    @POST("activity/list")
    Observable<ResponseBody> activityList(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    //活动-活动报名
    @FormUrlEncoded
    @POST("activity/actApply")
    Observable<ResponseBody> actApply(@Field("activityId") String activityId, @Field("wechatNum") String wechatNum);

    //活动-我的活动
    @FormUrlEncoded
    @POST("activity/myActs")
    Observable<ResponseBody> myActs(@Field("pageNo") int pageNo, @Field("pageSize") int pageSize);

    /**
     * A parameterless POST to article/getOption, for which Retrofit supplies an empty body, and
     * the caller parses whatever the reply holds.
     */
    @POST("article/getOption")
    Observable<ResponseBody> getOption();

    /**
     * Posts activityId and device as form fields to activity/actDetail, and if either argument is
     * null, Retrofit leaves that field out of the form rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("activity/actDetail")
    Observable<ResponseBody> actDetail(@Field("activityId") String activityId, @Field("device") String device);

}
