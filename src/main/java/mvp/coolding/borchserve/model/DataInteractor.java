/*
 * Gathers the app's server calls behind one class extending BaseDataInteractor, grouped by its
 * section headings into account, install, repair, profile, registration, message, address, start
 * page and version calls. Every method calls HttpHelper.getInstance().getApiService(), passes its
 * arguments on in their given order to a service method, and returns that rx Observable unchanged.
 * Nothing here subscribes, maps or checks a reply, so callers decide when to subscribe. Callers
 * must also unwrap whichever type comes back: a bare Token or TestMsg, BorchResult, BaseResult,
 * Page, or a plain List.
 */
package mvp.coolding.borchserve.model;

import com.common.http.bean.base.BaseResult;
import com.ixtatix.borchserve.api.HttpHelper;
import com.ixtatix.borchserve.app.Params;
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
import com.module.mvp.model.BaseDataInteractor;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Path;

import rx.Observable;

/**
 * Declares no fields, so an instance keeps no state beyond what BaseDataInteractor holds. The
 * helper is looked up again on every call.
 */
public class DataInteractor extends BaseDataInteractor {

    /***************************************** 账户 ****************************************/
    public Observable<Token> token(String username, String password, String grantType,
                                   String client_id, String client_secret){
        // All five parameters are Strings, so swapping the username, password, grant type or
        // client values still compiles. They reach the service in this exact order, and the reply
        // is a bare Token with no result wrapper.
        return HttpHelper.getInstance().getApiService().token(username,password,grantType,client_id,client_secret);
    }

    public Observable<BorchResult<CusInfo>> getCusInfo(){
        // The reply is wrapped in BorchResult, while getPubEnum and saveCusInfo next to it use
        // BaseResult, so callers handle a different wrapper for each.
        return HttpHelper.getInstance().getApiService().getCusInfo();
    }

    public Observable<BaseResult<String>> getPubEnum(String code){
        return HttpHelper.getInstance().getApiService().getPubEnum(code);
    }

    /**
     * getAuthCode and forgetPwd return a raw BorchResult with no type argument, so any payload
     * comes back untyped.
     */
    public Observable<BorchResult> getAuthCode(String mobile){
        return HttpHelper.getInstance().getApiService().getAuthCode(mobile);
    }

    public Observable<BorchResult> forgetPwd(String client_id,String mobile,String code,String password_new){
        return HttpHelper.getInstance().getApiService().forgetPwd(client_id,mobile,code,password_new);
    }

    /**
     * gender is a boxed Integer, so null is accepted and passed on as is. The service decides what
     * a missing gender means.
     */
    public Observable<BaseResult> saveCusInfo(String nickname,String mobile,Integer gender,String idcard){
        return HttpHelper.getInstance().getApiService().saveCusInfo(nickname,mobile,gender,idcard);
    }

    /***************************************** 安装 ****************************************/
    /**
     * 安装流程-订单列表
     * type 用户类型
     * status 订单状态
     */
    public Observable<Page<Order>> findOrderByPage(Integer page,Integer size,Integer type,String status,String isRepair,String startDate,String endDate){
        // page and size come first here, while the receipt pages take the bill id first. startDate
        // and endDate are plain Strings passed on without parsing, so their format is whatever the
        // caller supplies.
        return HttpHelper.getInstance().getApiService()
                .findOrderByPage(page,size,type,status,isRepair,startDate,endDate);
    }

    /**
     * 安装流程-订单详情
     * @param id
     * @return
     */
    public Observable<BorchResult<Order>> findInstallOrderDetail(Long id){
        return HttpHelper.getInstance().getApiService().findInstallOrderDetail(id);
    }

    /**
     * 安装流程-流转信息
     * @param installBillId
     * @return
     */
    public Observable<List<InstallMsg>> findInstallMsgList(Long installBillId){
        // Returns a plain List with no result wrapper, as findCompanyAccount and the address calls
        // do.
        return HttpHelper.getInstance().getApiService().findInstallMsgList(installBillId);
    }

    /**
     * 安装订单-选择设备-设备厂商选择列表
     * @param page
     * @param size
     * @param name
     * @return
     */
    public Observable<Page<MachineFactory>> findMachineFactoryPage(Integer page,Integer size,String name){
        return HttpHelper.getInstance().getApiService().findMachineFactoryPage(page, size, name);
    }

