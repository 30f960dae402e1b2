package com.obvelix.FuzhuReader.api;

import com.obvelix.FuzhuReader.bean.AcceptListBean;
import com.obvelix.FuzhuReader.bean.AddRackBean;
import com.obvelix.FuzhuReader.bean.AdduniqeBean;
import com.obvelix.FuzhuReader.bean.AliFuzhuBean;
import com.obvelix.FuzhuReader.bean.AreaHomeBean;
import com.obvelix.FuzhuReader.bean.AuthorApplyBean;
import com.obvelix.FuzhuReader.bean.BookIndexBean;
import com.obvelix.FuzhuReader.bean.BookListBean;
import com.obvelix.FuzhuReader.bean.BookcataBean;
import com.obvelix.FuzhuReader.bean.BookcolumnBean;
import com.obvelix.FuzhuReader.bean.BooksortsBean;
import com.obvelix.FuzhuReader.bean.BoxbooksBean;
import com.obvelix.FuzhuReader.bean.ChangeCountryBean;
import com.obvelix.FuzhuReader.bean.ChangeTaskBean;
import com.obvelix.FuzhuReader.bean.CityBean;
import com.obvelix.FuzhuReader.bean.DeatilBean;
import com.obvelix.FuzhuReader.bean.DelBookShelfBean;
import com.obvelix.FuzhuReader.bean.DistrictBean;
import com.obvelix.FuzhuReader.bean.DownbatchfreeBean;
import com.obvelix.FuzhuReader.bean.DownnumBean;
import com.obvelix.FuzhuReader.bean.EditNameBean;
import com.obvelix.FuzhuReader.bean.EditSysLocationBean;
import com.obvelix.FuzhuReader.bean.EvokebatchfreeBean;
import com.obvelix.FuzhuReader.bean.HdBalanceBean;
import com.obvelix.FuzhuReader.bean.HdUnlockBean;
import com.obvelix.FuzhuReader.bean.HotbooksBean;
import com.obvelix.FuzhuReader.bean.ImeiBean;
import com.obvelix.FuzhuReader.bean.InviteInfoBean;
import com.obvelix.FuzhuReader.bean.InviteListBean;
import com.obvelix.FuzhuReader.bean.KeybooksBean;
import com.obvelix.FuzhuReader.bean.LastchapterInfo;
import com.obvelix.FuzhuReader.bean.LaunchBean;
import com.obvelix.FuzhuReader.bean.ListCookbooksBean;
import com.obvelix.FuzhuReader.bean.LoginResultBean;
import com.obvelix.FuzhuReader.bean.LoglistBean;
import com.obvelix.FuzhuReader.bean.MemberLogBean;
import com.obvelix.FuzhuReader.bean.MyhomeBean;
import com.obvelix.FuzhuReader.bean.OrderFuzhuBean;
import com.obvelix.FuzhuReader.bean.PhoneLoginBean;
import com.obvelix.FuzhuReader.bean.ProvinceBean;
import com.obvelix.FuzhuReader.bean.PubchapterBean;
import com.obvelix.FuzhuReader.bean.RackBean;
import com.obvelix.FuzhuReader.bean.RankCommbooksBean;
import com.obvelix.FuzhuReader.bean.ReadUpInfo;
import com.obvelix.FuzhuReader.bean.ShowBean;
import com.obvelix.FuzhuReader.bean.SignBean;
import com.obvelix.FuzhuReader.bean.SprayerDetailBean;
import com.obvelix.FuzhuReader.bean.SprayerListBean;
import com.obvelix.FuzhuReader.bean.TokenLogOnBean;
import com.obvelix.FuzhuReader.bean.UserInfoBean;
import com.obvelix.FuzhuReader.bean.VersionResultBean;
import com.obvelix.FuzhuReader.bean.WechatBindBean;
import com.obvelix.FuzhuReader.bean.WxFuzhuBean;
import com.obvelix.FuzhuReader.bean.addDayReadBean;
import com.obvelix.FuzhuReader.bean.bookTypeBean;
import com.obvelix.FuzhuReader.bean.editUserBirthdayBean;
import com.obvelix.FuzhuReader.bean.editUserPhoneBean;
import com.obvelix.FuzhuReader.bean.editUserSexBean;
import com.obvelix.FuzhuReader.bean.elitebookBean;
import com.obvelix.FuzhuReader.bean.inviteCodeBean;
import com.obvelix.FuzhuReader.bean.memberInfo;
import com.obvelix.FuzhuReader.bean.myInfoBean;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit2接口
 */

public interface ApiService {
    /**
     * 上报设备唯一标识
     */
    @GET("/unique/add")
    Observable<AdduniqeBean> addunique(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("uID")   String uID,
            @Query("UNIQUETOKEN")  String UNIQUETOKEN,
            @Query("sign") String sign,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID,
            @Query("aVersion") String aVersion,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("SPREADTAG")   String SPREADTAG,
            @Query("lang") String lang);

    /**
     * 上报活跃时长（单位分钟）
     */
    @GET("/unique/active")
    Observable<String> addactive(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("uID")   String uID,
            @Query("UNIQUETOKEN")  String UNIQUETOKEN,
            @Query("isActive") String isActive,
            @Query("activeMinutes")  String activeMinutes,
            @Query("sign") String sign,
            @Query("aVersion") String aVersion,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("SPREADTAG")   String SPREADTAG,
            @Query("lang") String lang);
    /**
     * 公告
     */
    @GET("/ad/show")
    Observable<ShowBean> show(
            @Query("consumerKey") String consumerKey);

