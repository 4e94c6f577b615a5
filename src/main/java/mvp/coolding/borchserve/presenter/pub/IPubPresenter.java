package mvp.coolding.borchserve.presenter.pub;

import android.content.Context;

import com.common.gallery.model.PhotoInfo;
import com.ixtatix.borchserve.bean.account.CusInfo;
import com.ixtatix.borchserve.bean.pub.AppVersion;
import com.ixtatix.borchserve.bean.pub.Attachment;
import com.ixtatix.borchserve.bean.pub.BooPage;
import com.ixtatix.borchserve.bean.pub.Province;
import com.ixtatix.borchserve.bean.pub.PubEnum;
import com.module.mvp.model.ICallBack;

import java.util.List;

import mvp.coolding.borchserve.presenter.pub.impl.PubPresenter;

import rx.Subscription;

/**
 * 公共部分表示层接口
 */
public interface IPubPresenter {

    /**
     * 获取认证码
     *
     * @param tel(手机号码)
     * @param callBack
     */
    Subscription getAuthCode(String tel, ICallBack<String, String> callBack);

    /**
     * 获取客户信息
     *
     * @param callBack
     * @return Subscription
     */
    Subscription getCusInfo(ICallBack<CusInfo, String> callBack);

    /**
     * 获取地址省份
     *
     * @param callBack
     * @return Subscription
     */
    Subscription getProvince(ICallBack<List<Province>, String> callBack);

    /**
     * 获取下级地址列表
     *
     * @param parentId （父节点ID）
     * @param callBack
     * @return
     */
    Subscription getAddressChild(Long parentId, ICallBack<List<Province>, String> callBack);

    /**
     * 获取指定枚举类型
     *
     * @param groupCode
     * @param callBack
     * @return Subscription
     */
    Subscription getPubEnum(String groupCode, ICallBack<List<PubEnum>, String> callBack);

    /**
     * 根据选择模式展示图片选择窗口
     *
     * @param mode
     * @param maxSize  单次最大选择数，SINGLE模式下不需要传其值
     * @param callBack
     */
    void showPicChooseMode(Context context, PubPresenter.MODE mode, int maxSize, ICallBack<List<PhotoInfo>, String> callBack);

    /**
     * 文件上传,使用 RequestBody.create(MediaType.parse("text/plain"),"")形式的参数以Multipart/form-data的形式传参
     *
     * @param filePathList 路径列表
     * @param code         文件标识，可用于区分文件
     * @return Subscription
     */
    Subscription fileUpload(List<String> filePathList, String code, String description, ICallBack<List<Attachment>, String> callBack);

    /**
     * 获取启动界面图片
     */
    Subscription getStartPage(ICallBack<BooPage, String> callBack);

    /**
     * 获取最新版本APP信息
     *
     * @return 获取结果
     */
    Subscription getVersion(ICallBack<AppVersion, String> callBack);
}