    /**
     * 安装订单-选择设备-设备类目列表
     * @param page
     * @param size
     * @param factoryId
     * @param name
     * @return
     */
    public Observable<Page<MachineCate>> findMachineCatePage(Integer page,Integer size,Long factoryId,String name){
        // Adds a factoryId to the page, size and name arguments of findMachineFactoryPage.
        // findMachineModelPage below takes a cateId as well.
        return HttpHelper.getInstance().getApiService().findMachineCatePage(page, size, factoryId, name);
    }

    /**
     * 安装订单-选择设备-设备型号列表
     * @param page
     * @param size
     * @param factoryId
     * @param cateId
     * @param name
     * @return
     */
    public Observable<Page<MachineModel>> findMachineModelPage(Integer page,Integer size,Long factoryId,Long cateId,String name){
        return HttpHelper.getInstance().getApiService().findMachineModelPage(page, size, factoryId, cateId, name);
    }

    /**
     * 安装订单-选择设备-控制器类目列表
     * @param page
     * @param size
     * @param name
     * @return
     */
    public Observable<Page<ControllerModel>> findControllerModelPage(Integer page,Integer size,String name){
        return HttpHelper.getInstance().getApiService().findControllerModelPage(page, size, name);
    }

    /**
     * 安装订单-设备关联
     * @param installBillId
     * @param machineName
     * @param machineSerial
     * @param factoryId
     * @param cateId
     * @param modelId
     * @return
     */
    public Observable<BorchResult> bindInstallBillEqu(Long installBillId, String machineName, String machineSerial,
                                                      Long factoryId, Long cateId, Long modelId,String collectorSerial,
                                                      String collectorModel, String gateway, String controlModel,
                                                      Long controlModelId,String startupDate, String installDate){
        // The thirteen values are passed in the positions the service method expects. Neighbouring
        // Strings (serials, models, gateway, dates) or Longs such as factoryId, cateId and modelId
        // can be swapped without a compile error. startupDate and installDate are sent as unparsed
        // Strings.
        return HttpHelper.getInstance().getApiService().bindInstallBillEqu(installBillId, machineName, machineSerial,
                factoryId, cateId, modelId,collectorSerial,collectorModel,gateway,controlModel,controlModelId,startupDate,installDate);
    }

    /**
     * 安装订单-安装设备-设备关联列表
     * @param page
     * @param size
     * @param installBillId
     * @return
     */
    public Observable<Page<ConnectedMachine>> findConnectedMachinePage(Integer page, Integer size, Long installBillId){
        // page and size come before the bill id here, the reverse of findReceiptPage.
        return HttpHelper.getInstance().getApiService().findConnectedMachinePage(page, size, installBillId);
    }

    /**
     * 安装订单-汇款-汇款
     * @param id
     * @param remitResult
     * @param remark
     * @return
     */
    public Observable<BaseResult> receiptInstallOrder(Long id, Integer remitResult, String remark){
        // remitResult is a boxed Integer whose values the server defines. receiptRepairOrder has
        // the same signature but calls a different service method, so a caller must choose the one
        // for its order type.
        return HttpHelper.getInstance().getApiService().receiptInstallOrder(id, remitResult, remark);
    }

    /**
     * 安装订单-提交订单
     * @param installBillId
     * @return
     */
    public Observable<BaseResult> submitInstallOrder(Long installBillId){
        // Sends only the bill id. The reply is a raw BaseResult, so it carries no typed payload.
        return HttpHelper.getInstance().getApiService().submitInstallOrder(installBillId);
    }

    /**
     * 安装流程-汇款列表
     * @param installBillId
     * @param page
     * @param size
     * @return
     */
    public Observable<Page<Receipt>> findReceiptPage(Long installBillId, Integer page, Integer size){
        // Calls the service's findInstallReceiptPage, whose name differs from this method's. The
        // bill id comes before page and size.
        return HttpHelper.getInstance().getApiService().findInstallReceiptPage(installBillId, page, size);
    }

    /**
     * 安装流程-评价列表
     * @param installBillId
     * @param type
     * @return
     */
    public Observable<Page<Evaluation>> findInstallEvaluationPage(Long installBillId, Integer type){
        // Returns a Page but takes no page or size, so the server alone decides which page comes
        // back.
        return HttpHelper.getInstance().getApiService().findInstallEvaluationPage(installBillId, type);
    }