    /**
     * 获取版本最新信息
     */
    @GET("/version/s")
    Observable<VersionResultBean> version(
            @Query("consumerKey") String consumerKey,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("doWhat") String doWhat);
    /**
     * 上传设备信息接口
     */
    @GET("/imei/add")
    Observable<ImeiBean> imei(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("imei") String imei,
            @Query("androidID") String androidID,
            @Query("uuID") String uuID,
            @Query("aVersion") String aVersion,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL);




    /**
     * 密码登录
     */
    @GET("/app/sso/pwdLogOn")
    Observable<LoginResultBean> pwdLogOn(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("pcd") String pcd,
            @Query("pwd") String pwd,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei") String imei,
            @Query("androidID") String androidID,
            @Query("UNIQUETOKEN") String UNIQUETOKEN);

    /**
     * 验证码登录
     */
    @GET("/app/sso/vCodeLogOn")
    Observable<LoginResultBean> vCodeLogOn(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("pNo") String pNo,
            @Query("dCode") String dCode,
            @Query("vCode") String vCode,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei") String imei,
            @Query("androidID") String androidID,
            @Query("UNIQUETOKEN") String UNIQUETOKEN);



    /**
     * 用 token 登录
     */
    @GET("/app/sso/tokenLogOn")
    Observable<TokenLogOnBean> tokenLogOn(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID, @Query("token") String token, @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei") String imei,
            @Query("androidID") String androidID);












    /**
     * 获取用户信息
     */
    @GET("/app/sso/userInfo")
    Observable<UserInfoBean> userInfo(@Query("consumerKey") String consumerKey,
                                      @Query("timestamp") long timestamp,
                                      @Query("sign") String sign,
                                      @Query("uID") String uID,
                                      @Query("token") String token,
                                      @Query("mType") String mType,
                                      @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                      @Query("imei") String imei,
                                      @Query("androidID") String androidID);

    /**
     * 获取首页精选书籍
     */
    @GET("/app/home/elitebook")
    Observable<elitebookBean> elitebook(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("page") String page,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("country") String country,
            @Query("province") String province,
            @Query("city") String city,
            @Query("isWifi") String isWifi,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei") String imei,
            @Query("androidID") String androidID);

    /**
     * 修改地区
     */
    @POST("app/sso/editUserLocation")
    Observable<EditSysLocationBean> editSysLocation(@Query("consumerKey") String consumerKey,
                                               @Query("timestamp") long timestamp,
                                               @Query("sign") String sign,
                                               @Query("uID") String uID,
                                                 @Query("doWhat") String doWhat,
                                                    @Query("countryName") String countryName,
                                                    @Query("provinceName") String provinceName,
                                                    @Query("cityName") String cityName,
                                                    @Query("districtName") String districtName,
                                               @Query("token") String token,
                                               @Query("mType") String mType,
                                               @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                               @Query("imei") String imei,
                                               @Query("androidID") String androidID);

    /**
     * 修改地区
     */
    @POST("/app/sso/editUserLocation")
    Observable<EditSysLocationBean> editUserLocation(@Query("consumerKey") String consumerKey,
                                               @Query("timestamp") long timestamp,
                                               @Query("sign") String sign,
                                               @Query("uID") String uID,
                                                 @Query("doWhat") String doWhat,
                                                 @Query("countryID") String countryID,
                                                 @Query("provinceID") String provinceID,
                                                 @Query("cityID") String cityID,
                                                 @Query("districtID") String districtID,
                                                 @Query("countryName") String countryName,
                                                 @Query("provinceName") String provinceName,
                                                 @Query("cityName") String cityName,
                                                 @Query("districtName") String districtName,
                                               @Query("token") String token,
                                               @Query("mType") String mType,
                                               @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                               @Query("imei") String imei,
                                               @Query("androidID") String androidID);
    /**
     * 修改昵称
     */
    @POST("/app/sso/editUserName")
    Observable<EditNameBean> editUserName(@Query("consumerKey") String consumerKey,
                                          @Query("timestamp") long timestamp,
                                          @Query("sign") String sign,
                                          @Query("uID") String uID,
                                          @Query("newUName") String newUName,
                                          @Query("token") String token,
                                          @Query("mType") String mType,
                                          @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                          @Query("imei") String imei,
                                          @Query("androidID") String androidID);

    /**
     * 修改生日
     */
    @POST("/app/sso/editUserBirthday")
    Observable<editUserBirthdayBean> editUserBirthday(@Query("consumerKey") String consumerKey,
                                                      @Query("timestamp") long timestamp,
                                                      @Query("sign") String sign,
                                                      @Query("uID") String uID,
                                                      @Query("newUBirthday") String newUBirthday,
                                                      @Query("token") String token,
                                                      @Query("mType") String mType,
                                                      @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                                      @Query("imei") String imei,
                                                      @Query("androidID") String androidID);
    /**
     * 修改性别
     */
    @POST("/app/sso/editUserSex")
    Observable<editUserSexBean> editUserSex(@Query("consumerKey") String consumerKey,
                                                   @Query("timestamp") long timestamp,
                                                   @Query("sign") String sign,
                                                   @Query("uID") String uID,
                                                   @Query("newUSex") String newUSex,
                                                   @Query("token") String token,
                                                   @Query("mType") String mType,
                                                   @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                                   @Query("imei") String imei,
                                                   @Query("androidID") String androidID);
    /**
     * 修改个性签名
     */
    @POST("/app/sso/editUserSig")
    Observable<editUserSexBean> editUserSig(@Query("consumerKey") String consumerKey,
                                                   @Query("timestamp") long timestamp,
                                                   @Query("sign") String sign,
                                                   @Query("uID") String uID,
                                                   @Query("newUSig") String newUSig,
                                                   @Query("token") String token,
                                                   @Query("mType") String mType,
                                                   @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                                   @Query("imei") String imei,
                                                   @Query("androidID") String androidID);

