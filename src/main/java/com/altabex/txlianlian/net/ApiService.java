/*
 * Declares the backend's HTTP endpoints for Retrofit, which generates the implementation. Each
 * method returns an RxJava Observable of ResponseData, and the request is sent when the Observable
 * is subscribed. @Path fills the appKeycode segment, @Query values go into the URL even on POST,
 * and the two @FormUrlEncoded methods send @Field values as a form body. Paths start with "/", so
 * Retrofit resolves them against the host of the base URL and drops any path the base URL has.
 * Retrofit leaves out any @Query or @Field whose value is null.
 */
package com.altabex.txlianlian.net;

import com.altabex.txlianlian.bean.DeviceNameBean;
import com.altabex.txlianlian.bean.NewVersionBean;
import com.altabex.txlianlian.bean.RidListBean;
import com.altabex.txlianlian.bean.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * @intro 网络服务API(后台接口Api)
 */
public interface ApiService {

    /**
     * Email, phone and country code are separate optional parameters, and null ones are left out,
     * so a caller sends only what it has. The result's data is typed as UserInfo.
     */
    @GET("/userInfo/app/loginPhoneOrEmail/{appKeycode}")
    Observable<ResponseData<UserInfo>>
    loginPhoneOrEmail(
            @Path("appKeycode") String appKeycode,
            @Query("userEmail") String userEmail,
            @Query("userPhone") String userPhone,
            @Query("userPhoneCountryCode") String userPhoneCountryCode,
            @Query("userSecret") String userSecret,
            @Query("verificationCode") String verificationCode,
            @Query("ysFlag") String ysFlag);

    /**
     * Declared with a raw ResponseData, so the converter is given no type for the payload.
     */
    @GET("/userInfo/app/registPhoneOrEmail/{appKeycode}")
    Observable<ResponseData>
    registerPhoneOrEmail(
            @Path("appKeycode") String appKeycode,
            @Query("userEmail") String userEmail,
            @Query("userPhone") String userPhone,
            @Query("userPhoneCountryCode") String userPhoneCountryCode,
            @Query("userSecret") String userSecret,
            @Query("verificationCode") String verificationCode);

    /**
     * Takes no sessionKey, unlike the account calls further down; sendType and vfcType are passed
     * through as strings.
     */
    @GET("/userInfo/minApp/sendVerificationCode/{appKeycode}")
    Observable<ResponseData<Object>>
    sendVerificationCode(
            @Path("appKeycode") String appKeycode,
            @Query("sendType") String sendType,
            @Query("userEmail") String userEmail,
            @Query("userPhone") String userPhone,
            @Query("userPhoneCountryCode") String userPhoneCountryCode,
            @Query("vfcType") String vfcType);

    /**
     * Not keyed by appKeycode, unlike login, register and sendVerificationCode.
     */
    @GET("/userInfo/app/checkVerifycode")
    Observable<ResponseData<Object>>
    checkVerifyCode(
            @Query("userEmail") String userEmail,
            @Query("userPhone") String userPhone,
            @Query("verificationCode") String verificationCode,
            @Query("vfcType") String vfcType);

    /**
     * A POST whose values are all query parameters, so the request has no body.
     */
    @POST("/userInfo/minApp/updatePwd/{appKeycode}")
    Observable<ResponseData>
    updatePwd(
            @Path("appKeycode") String appKeycode,
            @Query("userEmail") String userEmail,
            @Query("userPhone") String userPhone,
            @Query("userPhoneCountryCode") String userPhoneCountryCode,
            @Query("userSecret") String userSecret,
            @Query("verificationCode") String verificationCode);

    /**
     * From here on most calls pass the session in the query as sessionKey.
     */
    @POST("/userInfo/minApp/userLogout")
    Observable<ResponseData<Object>>
    userLogout(@Query("sessionKey") String sessionKey);

    @POST("/userInfo/minApp/userDelete")
    Observable<ResponseData>
    userDelete(
            @Query("sessionKey") String sessionKey,
            @Query("statusTimeRegion") String statusTimeRegion);

    @POST("/userInfo/minApp/userDeleteRelogin")
    Observable<ResponseData<String>>
    userDeleteRelogin(@Query("sessionKey") String sessionKey);

    /**
     * Takes a single deviceId, while delDeviceData and queryDeviceDetails take the plural
     * deviceIds.
     */
    @POST("/dataDeviceCache/addOrUpdata")
    Observable<ResponseData<String>>
    addOrUpdata(
            @Query("deviceAliasNames") String deviceAliasNames,
            @Query("deviceId") String deviceId,
            @Query("sessionKey") String sessionKey);

    /**
     * firstBind is an Integer, so it may be null, in which case it is left out of the query.
     */
    @POST("/userInfo/minApp/bindPhoneOrEmail")
    Observable<ResponseData>
    bindPhoneOrEmail(
            @Query("firstBind") Integer firstBind,
            @Query("sessionKey") String sessionKey,
            @Query("userEmail") String userEmail,
            @Query("userPhone") String userPhone,
            @Query("userPhoneCountryCode") String userPhoneCountryCode,
            @Query("userSecret") String userSecret,
            @Query("verificationCode") String verificationCode);

    @GET("/dataDeviceCache/delDeviceData")
    Observable<ResponseData>
    delDeviceData(
            @Query("deviceAliasNames") String deviceAliasNames,
            @Query("deviceIds") String deviceIds,
            @Query("sessionKey") String sessionKey);