    /**
     * 安装流程-评价
     * @param installBillId
     * @param type
     * @param score
     * @param content
     * @return
     */
    public Observable<BorchResult> evaluationInstall(Long installBillId, Integer type, Integer score, String content){
        // score is a boxed Integer with no range check here, so any value, null included, is
        // passed on.
        return HttpHelper.getInstance().getApiService().evaluationInstall(installBillId, type, score, content);
    }

    /**
     * 安装设备-测试列表
     * @param machineId
     * @return
     */
    public Observable<TestMsg> testMachine(Long machineId){
        // The reply is a bare TestMsg with no result wrapper.
        return HttpHelper.getInstance().getApiService().testMachine(machineId);
    }

    /***************************************** 维修 ****************************************/
    /**
     * 客户端-维修订单-维修订单详情
     * @param repairBillId
     * @return
     */
    public Observable<BaseResult<RepairOrder>> findRepairOrderDetail(Long repairBillId){
        // The repair detail calls use BaseResult, while the install detail above uses BorchResult.
        return HttpHelper.getInstance().getApiService().findRepairOrderDetail(repairBillId);
    }

    /**
     * 客户端-维修订单-维修设备详情
     * @param repairMachineId
     * @return
     */
    public Observable<BaseResult<RepairMachine>> findRepairMachineDetail(Long repairMachineId){
        return HttpHelper.getInstance().getApiService().findRepairMachineDetail(repairMachineId);
    }

    /**
     * 客户端-维修订单-汇款信息
     * @param id
     * @param remitResult
     * @param remark
     * @return
     */
    public Observable<BaseResult> receiptRepairOrder(Long id, Integer remitResult, String remark){
        return HttpHelper.getInstance().getApiService().receiptRepairOrder(id,remitResult,remark);
    }

    /**
     * 客户端-维修订单-汇款记录
     * @param repairBillId
     * @param page
     * @param size
     * @return
     */
    public Observable<Page<Receipt>> findRepairReceiptPage(Long repairBillId, Integer page, Integer size){
        // The bill id comes first, then page and size, in the same order as findReceiptPage.
        return HttpHelper.getInstance().getApiService().findRepairReceiptPage(repairBillId, page, size);
    }

    /**
     * 客户端-维修订单-维修设备时录入设备状态
     * @param status
     * @param repairDate
     * @param faultDesc
     * @param totalFee
     * @param remark
     * @return
     */
    public Observable<BaseResult> repairEqu(Long repairBillId,Long equId,Integer status,String repairDate,String faultDesc,String totalFee,String remark){
        // totalFee is a String, so no number parsing or rounding happens here, and repairDate is
        // also passed as given. The two ids come ahead of the status fields.
        return HttpHelper.getInstance().getApiService().repairEqu(repairBillId,equId,status,repairDate, faultDesc, totalFee, remark);
    }

    /**
     * 客户端--提交订单
     * @param repairBillId
     * @return
     */
    public Observable<BaseResult> submitRepairOrder(Long repairBillId){
        return HttpHelper.getInstance().getApiService().submitRepairOrder(repairBillId);
    }

    /**
     * 客户的--维修-维修记录详情
     * @param id
     */
    public Observable<BaseResult<RepairRecord>> repairRecordDetail(Long id){
        return HttpHelper.getInstance().getApiService().repairRecordDetail(id);
    }

    /***************************************** MY ****************************************/
    public Observable<BorchResult<OrderNum>> getOrderNum(){
        return HttpHelper.getInstance().getApiService().getOrderNum();
    }

    public Observable<List<CompanyAccount>> findCompanyAccount(Long companyId){
        // Returns a plain List. A null companyId is passed on unchanged.
        return HttpHelper.getInstance().getApiService().findCompanyAccount(companyId);
    }

    public Observable<BaseResult> feedback(String content){
        return HttpHelper.getInstance().getApiService().feedback(content);
    }

    /**
     * Both passwords are passed on as given. Nothing here checks that they differ or follow any
     * rule.
     */
    public Observable<BaseResult> resetPwd(String oldPassword,String newPassword){
        return HttpHelper.getInstance().getApiService().resetPwd(oldPassword,newPassword);
    }