    /**
     * 获取国家地区
     */
    @POST("/app/sso/editUserLocation")
    Observable<AreaHomeBean> getUserCountry(@Query("consumerKey") String consumerKey,
                                            @Query("timestamp") long timestamp,
                                            @Query("sign") String sign,
                                            @Query("uID") String uID,
                                            @Query("doWhat") String doWhat,
                                            @Query("token") String token,
                                            @Query("mType") String mType,
                                            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                            @Query("imei") String imei,
                                            @Query("androidID") String androidID);

    /**
     * 获取国家地区省份
     */
    @POST("/app/sso/editUserLocation")
    Observable<ProvinceBean> getUserProvince(@Query("consumerKey") String consumerKey,
                                             @Query("timestamp") long timestamp,
                                             @Query("sign") String sign,
                                             @Query("uID") String uID,
                                             @Query("doWhat") String doWhat,
                                           @Query("countryID") String countryID,
                                             @Query("token") String token,
                                             @Query("mType") String mType,
                                             @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                             @Query("imei") String imei,
                                             @Query("androidID") String androidID);

    /**
     * 获取地区 市
     */
    @POST("/app/sso/editUserLocation")
    Observable<CityBean> getUserCity(@Query("consumerKey") String consumerKey,
                                            @Query("timestamp") long timestamp,
                                            @Query("sign") String sign,
                                            @Query("uID") String uID,
                                            @Query("doWhat") String doWhat, //操作码
                                            @Query("countryID") String countryID,
                                            @Query("provinceID") String provinceID,
                                            @Query("token") String token,
                                            @Query("mType") String mType,
                                            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                            @Query("imei") String imei,
                                            @Query("androidID") String androidID);

    /**
     * 获取地区 区
     */
    @POST("/app/sso/editUserLocation")
    Observable<DistrictBean> getUserDistrict(@Query("consumerKey") String consumerKey,
                                             @Query("timestamp") long timestamp,
                                             @Query("sign") String sign,
                                             @Query("uID") String uID,
                                             @Query("doWhat") String doWhat, //操作码
                                             @Query("countryID") String countryID,
                                             @Query("provinceID") String provinceID,
                                             @Query("cityID") String cityID,
                                             @Query("token") String token,
                                             @Query("mType") String mType,
                                             @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                             @Query("imei") String imei,
                                             @Query("androidID") String androidID);


    /**
     * 查询我的领取
     */
    @GET("/app/user/acceptList")
    Observable<AcceptListBean> acceptList(@Query("consumerKey") String consumerKey,
                                          @Query("timestamp") long timestamp,
                                          @Query("sign") String sign,
                                          @Query("uID") String uID,
                                          @Query("token") String token,
                                          @Query("pn") String pn,
                                          @Query("mType") String mType,
                                          @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                          @Query("imei") String imei,
                                          @Query("androidID") String androidID);

    //*********************************************************************找回密码**********************************************************************************************
    /**
     * 找回密码，未登录时的操作
     */
    @GET("/app/sso/userRestore")
    Observable<WechatBindBean> userRestore(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("pNo") String pNo,
            @Query("dCode") String dCode,
            @Query("vCode") String vCode,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);


    /**
     * 修改手机号
     */
    @POST("/app/sso/editUserPhone")
    Observable<editUserPhoneBean> editUserPhone(@Query("consumerKey") String consumerKey,
                                               @Query("timestamp") long timestamp,
                                               @Query("sign") String sign,
                                               @Query("uID") String uID,
                                               @Query("token") String token,
                                               @Query("pNo") String pNo,
                                               @Query("dCode") String dCode,
                                               @Query("vCode") String vCode,
                                               @Query("mType") String mType,
                                               @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                               @Query("imei")  String imei,
                                               @Query("androidID")  String androidID);

    /**
     * 修改密码
     */
    @POST("/app/sso/editUserPwd")
    Observable<editUserPhoneBean> editUserPwd(@Query("consumerKey") String consumerKey,
                                                @Query("timestamp") long timestamp,
                                                @Query("sign") String sign,
                                                @Query("uID") String uID,
                                                @Query("pNo") String pNo,
                                                @Query("dCode") String dCode,
                                                @Query("vCode") String vCode,
                                                @Query("newPwd") String newPwd,
                                                @Query("token") String token,
                                                @Query("mType") String mType,
                                                @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                                @Query("imei")  String imei,
                                                @Query("androidID")  String androidID);

    /**
     * 获取国家拨号代码
     */
    @GET("/app/sso/getDailCode")
    Observable<ChangeCountryBean> getDailCode(@Query("consumerKey") String consumerKey);

    /**
     * 获取验证码（登录、注册）
     */
    @GET("/app/sso/getSMSCode")
    Observable<PhoneLoginBean> getSMSCode(@Query("consumerKey") String consumerKey,
                                               @Query("timestamp") long timestamp,
                                               @Query("sign") String sign,
                                               @Query("pNo") String pNo,//手机号
                                               @Query("dCode") String dCode,//国家代码
                                               @Query("country") String country,
                                               @Query("mType") String mType,//设备类型
                                               @Query("PACKINGCHANNEL") String PACKINGCHANNEL,//渠道码
                                               @Query("imei")  String imei,//设备号
                                               @Query("androidID")  String androidID);

