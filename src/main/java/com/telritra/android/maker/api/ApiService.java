/*
 * A Retrofit interface: each method returns a Call that the caller executes or enqueues, and its
 * paths are relative to the client's base URL. Request bodies come in ready-built, so the caller
 * owns their JSON and content type. Single results arrive in BaseResponse and lists in
 * BaseListResponse. Where the data type is Object, no model is bound and only the envelope is
 * read.
 */
package com.telritra.android.maker.api;

import com.telritra.android.bean.SceneGroup;
import com.telritra.android.bean.Subject;
import com.telritra.android.maker.SchoolManager;
import com.telritra.android.maker.data.bean.Image;
import com.telritra.android.maker.data.bean.network.LoginBean;
import com.telritra.android.maker.data.bean.network.SchoolFileBean;
import com.telritra.android.maker.data.bean.network.SchoolPavilionBean;
import com.telritra.android.maker.data.bean.network.User;
import com.telritra.android.maker.data.bean.network.ExchangeTheme;
import com.telritra.android.maker.data.bean.network.Theme;
import com.telritra.android.maker.data.bean.network.TopicStatistics;
import com.telritra.android.maker.data.bean.network.Week;
import com.telritra.android.maker.data.bean.recharge.Account;
import com.telritra.android.maker.data.bean.recharge.Alipay;
import com.telritra.android.maker.data.bean.recharge.Payment;
import com.telritra.android.maker.data.bean.recharge.Recharge;
import com.telritra.android.maker.data.bean.recharge.TopicOrder;
import com.telritra.android.maker.data.bean.recharge.TopicPrice;
import com.zack.libs.httpclient.data.BaseListResponse;
import com.zack.libs.httpclient.data.BaseResponse;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The server's API: each call posts a JSON body under /api/.
 */
public interface ApiService {

    // 登录
    @POST("login/sms")
    Call<BaseResponse<Object>> sendSmsCode(@Body RequestBody body);

    /**
     * Returns the same LoginBean type as the QR, token and face logins.
     */
    @POST("login")
    Call<BaseResponse<LoginBean>> login(@Body RequestBody body);

    @POST("login/qr")
    Call<BaseResponse<LoginBean>> loginByQrCode(@Body RequestBody body);

    @POST("login/token")
    Call<BaseResponse<LoginBean>> loginByToken(@Body RequestBody body);

    @POST("school/files")
    Call<BaseListResponse<SchoolFileBean>> getSchoolFiles(@Body RequestBody body);

    // 充值
    @POST("recharge/list")
    Call<BaseListResponse<Recharge>> getRecharges(@Body RequestBody body);

    @POST("payment/list")
    Call<BaseListResponse<Payment>> getPayments(@Body RequestBody body);

    @POST("account/list")
    Call<BaseListResponse<Account>> getAccounts(@Body RequestBody body);

    /**
     * One Alipay object per created order.
     */
    @POST("recharge/order")
    Call<BaseResponse<Alipay>> createRechargeOrder(@Body RequestBody body);

    /**
     * Answers with a list of Account rather than an untyped body.
     */
    @POST("recharge/paid")
    Call<BaseListResponse<Account>> rechargePaid(@Body RequestBody body);

    @POST("topic/price")
    Call<BaseListResponse<TopicPrice>> getTopicPrices(@Body RequestBody body);

    /**
     * The order call answers with a list of TopicOrder, not a single order.
     */
    @POST("topic/order")
    Call<BaseListResponse<TopicOrder>> createTopicOrder(@Body RequestBody body);

    // 首页
    @POST("school/info")
    Call<BaseResponse<SchoolManager.SchoolInfo>> getSchoolInfo(@Body RequestBody body);

    @POST("image/list")
    Call<BaseListResponse<Image>> getImages(@Body RequestBody body);

    @POST("student/list")
    Call<BaseListResponse<User>> getStudents(@Body RequestBody body);

    // 人脸: 采集学生人脸; 刷脸登录 (data: token, user, permissions)
    @POST("face/upload")
    Call<BaseResponse<Object>> uploadFace(@Body RequestBody body);

    @POST("face/login")
    Call<BaseResponse<LoginBean>> faceLogin(@Body RequestBody body);

    // 制作: 主题 (subject) 与练故事 (scene group)
    @POST("topicType/list")
    Call<BaseListResponse<SchoolPavilionBean.TopicTypeBean>> getTopicTypes(@Body RequestBody body);

    @POST("subject/list")
    Call<BaseListResponse<Subject>> getSubjects(@Body RequestBody body);

    /**
     * Saving returns a Subject body.
     */
    @POST("subject/save")
    Call<BaseResponse<Subject>> saveSubject(@Body RequestBody body);

    /**
     * Creating returns a SceneGroup body.
     */
    @POST("sceneGroup/create")
    Call<BaseResponse<SceneGroup>> createSceneGroup(@Body RequestBody body);

    @POST("sceneGroup/delete")
    Call<BaseResponse<Object>> deleteSceneGroup(@Body RequestBody body);

    // 主题馆
    @POST("theme/weeks")
    Call<BaseListResponse<Week>> getWeeks(@Body RequestBody body);

    @POST("theme/list")
    Call<BaseListResponse<Theme>> getThemes(@Body RequestBody body);

    @POST("theme/finish")
    Call<BaseResponse<Object>> finishTopic(@Body RequestBody body);

    @POST("theme/exchange")
    Call<BaseResponse<ExchangeTheme>> exchangeTopic(@Body RequestBody body);

    @POST("theme/like")
    Call<BaseResponse<Object>> loveTopic(@Body RequestBody body);

    @POST("theme/favorite")
    Call<BaseResponse<Object>> favoriteTopic(@Body RequestBody body);

    @POST("theme/unlock")
    Call<BaseResponse<Object>> unlockTopics(@Body RequestBody body);

    @POST("theme/statistics")
    Call<BaseResponse<TopicStatistics>> getTopicStatistics(@Body RequestBody body);

    // 崩溃日志
    @POST("crash/report")
    Call<BaseResponse<Object>> reportCrash(@Body RequestBody body);

    // 学习
    @POST("learn/commit")
    Call<BaseResponse<Object>> commitScore(@Body RequestBody body);

    @Streaming
    @GET
    Call<ResponseBody> download(@Url String url);
}