    public Observable<BaseResult<List<Attachment>>> fileUploadMulti(Map<String, RequestBody> params, RequestBody code, RequestBody description){
        // Every part must already be an okhttp3 RequestBody: params maps Strings to bodies, and
        // code and description are bodies as well. Nothing here builds them.
        return HttpHelper.getInstance().getApiService().fileUploadMulti(params,code,description);
    }

    public Observable<BaseResult> certificate(CertificateInfo certificateInfo){
        // Sends the whole CertificateInfo as one argument. The service definition decides how it
        // is encoded.
        return HttpHelper.getInstance().getApiService().certificate(certificateInfo);
    }

    /***************************************** 推送 ****************************************/
    public Observable<BorchResult> applyAccount(Long companyId,Integer role,String mobile,String account){
        // role is a boxed Integer whose meaning the server defines. companyId, role, mobile and
        // account are passed on in this order.
        return HttpHelper.getInstance().getApiService().applyAccount(companyId,role,mobile,account);
    }

    public Observable<BorchResult> sendRegisterCode(String mobile){
        return HttpHelper.getInstance().getApiService().sendRegisterCode(mobile);
    }

    public Observable<BorchResult> register(String client_id,String mobile,String code,String account,String password){
        // client_id comes first, then mobile, code, account and password. All five are Strings, so
        // putting them in the wrong order still compiles.
        return HttpHelper.getInstance().getApiService().register(client_id,mobile,code,account,password);
    }

    /***************************************** 安装、维修通用 ****************************************/
    public Observable<BaseResult<MessageNum>> getMessageNum(){
        return HttpHelper.getInstance().getApiService().getMessageNum();
    }

    public Observable<Page<BillMessage>> findDispatchMsg(Integer page,Integer size){
        // findDispatchMsg and findCheckMsg have the same signature and return type and differ only
        // in the service method they call.
        return HttpHelper.getInstance().getApiService().findDispatchMsg(page, size);
    }

    public Observable<Page<BillMessage>> findCheckMsg(Integer page,Integer size){
        return HttpHelper.getInstance().getApiService().findCheckMsg(page, size);
    }

    /***************************************** 地址 ****************************************/
    public Observable<List<Province>> getProvince(){
        // Top-level regions and child regions both come back as List<Province>. getAddressChild
        // takes the parent's regionId.
        return HttpHelper.getInstance().getApiService().getProvince();
    }

    public Observable<List<Province>> getAddressChild(@Path("parent") Long regionId){
        return HttpHelper.getInstance().getApiService().getAddressChild(regionId);
    }

    /**
     * 启动页
     * @return
     */
    public Observable<BaseResult<BooPage>> getStartPage(){
        // Always asks as a service user; callers cannot choose the user type.
        return HttpHelper.getInstance().getApiService().getStartPage(Params.USER_TYPE_SERVICE);
    }

    /**
     * APP 版本号
     * @return
     */
    public Observable<BaseResult<AppVersion>> getVersion(){
        // Always asks as a service user, the same as getStartPage.
        return HttpHelper.getInstance().getApiService().getVersion(Params.USER_TYPE_SERVICE);
    }


    /**
     * 获取未读信息
     */
    public Observable<BaseResult<MessageInfo>> getUnReadOrReadMessage( Integer unreadOrReaded){
        // unreadOrReaded is passed on unchanged, and the service decides which Integer means
        // unread. getUnReadOrReadList takes the same flag but returns a list.
        return HttpHelper.getInstance().getApiService().getUnReadOrReadMessage( unreadOrReaded);
    }
    /**
     * 获取未读信息列表
     */
    public Observable<BaseResult<List<MessageInfo>>> getUnReadOrReadList(Integer unreadOrReaded){
        return HttpHelper.getInstance().getApiService().getUnReadOrReadList( unreadOrReaded);
    }

    /**
     * 获取一条消息
     */
    public Observable<BaseResult<MessageInfo>> getNewestMsg(){
        return HttpHelper.getInstance().getApiService().getNewestMsg();
    }

    /**
     * 全部已读
     */
    public Observable<BaseResult<String>> setAllRead(){
        // Takes no arguments and returns BaseResult<String>. Nothing here updates a local unread
        // count, so callers fetch counts such as getMessageNum again themselves.
        return HttpHelper.getInstance().getApiService().setAllRead();
    }
}