    /**
     * 获取会员记录
     */
    @GET("/app/user/memberLog")
    Observable<MemberLogBean> memberLog(@Query("consumerKey") String consumerKey,
                                                @Query("timestamp") long timestamp,
                                                @Query("sign") String sign,
                                                @Query("uID") String uID,
                                                @Query("token") String token,
                                                @Query("pn") String pn,
                                                @Query("mType") String mType,
                                                @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                                @Query("imei") String imei,
                                                @Query("androidID") String androidID);
    /**
     * 获取会员信息
     */
    @GET("/app/user/memberInfo")
    Observable<memberInfo> memberInfo(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID,
            @Query("UNIQUETOKEN") String UNIQUETOKEN);
    /**
     * 获取签到信息
     */
    @GET("/app/user/signInfo")
    Observable<SignBean> signInfo(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);

    /**
     * 签到
     */
    @POST("/app/user/afterDaySign")
    Observable<addDayReadBean> afterDaySign(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("nDay") String nDay,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);

    /**
     * 用户注销
     */
    @GET("/app/sso/userAnnul")
    Observable<WechatBindBean> userAnnul(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("pNo") String pNo,
            @Query("dCode") String dCode,
            @Query("vCode") String vCode,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);

    /**
     * QQ绑定
     */
    @GET("/app/sso/qqinterBind")
    Observable<WechatBindBean> qqinterBind(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("accessToken") String accessToken,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);

    /**
     * qq取消绑定
     */
    @GET("/app/sso/qqinterAnnul")
    Observable<WechatBindBean> qqinterAnnul(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);

    /**
     * QQ登录
     */
    @GET("/app/sso/qqinterLogOn")
    Observable<LoginResultBean> qqinterLogOn(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("accessToken") String accessToken,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID,
            @Query("UNIQUETOKEN") String UNIQUETOKEN);

    /**
     * 微博登录
     */
    @GET("/app/sso/weiboLogOn")
    Observable<LoginResultBean> weiborLogOn(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("weiboUID") String weiboUID,
            @Query("accessToken") String accessToken,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID,
            @Query("UNIQUETOKEN") String UNIQUETOKEN);

    /**
     * 微博取消绑定
     */
    @GET("/app/sso/weiboAnnul")
    Observable<WechatBindBean> weiboAnnul(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);
    /**
     * 微博绑定
     */
    @GET("/app/sso/weiboBind")
    Observable<WechatBindBean> weiboBind(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("weiboUID") String weiboUID,
            @Query("accessToken") String accessToken,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);

    /**
     * 微信取消绑定
     */
    @GET("/app/sso/wechatAnnul")
    Observable<WechatBindBean> wechatAnnul(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);

    /**
     * 微信绑定
     */
    @GET("/app/sso/wechatBind")
    Observable<WechatBindBean> wechatBind(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("code") String code,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);

    /**
     * 微信登录
     */
    @GET("/app/sso/wechatLogOn")
    Observable<LoginResultBean> wechatLogOn(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("code") String code,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID,
            @Query("UNIQUETOKEN") String UNIQUETOKEN);


    /**
     * 运营商 accessToken 登录
     */
    @GET("/app/sso/operatorLogOn")
    Observable<LoginResultBean> operatorLogOn(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("accessToken") String accessToken,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID,
            @Query("UNIQUETOKEN") String UNIQUETOKEN);


    /**
     * 获取书架书籍
     */
    @GET("/app/fav/shelfbooks")
    Observable<RackBean> shelfbooks(@Query("consumerKey") String consumerKey,
                              @Query("timestamp") long timestamp,
                              @Query("sign") String sign,
                              @Query("uID") String uID,
                              @Query("pn") String pn,
                              @Query("token") String token,
                              @Query("intBhSynTime") String intBhSynTime,
                              @Query("mType") String mType,
                              @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                              @Query("imei") String imei,
                              @Query("androidID") String androidID);



    /**
     * 上传阅读记录
     */
    @POST("/app/fav/readbooks")
    Observable<ReadUpInfo> readbooks(@Query("consumerKey") String consumerKey,
                                     @Query("timestamp") long timestamp,
                                     @Query("sign") String sign,
                                     @Query("rList") String rList,
                                     @Query("uID") String uID,
                                     @Query("token") String token,
                                     @Query("mType") String mType,
                                     @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                     @Query("imei") String imei,
                                     @Query("androidID") String androidID);


    /**
     * 加入书架
     */

    @POST("/app/user/addBookShelf")
    Observable<AddRackBean> addBookShelf(@Query("consumerKey") String consumerKey,
                                         @Query("timestamp") long timestamp,
                                         @Query("sign") String sign,
                                         @Query("bID") String bID,
                                         @Query("cID") String cID,
                                         @Query("uID") String uID,
                                         @Query("token") String token,
                                         @Query("mType") String mType,
                                         @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                         @Query("imei") String imei,
                                         @Query("androidID") String androidID);

    /**
     * 从书架删除书籍
     */
    @POST("/app/user/delBookShelf")
    Observable<DelBookShelfBean> delBookShelf(@Query("consumerKey") String consumerKey,
                                               @Query("timestamp") long timestamp,
                                               @Query("sign") String sign,
                                               @Query("bList") String bList,
                                               @Query("uID") String uID,
                                               @Query("token") String token,
                                               @Query("mType") String mType,
                                               @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                               @Query("imei") String imei,
                                               @Query("androidID") String androidID);
    /**
     * 分类书籍列表
     */
    @GET("/app/list/commbooks")
    Observable<ListCookbooksBean> listcooksorts(@Query("consumerKey") String consumerKey,
                                                @Query("timestamp") long timestamp,
                                                @Query("sign") String sign,
                                                @Query("prefer") String prefer,
                                                @Query("uID") String uID,
                                                @Query("bt") String bt,
                                                @Query("vip") String vip,
                                                @Query("state") String state,
                                                @Query("rank") String rank,
                                                @Query("pn") String pn,
                                                @Query("mType") String mType,
                                                @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                                @Query("imei") String imei,
                                                @Query("androidID") String androidID);



