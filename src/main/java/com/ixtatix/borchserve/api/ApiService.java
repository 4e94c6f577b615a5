/*
 * Declares the app's HTTP API as a Retrofit interface: Retrofit builds the implementation from the
 * annotations and resolves each relative path against the base URL of the Retrofit instance that
 * creates it. Every method returns an RxJava Observable, and with Retrofit's RxJava adapter the
 * request is only sent once that Observable is subscribed. Banner comments group the endpoints
 * into authentication, common, area, user, account, work-order and message calls. Responses come
 * in several shapes: wrapped in BaseResult or BorchResult, as a Page, as a plain list, or as a
 * bare object such as Token. Callers unwrap each one according to its declared type.
 */
package com.ixtatix.borchserve.api;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.bean.BorchResult;
import com.ixtatix.borchserve.bean.Page;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.account.Token;
import com.ixtatix.borchserve.bean.message.BillMessage;
import com.ixtatix.borchserve.bean.message.MessageNum;
import com.ixtatix.borchserve.bean.my.CertificateInfo;
import com.ixtatix.borchserve.bean.my.OrderNum;
import com.ixtatix.borchserve.bean.order.ConnectedMachine;
import com.ixtatix.borchserve.bean.order.InstallMsg;
import com.ixtatix.borchserve.bean.order.Order;
import com.ixtatix.borchserve.bean.order.RepairMachine;
import com.ixtatix.borchserve.bean.order.RepairOrder;
import com.ixtatix.borchserve.bean.order.RepairRecord;
import com.ixtatix.borchserve.bean.order.option.CompanyAccount;
import com.ixtatix.borchserve.bean.order.option.Evaluation;
import com.ixtatix.borchserve.bean.order.option.Receipt;
import com.ixtatix.borchserve.bean.order.option.TestMsg;
import com.ixtatix.borchserve.bean.order.select.ControllerModel;
import com.ixtatix.borchserve.bean.order.select.MachineCate;
import com.ixtatix.borchserve.bean.order.select.MachineFactory;
import com.ixtatix.borchserve.bean.order.select.MachineModel;
import com.ixtatix.borchserve.bean.pub.AppVersion;
import com.ixtatix.borchserve.bean.pub.Attachment;
import com.ixtatix.borchserve.bean.pub.BooPage;
import com.ixtatix.borchserve.bean.pub.MessageInfo;
import com.ixtatix.borchserve.bean.pub.Province;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    // ====================================================
    // ============== 认证相关 ===========================
    // ====================================================

    /**
     * 登陆
     */
    @FormUrlEncoded
    @POST("oauth/token")
    Observable<Token> token(@Field("username") String username,
                            @Field("password") String password,
                            @Field("grant_type") String pwd,
                            @Field("client_id") String client,
                            @Field("client_secret") String secret);

    /**
     * 获取验证码
     */
    @GET("guest/sendCode/{phone}")
    Observable<BorchResult> getAuthCode(@Path("phone") String phone);

    /**
     * This is a separate endpoint from getAuthCode, used for codes sent at registration. The phone
     * string becomes a path segment and is URL-encoded by Retrofit, so a value of 123 requests
     * guest/sendRegisterCode/123.
     */
    @GET("guest/sendRegisterCode/{phone}")
    Observable<BorchResult> sendRegisterCode(@Path("phone") String phone);

    /**
     * 注册
     */
    @PUT("guest/register")
    Observable<BorchResult> register(@Query("client_id") String client_id, @Query("mobile") String mobile,
                                      @Query("code") String code, @Query("account") String account, @Query("psw") String psw);

    /**
     * 忘记密码
     */
    @PUT("guest/password")
    Observable<BorchResult> forgetPwd(@Query("client_id") String client_id, @Query("phone") String mobile,
                                      @Query("code") String code, @Query("psw") String pwd);

    /**
     * 重置密码
     */
    @PUT("user/password")
    Observable<BaseResult> resetPwd(@Query("oldPsw") String oldPwd, @Query("psw") String psw);

    // ====================================================
    // ============== 公用相关 ===========================
    // ====================================================

    /**
     * 版本升级
     */
    @GET("guest/appPublish/getVersion")
    Observable<BaseResult<AppVersion>> getVersion(@Query("userType") Integer userType);

    /**
     * 反馈意见
     */
    @FormUrlEncoded
    @POST("admin/feedback")
    Observable<BaseResult> feedback(@Field("feedbackContent") String feedback);

    /**
     * Each entry of params becomes its own multipart part, named by its map key and typed by its
     * RequestBody's media type. code and description are added as two further named parts.
     * Retrofit sets the real multipart Content-Type with its boundary, and the enctype line goes
     * out as an extra ordinary header. The result lists one Attachment per stored file.
     */
    @Headers("enctype: multipart/form-data")
    @Multipart
    @POST("sys/file/upload")
    Observable<BaseResult<List<Attachment>>> fileUploadMulti(@PartMap Map<String, RequestBody> params,
                                                              @Part("code") RequestBody code,
                                                              @Part("description") RequestBody description);

    /**
     * This takes the same userType query as getVersion. A null userType drops the parameter and
     * requests guest/booPage with no query.
     */
    @GET("guest/booPage")
    Observable<BaseResult<BooPage>> getStartPage(@Query("userType") Integer userType);

    // ====================================================
    // ============== 省份相关 ===========================
    // ====================================================

    /**
     * 获取省份信息
     */
    @GET("sys/area/province")
    Observable<List<Province>> getProvince();

    /**
     * 获取子信息
     */
    @GET("sys/area/{parent}/children")
    Observable<List<Province>> getAddressChild(@Path("parent") Long parentId);

    // ====================================================
    // ============== 用户信息相关 ===========================
    // ====================================================

    /**
     * 获取用户信息
     */
    @GET("admin/cusInfo/baseInfo")
    Observable<BorchResult<CusInfo>> getCusInfo();

    /**
     * 保存用户信息
     */
    @FormUrlEncoded
    @POST("admin/cusInfo/modify")
    Observable<BaseResult> saveCusInfo(@Field("username") String username, @Field("mobile") String mobile,
                                       @Field("gender") Integer gender, @Field("cardNo") String cardNo);

    /**
     * 服务商认证
     */
    @POST("admin/cusInfo/doCerCus")
    Observable<BaseResult> certificate(@Body CertificateInfo certificateInfo);

    // ====================================================
    // ============== 账户相关 ===========================
    // ====================================================

    /**
     * 申请子账号
     */
    @FormUrlEncoded
    @POST("admin/companyStaff")
    Observable<BorchResult> applyAccount(@Field("companyId") Long companyId, @Field("role") Integer role,
                                         @Field("mobile") String mobile, @Field("account") String account);

    /**
     * 获取公司下所有子账户
     */
    @GET("admin/companyStaff/findByCompanyId")
    Observable<List<CompanyAccount>> findCompanyAccount(@Query("companyId") Long companyId);

    // ====================================================
    // ============== 工单相关 ===========================
    // ====================================================

    /**
     * 查找工单
     */
    @GET("admin/installBill/findOrder")
    Observable<Page<Order>> findOrderByPage(@Query("page") Integer page, @Query("size") Integer size,
                                            @Query("type") Integer type, @Query("status") String status,
                                            @Query("repairStatus") String repairStatus,
                                            @Query("start") String start,
                                            @Query("end") String end);

    /**
     * 工单详情
     */
    @GET("admin/installBill/findOrderDetail")
    Observable<BorchResult<Order>> findInstallOrderDetail(@Query("id") Long id);

    /**
     * 安装信息列表
     */
    @GET("admin/installEqu/findListByBillId")
    Observable<List<InstallMsg>> findInstallMsgList(@Query("billId") Long id);

    /**
     * 工厂列表
     */
    @GET("admin/factoryInfo/findFactoryPageByCode")
    Observable<Page<MachineFactory>> findMachineFactoryPage(@Query("page") Integer page, @Query("size") Integer size,
                                                            @Query("name") String name);

    /**
     * 机器类型列表
     */
    @GET("admin/factoryInfo/productCate")
    Observable<Page<MachineCate>> findMachineCatePage(@Query("page") Integer page, @Query("size") Integer size,
                                                      @Query("factoryId") Long factoryId,
                                                      @Query("name") String name);

    /**
     * 机器型号列表
     */
    @GET("admin/factoryInfo/productModel")
    Observable<Page<MachineModel>> findMachineModelPage(@Query("page") Integer page, @Query("size") Integer size,
                                                        @Query("factoryId") Long factoryId, @Query("cateId") Long cateId,
                                                        @Query("name") String name);

    /**
     * 控制器型号列表
     */
    @GET("admin/equControlSet")
    Observable<Page<ControllerModel>> findControllerModelPage(@Query("page") Integer page, @Query("size") Integer size,
                                                              @Query("name") String name);

    /**
     * Sends thirteen form fields in declaration order, and any null values are skipped. The
     * factoryId and cateId sent here are the same kinds of ids that findMachineCatePage and
     * findMachineModelPage accept as filters. productDate and installDate are plain strings, so
     * the caller must format them as the server expects.
     */
    @FormUrlEncoded
    @POST("admin/equInfo/bindInstallBillEqu")
    Observable<BorchResult> bindInstallBillEqu(@Field("installBillId") Long installBillId,
                                               @Field("name") String name,
                                               @Field("code") String code,
                                               @Field("factoryId") Long factoryId,
                                               @Field("cateId") Long cateId,
                                               @Field("modelId") Long modelId,
                                               @Field("collectorSerial") String collectorSerial,
                                               @Field("collectorModel") String collectorModel,
                                               @Field("gateway") String gateway,
                                               @Field("controlModel") String controlModel,
                                               @Field("controlModelId") Long controlModelId,
                                               @Field("productDate") String productDate,
                                               @Field("installDate") String installDate);

    /**
     * 连接的设备列表
     */
    @GET("admin/equInfo/findAllByBillId")
    Observable<Page<ConnectedMachine>> findConnectedMachinePage(@Query("page") Integer page, @Query("size") Integer size,
                                                                @Query("billId") Long billId);

    /**
     * 安装回执列表
     */
    @GET("admin/installReceipt")
    Observable<Page<Receipt>> findInstallReceiptPage(@Query("billId") Long billId, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * Uses the same path as findInstallReceiptPage, but as a form POST rather than a paged GET.
     * For example, billId 12, remitResult 1 and content "ok" produce the body
     * billId=12&remitResult=1&content=ok. receiptRepairOrder is the same call shape for repair
     * receipts.
     */
    @FormUrlEncoded
    @POST("admin/installReceipt")
    Observable<BaseResult> receiptInstallOrder(@Field("billId") Long billId, @Field("remitResult") Integer remitResult, @Field("content") String content);

    /**
     * 提交安装工单
     */
    @GET("admin/installBill/commitBill")
    Observable<BaseResult> submitInstallOrder(@Query("id") Long id);

    /**
     * 获取维修单统计
     */
    @GET("admin/installBill/countBills")
    Observable<BorchResult<OrderNum>> getOrderNum();

    /**
     * 回执记录列表
     */
    @GET("admin/repairReceipt")
    Observable<Page<Receipt>> findRepairReceiptPage(@Query("billId") Long billId, @Query("page") Integer page, @Query("size") Integer size);

    /**
     * 回执记录
     */
    @FormUrlEncoded
    @POST("admin/repairReceipt")
    Observable<BaseResult> receiptRepairOrder(@Field("billId") Long billId, @Field("remitResult") Integer remitResult, @Field("content") String string);

    /**
     * 评价安装
     */
    @FormUrlEncoded
    @POST("admin/billEvaluation")
    Observable<BorchResult> evaluationInstall(@Field("billId") Long billId, @Field("type") Integer type, @Field("score") Integer score, @Field("content") String content);


    /**
     * 评价列表
     */
    @GET("admin/billEvaluation")
    Observable<Page<Evaluation>> findInstallEvaluationPage(@Query("billId") Long repairBillId, @Query("type") Integer type);


    // 获取消息已读或未读列表
    @GET("admin/messageInfo/unreadOrReadedList")
    Observable<BaseResult<List<MessageInfo>>> getUnReadOrReadList(@Query("unreadOrReaded") Integer unreadOrReaded);

    // 获取消息已读或未读数量
    @GET("admin/messageInfo/unreadOrReadedNumber")
    Observable<BaseResult<MessageInfo>> getUnReadOrReadMessage(@Query("unreadOrReaded") Integer unreadOrReaded);

    // 修改消息状态 已读
    @POST("admin/messageInfo/allRead")
    Observable<BaseResult<String>> setAllRead();

    // 获取消息最新一条
    @GET("admin/messageInfo/newest")
    Observable<BaseResult<MessageInfo>> getNewestMsg();

    /**
     * Takes no parameters and returns its MessageNum inside BaseResult. It shares the
     * admin/billMessage base path with findDispatchMsg and findCheckMsg.
     */
    @GET("admin/billMessage")
    Observable<BaseResult<MessageNum>> getMessageNum();

    /**
     * Paging uses query parameters only, so page 2 with size 10 requests
     * admin/billMessage/findDispatchMsg?page=2&size=10. Unlike getMessageNum, the Page result
     * arrives unwrapped.
     */
    @GET("admin/billMessage/findDispatchMsg")
    Observable<Page<BillMessage>> findDispatchMsg(@Query("page") Integer page, @Query("size") Integer size);

    /**
     * Same shape as findDispatchMsg, for check messages.
     */
    @GET("admin/billMessage/findCheckMsg")
    Observable<Page<BillMessage>> findCheckMsg(@Query("page") Integer page, @Query("size") Integer size);

    /**
     * The enum items come back as a single String inside BaseResult, and any further parsing is
     * left to the caller. A null groupCode omits the query entirely.
     */
    @GET("sys/enum/item")
    Observable<BaseResult<String>> getPubEnum(@Query("groupCode") String groupCode);

    /**
     * 实时上传数据
     */
    @GET("admin/equInfo/status/realtime/{equInfoId}")
    Observable<TestMsg> testMachine(@Path("equInfoId") Long equInfoId);

    /**
     * Unlike submitInstallOrder, which sends the id as a GET query named id, this submits a form
     * POST whose field is named billId. The two calls cannot be swapped.
     */
    @FormUrlEncoded
    @POST("admin/repairBill/orderByService")
    Observable<BaseResult> submitRepairOrder(@Field("billId") Long billId);

    /**
     * The id travels as a query parameter, and the detail comes wrapped in BaseResult.
     * findInstallOrderDetail returns its Order in BorchResult instead, so the two must be
     * unwrapped differently.
     */
    @GET("admin/repairBill/detail")
    Observable<BaseResult<RepairOrder>> findRepairOrderDetail(@Query("id") Long id);

    /**
     * This reads from admin/repairEqu with an id query and returns a RepairRecord inside
     * BaseResult.
     */
    @GET("admin/repairEqu/repairRecordDetail")
    Observable<BaseResult<RepairRecord>> repairRecordDetail(@Query("id") Long id);

    /**
     * This shares the admin/repairEqu base path with repairRecordDetail but reads the detail
     * endpoint, returning a RepairMachine in BaseResult.
     */
    @GET("admin/repairEqu/detail")
    Observable<BaseResult<RepairMachine>> findRepairMachineDetail(@Query("id") Long id);

    /**
     * The Java parameter names differ from the wire names: id is sent as billId and date as
     * repairDate. cost is a String, so the caller decides its text; "120.50" is sent as
     * cost=120.50. The remake field name goes out exactly as written.
     */
    @FormUrlEncoded
    @POST("admin/repairBill/repairEqu")
    Observable<BaseResult> repairEqu(@Field("billId") Long id,
                                     @Field("equId") Long equId,
                                     @Field("status") Integer status,
                                     @Field("repairDate") String date,
                                     @Field("faultDesc") String faultDesc,
                                     @Field("cost") String cost,
                                     @Field("remake") String remake);
}