    /**
     * The result's data is a list of DeviceNameBean.
     */
    @GET("/dataDeviceCache/queryDeviceDetails")
    Observable<ResponseData<List<DeviceNameBean>>>
    queryDeviceDetails(
            @Query("deviceIds") String deviceIds,
            @Query("sessionKey") String sessionKey);

    @POST("/userInfo/minApp/bindWx")
    Observable<ResponseData>
    bindWx(
            @Query("code") String code,
            @Query("sessionKey") String sessionKey);

    /**
     * Exchanges a code for UserInfo under the same appKeycode path scheme as loginPhoneOrEmail.
     */
    @GET("/userInfo/app/authAppWxAK/{appKeycode}")
    Observable<ResponseData<UserInfo>>
    authAppWxAK(
            @Path("appKeycode") String appKeycode,
            @Query("code") String code);

    @POST("/userInfo/minApp/queryBindInfo")
    Observable<ResponseData<UserInfo>>
    queryBindInfo(@Query("sessionKey") String sessionKey);

    /**
     * Returns a raw ResponseData, so callers read the result without a declared type.
     */
    @GET("/ys7/queryChildToken")
    Observable<ResponseData>
    queryChildToken(@Query("sessionKey") String sessionKey, @Query("ysAccountId") String ysAccountId);

    /**
     * The calls under /operate pass a token and the deviceSerial as query values along with
     * sessionKey.
     */
    @POST("/operate/device/msg")
    Observable<ResponseData<String>>
    deviceInfo(
            @Query("childToken") String childToken,
            @Query("deviceSerial") String deviceSerial,
            @Query("sessionKey") String sessionKey);

    @GET("/ys7/queryAdminToken")
    Observable<ResponseData>
    queryAdminToken(@Query("sessionKey") String sessionKey, @Query("ysFlag") String ysFlag);

    /**
     * Adds a device by deviceSerial; validateCode is passed through unchanged.
     */
    @POST("/operate/device/add")
    Observable<ResponseData<String>>
    addDevToYs(
            @Query("adminToken") String adminToken,
            @Query("deviceSerial") String deviceSerial,
            @Query("sessionKey") String sessionKey,
            @Query("validateCode") String validateCode);

    @POST("/operate/device/statementAdd")
    Observable<ResponseData<String>>
    statementAdd(
            @Query("deviceSerial") String deviceSerial,
            @Query("permissions") String permissions,
            @Query("sessionKey") String sessionKey,
            @Query("ysAccountId") String ysAccountId,
            @Query("ysFlag") String ysFlag);

    @FormUrlEncoded
    @POST("/controlDevice/saveDeviceSrcCode")
    Observable<ResponseData<String>>
    uploadRcCommand(
            @Field("deviceId") String deviceId,
            @Field("name") String name,
            @Field("rcCommand") String rcCommand,
            @Field("rid") String rid,
            @Field("sessionKey") String sessionKey,
            @Field("t") String t,
            @Field("v") String v);

    /**
     * Sends the same fields as uploadRcCommand, except that bid takes the place of name.
     */
    @FormUrlEncoded
    @POST("/controlDevice/srcCodeHisAdd")
    Observable<ResponseData<String>>
    uploadCode(
            @Field("bid") String bid,
            @Field("deviceId") String deviceId,
            @Field("rcCommand") String rcCommand,
            @Field("rid") String rid,
            @Field("sessionKey") String sessionKey,
            @Field("t") String t,
            @Field("v") String v);

    /**
     * Lists the saved rid entries for a device; queryDeviceSrcCode fetches one entry by rid, and
     * deleteRemoteControl removes one by deviceId and rid.
     */
    @GET("/controlDevice/queryRidList")
    Observable<ResponseData<List<RidListBean>>>
    queryRidList(
            @Query("deviceId") String deviceId,
            @Query("sessionKey") String sessionKey);

    @GET("/controlDevice/queryDeviceSrcCode")
    Observable<ResponseData<RidListBean>>
    queryDeviceSrcCode(
            @Query("rid") String rid,
            @Query("sessionKey") String sessionKey);

    @GET("/controlDevice/srcCodeDel")
    Observable<ResponseData>
    deleteRemoteControl(
            @Query("deviceId") String deviceId,
            @Query("rid") String rid,
            @Query("sessionKey") String sessionKey);

    //获取版本号
    @POST("/version/versionQuery")
    Observable<ResponseData<NewVersionBean>>
    versionQuery(
            @Query("verNum") String verNum,
            @Query("verType") Integer verType);

    /**
     * Uses the same path as queryChildToken but sends accountId and no sessionKey.
     */
    @GET("/ys7/queryChildToken")
    Observable<ResponseData>
    getEZToken(@Query("accountId") String accountId);

    /**
     * Together with getUserCookie and delUserCookie, forms a key-value store addressed by dataKey:
     * this call writes dataVal, the other two read and delete.
     */
    @POST("/dataCache/addOrUpdata")
    Observable<ResponseData<String>>
    setUserCookie(
            @Query("dataKey") String dataKey,
            @Query("dataVal") String dataVal);

    @GET("/dataCache/queryByDataPk")
    Observable<ResponseData>
    getUserCookie(@Query("dataKey") String dataKey);

    @GET("/dataCache/delDataByDataPk")
    Observable<ResponseData<String>>
    delUserCookie(@Query("dataKey") String dataKey);
}