    /**
     * 上传头像
     */

    @Multipart
    @POST("/droid/upPortrait")
    Observable<String> upPortrait(@Query("UID") String  UID,
                                    @Query("token") String token,
                                    @Query("uName") String uName,
                                    @Query("aType") String aType,
                                    @Part MultipartBody.Part picA);

    /**
     * 查询已解锁书籍
     */
    @GET("/app/groupon/unlocklist")
    Observable<BookListBean> unlocklist(
            @Query("consumerKey") String consumerKey,
            @Query("timestamp") long timestamp,
            @Query("sign") String sign,
            @Query("uID") String uID,
            @Query("token") String token,
            @Query("mType") String mType,
            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
            @Query("imei")  String imei,
            @Query("androidID")  String androidID);
    /**
     * 查询拼团记录
     */
    @GET("/app/groupon/loglist")
    Observable<LoglistBean> loglist(@Query("consumerKey") String consumerKey,
                                    @Query("timestamp") long timestamp,
                                    @Query("sign") String sign,
                                    @Query("uID") String uID,
                                    @Query("token") String token,
                                    @Query("pn") String pn,
                                    @Query("mType") String mType,
                                    @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                    @Query("imei")  String imei,
                                    @Query("androidID")  String androidID);
    /**
     * 获取工单列表
     */
    @POST("/phone/sheet")
    Observable<SprayerListBean> getSheetList(@Query("consumerKey") String consumerKey,
                                                 @Query("uID") String uID,
                                                 @Query("token") String token,
                                                 @Query("doWhat") String doWhat,
                                                 @Query("pn") String pn);

    /**
     * 回复工单
     */
    @POST("/phone/sheet")
    Observable<AuthorApplyBean> replySheet(@Query("uID") String uID,
                                             @Query("token") String token,
                                             @Query("uName") String uName,
                                             @Query("doWhat") String doWhat,
                                             @Query("sID") String sID,
                                             @Query("sReply") String sReply);
    /**
     * 查询工单详情
     */
    @POST("/phone/sheet")
    Observable<SprayerDetailBean> showSheet(@Query("uID") String uID,
                                            @Query("token") String token,
                                            @Query("doWhat") String doWhat,
                                            @Query("sID") String sID);

    /**
     * 查询工单
     */
    @POST("/phone/sheet")
    Observable<AuthorApplyBean> showSevice(@Query("uID") String uID,
                                            @Query("token") String token,
                                            @Query("doWhat") String doWhat,
                                            @Query("sID") String sID);
    /**
     * 提交工单
     */
    @POST("/phone/sheet")
    Observable<AuthorApplyBean> addSheet(@Query("consumerKey") String consumerKey,
                                         @Query("uID") String uID,
                                         @Query("token") String token,
                                         @Query("uName") String uName,
                                         @Query("doWhat") String doWhat,
                                         @Query("aType") String aType,
                                         @Query("uTel") String uTel,
                                         @Query("uMail") String uMail,
                                         @Query("isUrgent") String isUrgent,
                                         @Query("sDesc") String sDesc,
                                         @Query("aVersion") String aVersion,
                                         @Query("mType") String mType,
                                         @Query("packChannel") String packChannel);


    /**
     * 拼团详情
     */
    @GET("/app/groupon/detail")
    Observable<DeatilBean> detail(@Query("consumerKey") String consumerKey,
                                    @Query("timestamp") long timestamp,
                                    @Query("sign") String sign,
                                    @Query("uID") String uID,
                                    @Query("token") String token,
                                    @Query("goID") String goID,
                                    @Query("mType") String mType,
                                    @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                    @Query("imei")  String imei,
                                    @Query("androidID")  String androidID);

    /**
     * 发起拼团
     */
    @POST("/app/groupon/launch")
    Observable<LaunchBean> launch(@Query("consumerKey") String consumerKey,
                                  @Query("timestamp") long timestamp,
                                  @Query("sign") String sign,
                                  @Query("uID") String uID,
                                  @Query("token") String token,
                                  @Query("bID") String bID,
                                  @Query("doWhat") String doWhat,
                                  @Query("mType") String mType,
                                  @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                  @Query("imei")  String imei,
                                  @Query("androidID")  String androidID);

    /**
     * 增加阅读送豆
     */
    @POST("/app/user/addDayFuli")
    Observable<TokenLogOnBean> motivateRead(@Query("consumerKey") String consumerKey,
                                        @Query("timestamp") long timestamp,
                                        @Query("sign") String sign,
                                        @Query("uID") String uID,
                                        @Query("token") String token,
                                        @Query("doWhat") String doWhat,
                                        @Query("mType") String mType,
                                        @Query("PACKINGCHANNEL") String PACKINGCHANNEL);

    /**
     * 领取评论福利
     */
    @POST("/app/user/addCommentFuli")
    Observable<TokenLogOnBean> addCommentFuli(@Query("consumerKey") String consumerKey,
                                              @Query("timestamp") long timestamp,
                                              @Query("sign") String sign,
                                              @Query("uID") String uID,
                                              @Query("token") String token,
                                              @Query("mType") String mType,
                                              @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                              @Query("imei")  String imei,
                                              @Query("androidID")  String androidID);

    /**
     * 领取新人礼包
     */
    @POST("/app/user/freshGift")
    Observable<TokenLogOnBean> freshGitt(@Query("consumerKey") String consumerKey,
                                         @Query("timestamp") long timestamp,
                                         @Query("sign") String sign,
                                         @Query("uID") String uID,
                                         @Query("token") String token,
                                         @Query("doWhat") String doWhat,//操作码
                                         @Query("mType") String mType,//类型
                                         @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                         @Query("imei")  String imei,
                                         @Query("androidID")  String androidID);

    /**
     * 查询看点币余额
     */
    @GET("/app/user/hdBalance")
    Observable<HdBalanceBean> hdBalance(@Query("consumerKey") String consumerKey,
                                                      @Query("timestamp") long timestamp,
                                                      @Query("sign") String sign,
                                                      @Query("uID") String uID,
                                                      @Query("token") String token,
                                                      @Query("pn") String pn,
                                                      @Query("mType") String mType,
                                                      @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                                      @Query("imei")  String imei,
                                                      @Query("androidID")  String androidID);
    /**
     * 置换兑换币
     */
    @POST("/app/user/hdChange")
    Observable<ChangeTaskBean> changeTask(@Query("consumerKey") String consumerKey,
                                             @Query("timestamp") long timestamp,
                                             @Query("sign") String sign,
                                             @Query("uID") String uID,
                                             @Query("token") String token,
                                             @Query("doWhat") String doWhat,//操作码
                                             @Query("mType") String mType,//类型
                                             @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                             @Query("imei")  String imei,
                                             @Query("androidID")  String androidID);

    /**
     * 置换兑换币
     */
    @POST("/app/user/hdChange")
    Observable<TokenLogOnBean> hdChange(@Query("consumerKey") String consumerKey,
                                        @Query("timestamp") long timestamp,
                                        @Query("sign") String sign,
                                        @Query("uID") String uID,
                                        @Query("token") String token,
                                        @Query("doWhat") String doWhat,//操作码
                                        @Query("mType") String mType,//类型
                                        @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                        @Query("imei")  String imei,
                                        @Query("androidID")  String androidID);
    /**
     * 解锁书籍
     */
    @POST("/app/user/hdUnlock")
    Observable<HdUnlockBean> hdUnlock(@Query("consumerKey") String consumerKey,
                                        @Query("timestamp") long timestamp,
                                        @Query("sign") String sign,
                                        @Query("uID") String uID,
                                        @Query("token") String token,
                                        @Query("bID") String bID,
                                        @Query("doWhat") String doWhat,
                                        @Query("mType") String mType,//类型
                                        @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                        @Query("imei")  String imei,
                                        @Query("androidID")  String androidID);
    //*********************************************************************精品推荐**********************************************************************************************

    /**
     * 查询默认的精选推荐书籍 获取精选推荐
     */
    @POST("/app/query/hotbooks")
    Observable<HotbooksBean> hotbookss(@Query("consumerKey") String consumerKey,
                                   @Query("timestamp") long timestamp,
                                   @Query("sign") String sign,
                                   @Query("prefer") String prefer);

    /**
     * 按关键字查询书籍
     */
    @POST("/app/query/keybooks")
    Observable<KeybooksBean> keyBooks(@Query("consumerKey") String consumerKey,
                                   @Query("timestamp") long timestamp,
                                   @Query("sign") String sign,
                                   @Query("uID") String uID,
                                   @Query("kw") String kw,
                                   @Query("pn") String pn,
                                   @Query("mType") String mType,
                                   @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                   @Query("imei")  String imei,
                                   @Query("androidID")  String androidID);

    /**
     * 搜索框书籍查询
     */
    @POST("/app/query/boxbooks")
    Observable<BoxbooksBean> boxBooks(@Query("consumerKey") String consumerKey,
                                      @Query("timestamp") long timestamp,
                                      @Query("sign") String sign,
                                      @Query("kw") String kw,
                                      @Query("mType") String mType,
                                      @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                      @Query("imei")  String imei,
                                      @Query("androidID")  String androidID);



    /**
     * 排行榜书籍
     */
    @GET("/app/top/commbooks")
    Observable<RankCommbooksBean> commbooks(@Query("consumerKey") String consumerKey,
                                            @Query("timestamp") long timestamp,
                                            @Query("sign") String sign,
                                            @Query("prefer") String prefer,
                                            @Query("uID") String uID,
                                            @Query("rank") String rank,
                                            @Query("pn") String pn,
                                            @Query("mType") String mType,
                                            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                            @Query("imei")  String imei,
                                            @Query("androidID")  String androidID);

    /**
     * 上报阅读时长
     */
    @POST("/app/user/addDayRead")
    Observable<String> accumulateRead(@Query("consumerKey") String consumerKey,
                                      @Query("timestamp") long timestamp,
                                      @Query("sign") String sign,
                                      @Query("uID") String uID,
                                      @Query("token") String token,
                                      @Query("doWhat") String doWhat,
                                      @Query("minutes") String minutes,
                                      @Query("mType") String mType,
                                      @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                      @Query("imei")  String imei,
                                      @Query("androidID")  String androidID);

    //*********************************************************************优惠券*********************************************************************************************

    /**
     * 激活所选章节的优惠券
     */
    @GET("/app/subscribe/evokeselectfree")
    Observable<EvokebatchfreeBean> evokeselectfree(@Query("consumerKey") String consumerKey,
                                            @Query("timestamp") long timestamp,
                                            @Query("sign") String sign,
                                            @Query("bID") String bID,
                                            @Query("cNoList") String cNoList,
                                            @Query("uID") String uID,
                                            @Query("token") String token,
                                            @Query("mType") String mType,
                                            @Query("PACKINGCHANNEL") String PACKINGCHANNEL);

    /**
     * 批量激活优惠券
     */
    @GET("/app/subscribe/evokebatchfree")
    Observable<EvokebatchfreeBean> evokebatchfree(@Query("consumerKey") String consumerKey,
                                                    @Query("timestamp") long timestamp,
                                                    @Query("sign") String sign,
                                                    @Query("bID") String bID,
                                                    @Query("cID") String cID,
                                                    @Query("cNum") String cNum,
                                                    @Query("uID") String uID,
                                                    @Query("token") String token,
                                                    @Query("mType") String mType,
                                                    @Query("PACKINGCHANNEL") String PACKINGCHANNEL);

    /**
     * 查询我的狗券
     */
    @GET("/app/groupon/booklist")
    Observable<BookListBean> booklist(
                                          @Query("consumerKey") String consumerKey,
                                          @Query("timestamp") long timestamp,
                                          @Query("sign") String sign,
                                          @Query("uID") String uID,
                                          @Query("token") String token,
                                          @Query("mType") String mType,
                                          @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                          @Query("imei")  String imei,
                                          @Query("androidID")  String androidID);

    /**
     * 批量下载免费章节
     */
    @GET("/app/subscribe/downbatchfree")
    Observable<DownbatchfreeBean> downbatchfree(@Query("consumerKey") String consumerKey,
                                            @Query("timestamp") long timestamp,
                                            @Query("sign") String sign,
                                            @Query("bID") String bID,
                                            @Query("batch") String batch,
                                            @Query("cNoList") String cNoList,
                                            @Query("uID") String uID,
                                            @Query("token") String token,
                                            @Query("mType") String mType,
                                            @Query("PACKINGCHANNEL") String PACKINGCHANNEL);

    /**
     * 查询当前可以使用优惠券的章节列表
     */
    @GET("/app/subscribe/downnum")
    Observable<DownnumBean> downnum(@Query("consumerKey") String consumerKey,
                                                    @Query("timestamp") long timestamp,
                                                    @Query("sign") String sign,
                                                    @Query("uID") String uID,
                                                    @Query("token") String token,
                                                    @Query("bID") String bID,
                                                    @Query("cID") String cID,
                                                    @Query("mType") String mType,
                                                    @Query("PACKINGCHANNEL") String PACKINGCHANNEL);
    /**
     * 获取书籍栏目
     */
    @GET("/app/info/bookcolumn")
    Observable<BookcolumnBean> bookcolumn(@Query("consumerKey") String consumerKey,
                                          @Query("timestamp") long timestamp,
                                          @Query("sign") String sign,
                                          @Query("columnID") String columnID,
                                          @Query("uID") String uID,
                                          @Query("token") String token,
                                          @Query("mType") String mType,
                                          @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                          @Query("imei")  String imei,
                                          @Query("androidID")  String androidID);
    /**
     * 获取书籍分类
     */
    @GET("/app/list/booksorts")
    Observable<BooksortsBean> booksorts(@Query("consumerKey") String consumerKey,
                                        @Query("timestamp") long timestamp,
                                        @Query("sign") String sign,
                                        @Query("prefer") String prefer,
                                        @Query("uID") String uID,
                                        @Query("mType") String mType,
                                        @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                        @Query("imei")  String imei,
                                        @Query("androidID")  String androidID);

    /**
     * 提交书籍类型标签
     */
    @POST("/app/user/bookType")
    Observable<TokenLogOnBean> addBookTag(@Query("consumerKey") String consumerKey,
                                          @Query("timestamp") long timestamp,
                                          @Query("sign") String sign,
                                          @Query("doWhat") String doWhat,
                                          @Query("tagList") String tagList,
                                          @Query("uID") String uID,
                                          @Query("token") String token,
                                          @Query("mType") String mType,
                                          @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                          @Query("imei")  String imei,
                                          @Query("androidID")  String androidID);

    /**
     * 获取书籍类型标签
     */
    @POST("/app/user/bookType")
    Observable<bookTypeBean> getBookTag(@Query("consumerKey") String consumerKey,
                                        @Query("timestamp") long timestamp,
                                        @Query("sign") String sign,
                                        @Query("doWhat") String doWhat,
                                        @Query("uID") String uID,
                                        @Query("token") String token,
                                        @Query("mType") String mType,
                                        @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                        @Query("imei")  String imei,
                                        @Query("androidID")  String androidID);

    /**
     * 获取书籍目录
     */
    @GET("/app/info/bookcata")
    Observable<BookcataBean> bookcata(@Query("consumerKey") String consumerKey,
                                                @Query("timestamp") long timestamp,
                                                @Query("sign") String sign,
                                                @Query("bID") String bID,
                                                @Query("isUpdate") String isUpdate,
                                                @Query("uID") String uID,
                                                @Query("token") String token,
                                                @Query("imei")  String imei,
                                                @Query("androidID")  String androidID);
    /**
     * 获取书籍详情
     */
    @GET("/app/info/bookindex")
    Observable<BookIndexBean> bookindex(@Query("consumerKey") String consumerKey,
                                                @Query("timestamp") long timestamp,
                                                @Query("sign") String sign,
                                                @Query("bID") String bID,
                                                @Query("lmID") String lmID,
                                                @Query("uID") String uID,
                                                @Query("token") String token,
                                                @Query("imei")  String imei,
                                                @Query("androidID")  String androidID);

    /**
     * 获取免费章节
     */
    @GET("/app/book/freechapter")
    Observable<PubchapterBean> pubchapter(@Query("consumerKey") String consumerKey,
                                          @Query("timestamp") long timestamp,
                                          @Query("sign") String sign,
                                          @Query("bID") String bID,
                                          @Query("cID") String cID,
                                          @Query("uID") String uID,
                                          @Query("token") String token,
                                          @Query("mType") String mType,
                                          @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                          @Query("imei")  String imei,
                                          @Query("androidID")  String androidID,
                                          @Query("UNIQUETOKEN") String UNIQUETOKEN,
                                          @Query("SPREADTAG") String SPREADTAG
                                          );

    /**
     * 读完推荐：下一本书（pn 换一换）
     */
    @GET("/app/book/lastchapter")
    Observable<LastchapterInfo> lastchapter(@Query("consumerKey") String consumerKey,
                                            @Query("timestamp") long timestamp,
                                            @Query("sign") String sign,
                                            @Query("bID") String bID,
                                            @Query("pn") String pn,
                                            @Query("uID") String uID,
                                            @Query("token") String token,
                                            @Query("mType") String mType,
                                            @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                            @Query("imei") String imei,
                                            @Query("androidID") String androidID,
                                            @Query("UNIQUETOKEN") String UNIQUETOKEN,
                                            @Query("SPREADTAG") String SPREADTAG
                                            );

    /**
     * 获取充值商品
     */
    @GET("/app/item/orderFuzhu")
    Observable<OrderFuzhuBean> orderFuzhu(@Query("consumerKey") String consumerKey,
                                          @Query("timestamp") long timestamp,
                                          @Query("sign") String sign,
                                          @Query("uID") String uID,
                                          @Query("token") String token,
                                          @Query("bID") String bID,
                                          @Query("cID") String cID,
                                          @Query("mType") String mType,
                                          @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                          @Query("imei")  String imei,
                                          @Query("androidID")  String androidID,
                                          @Query("UNIQUETOKEN") String UNIQUETOKEN
    );
    /**
     * 支付宝购买阅读豆
     */
    @POST("/app/order/aliFuzhu")
    Observable<AliFuzhuBean> aliFuzhu(@Query("consumerKey") String consumerKey,
                                          @Query("timestamp") long timestamp,
                                          @Query("sign") String sign,
                                          @Query("uID") String uID,
                                          @Query("token") String token,
                                          @Query("itemID") String itemID,
                                          @Query("rmb") String rmb,
                                          @Query("bID") String bID,
                                          @Query("cID") String cID,
                                          @Query("isHoliday") String isHoliday,
                                          @Query("mType") String mType,
                                          @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                          @Query("imei")  String imei,
                                          @Query("androidID")  String androidID,
                                          @Query("UNIQUETOKEN") String UNIQUETOKEN,
                                          @Query("SPREADTAG") String SPREADTAG
    );

    /**
     * 微信购买阅读豆
     */
    @POST("/app/order/wxFuzhu")
    Observable<WxFuzhuBean> wxFuzhu(@Query("consumerKey") String consumerKey,
                                    @Query("timestamp") long timestamp,
                                    @Query("sign") String sign,
                                    @Query("uID") String uID,
                                    @Query("token") String token,
                                    @Query("itemID") String itemID,
                                    @Query("rmb") String rmb,
                                    @Query("bID") String bID,
                                    @Query("cID") String cID,
                                    @Query("isHoliday") String isHoliday,
                                    @Query("mType") String mType,
                                    @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                    @Query("imei")  String imei,
                                    @Query("androidID")  String androidID,
                                    @Query("UNIQUETOKEN") String UNIQUETOKEN,
                                    @Query("SPREADTAG") String SPREADTAG
    );
    //*************************************************************************个人信息********************************************************************************************
    /**
     * 获取我的信息
     */
    @GET("/app/user/myInfo")
    Observable<myInfoBean> myInfo(@Query("consumerKey") String consumerKey,
                                             @Query("timestamp") long timestamp,
                                             @Query("sign") String sign,
                                             @Query("uID") String uID,
                                             @Query("token") String token,
                                             @Query("mType") String mType,
                                             @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                             @Query("imei")  String imei,
                                             @Query("androidID")  String androidID,
                                             @Query("UNIQUETOKEN") String UNIQUETOKEN);

    /**
     * 获取个人信息
     */
    @GET("/app/groupon/myhome")
    Observable<MyhomeBean> myhome(@Query("consumerKey") String consumerKey,
                                  @Query("timestamp") long timestamp,
                                  @Query("sign") String sign,
                                  @Query("uID") String uID,
                                  @Query("token") String token,
                                  @Query("mType") String mType,
                                  @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                  @Query("imei")  String imei,
                                  @Query("androidID")  String androidID);


    /**
     * 获取邀请码
     */
    @POST("/app/user/inviteCode")
    Observable<inviteCodeBean> inviteCode(@Query("consumerKey") String consumerKey,
                                       @Query("timestamp") long timestamp,
                                       @Query("sign") String sign,
                                       @Query("uID") String uID,
                                       @Query("token") String token,
                                       @Query("mType") String mType,
                                       @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                       @Query("imei")  String imei,
                                       @Query("androidID")  String androidID);
    /**
     * 获取邀请信息
     */
    @GET("/app/user/inviteInfo")
    Observable<InviteInfoBean> inviteInfo(@Query("consumerKey") String consumerKey,
                                          @Query("timestamp") long timestamp,
                                          @Query("sign") String sign,
                                          @Query("uID") String uID,
                                          @Query("token") String token,
                                          @Query("mType") String mType,
                                          @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                          @Query("imei")  String imei,
                                          @Query("androidID")  String androidID);

    /**
     * 获取邀请列表
     */
    @GET("/app/user/inviteList")
    Observable<InviteListBean> inviteList(@Query("consumerKey") String consumerKey,
                                          @Query("timestamp") long timestamp,
                                          @Query("sign") String sign,
                                          @Query("uID") String uID,
                                          @Query("token") String token,
                                          @Query("pn") String pn,
                                          @Query("mType") String mType,
                                          @Query("PACKINGCHANNEL") String PACKINGCHANNEL,
                                          @Query("imei")  String imei,
                                          @Query("androidID")  String androidID);

}
