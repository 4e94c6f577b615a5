/*
 * Shared constants: login grant parameters, cache and intent keys, the server base URL, and
 * integer codes for order, certification, user and reply states. Several groups reuse the same
 * numbers (1 is both the install state INSTALL_ORDER_TO_FINISH and the repair state
 * REPAIR_ORDER_TO_SEND_ORDER), so a code has meaning only together with its group.
 */
package com.ixtatix.borchserve.app;

/**
 * 参数集
 */
public abstract class Params {
    public static final String CLIENT_ID = "serviceClientApp";
    public static final String CLIENT_SECRET = "secret";
    public static final String GRANT_TYPE = "password";

    /**
     * Account application kinds: section 1, factory 2.
     */
    public static final int APPLY_ACCOUNT_SECTION = 1;
    public static final int APPLY_ACCOUNT_FACTORY = 2;

    /**
     * Keys for passing credentials, the company and a finished-order flag between screens.
     */
    public static final String USER_NAME = "USER_NAME";
    public static final String USER_PWD  = "USER_PWD";
    public static final String COMPANY_ID  = "COMPANY_ID";
    public static final String FINISH_ORDER = "FINISH_ORDER";

    //云平台参数
    public static final String HTTP_SUCC = "success";       //http请求成功
    /** 服务器地址，可由系统属性 httpAddress 指定 */
    public static final String HTTP_BASE = System.getProperty(Params.HTTP_ADDRESS, "https://i.service-host.example/api/");
    /**
     * Built from HTTP_BASE at class load, so it follows any system-property override; a base B
     * gives B + "guest/file/".
     */
    public static final String PIC_URL = HTTP_BASE + "guest/file/";

    //首页菜单
    public static final int MESSAGE_ORDER = 1;
    /**
     * Home menu entries: order messages 1, check messages 2.
     */
    public static final int MESSAGE_CHECK = 2;

    //登录
    public static final String CUS_INFO = "cusInfo";

    //View fragment
    public static final String ORDER_STATUS = "ORDER_STATUS";
    /**
     * Intent and argument keys shared by fragments and list screens.
     */
    public static final String ORDER_TYPE = "ORDER_TYPE";
    public static final String ORDER_LIST_TITLE = "ORDER_LIST_TITLE";
    public static final String BILL_STATUS = "BILL_STATUS";
    public static final String BILL_STATUS_NAME = "BILL_STATUS_NAME";
    //传值标记
    public static final String DEL_FLAG = "DEL_FLAG";
    /**
     * This is a compile-time constant, so HTTP_BASE can read it even though it is declared further
     * down.
     */
    public static final String HTTP_ADDRESS = "httpAddress";
    public static final String BILL_ID = "billId";
    public static final String POSITION = "POSITION";
    /**
     * Cache key for the login token; BaseApplication.buildHttpConfig reads it and BaseSubscriber
     * removes it on auth failures.
     */
    public static final String TOKEN = "token";
    public static final String EQU_ID = "equId";
    public static final String TOTAL_NUM = "total_num";
    public static final String DONE_NUM = "DONE_NUM";
    public static final String BILL_TYPE = "BILL_TYPE";
    public static final String ORDER_REPAIR_STATUS = "ORDER_REPAIR_STATUS";
    /**
     * Order type codes: install 1, repair 2.
     */
    public static final int ORDER_TYPE_INSTALL = 1;
    public static final int ORDER_TYPE_REPAIR = 2;
    //字典项枚举
    public static final String ENUM_STAFF_TYPE = "bis_cus_cer_cate";     //证件类型
    /**
     * Dictionary keys used to look up option lists.
     */
    public static final String ENUM_SERVICE_TYPE = "bis_cus_cer_service_cate";     //服务类型
    public static final String ENUM_COMPANY_NATURE ="bis_cus_cer_company_nature";  //企业性质

    //数据类型标记值
    public static final int YES = 1;
    /**
     * Generic flag values: yes 1, no 0.
     */
    public static final int NO = 0;
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 2;
    /**
     * Certification subject is company 1 or person 0; the four codes after it give the
     * certification progress from 1 (to certify) to 4 (failed).
     */
    public static final int CUS_CERTIFICATION_COMPANY = 1;
    public static final int CUS_CERTIFICATION_PERSON = 0;
    public static final int CUS_CERTIFICATION_TO = 1;
    public static final int CUS_CERTIFICATION_ING = 2;
    public static final int CUS_CERTIFICATION_SUCC = 3;
    public static final int CUS_CERTIFICATION_FAIL = 4;


    //用户类型
    public static final int USER_TYPE_CLIENT = 1;
    /**
     * User types: client 1, service 2.
     */
    public static final int USER_TYPE_SERVICE = 2;

    //安装单
    public static final int INSTALL_ORDER_CANCEL = 0;
    /**
     * Install order states run from 0 (cancelled) to 6 (filed).
     */
    public static final int INSTALL_ORDER_TO_FINISH = 1;
    public static final int INSTALL_ORDER_TO_SEND_ORDER = 2;
    public static final int INSTALL_ORDER_TO_INSTALL = 3;
    public static final int INSTALL_ORDER_INSTALLING = 4;
    public static final int INSTALL_ORDER_TO_EVALUATE = 5;
    public static final int INSTALL_ORDER_FILE_ORDER = 6;

    /**
     * Page size for list requests.
     */
    public static final int PAGE_SIZE = 10;

    //维修单
    public static final int REPAIR_ORDER_LEVEL_URGENCY = 1; //紧急
    public static final int REPAIR_ORDER_LEVEL_NORMAL= 2;  //一般
    //待接单 维修中 待验单 待评价 归档
    public static final int REPAIR_ORDER_CANCEL = 0;
    /**
     * Repair order states run from 0 (cancelled) to 6 (filed); 4 marks an unsolved check.
     */
    public static final int REPAIR_ORDER_TO_SEND_ORDER = 1;
    public static final int REPAIR_ORDER_TO_REPAIR = 2;
    public static final int REPAIR_ORDER_TO_CONFIRM = 3;
    public static final int REPAIR_ORDER_UNSOLVED = 4;
    public static final int REPAIR_ORDER_TO_EVALUATE = 5;
    public static final int REPAIR_ORDER_FILE_ORDER = 6;
    //验单成功 验单失败
    public static final int REPAIR_ORDER_REPAIR_SUCC = 1;
    /**
     * Check outcomes are separate from the state codes above, although the numbers 1 and 2
     * reappear.
     */
    public static final int REPAIR_ORDER_REPAIR_FAIL = 2;

    /**
     * Caps multi-select in BaseApplication.buildPicConfig.
     */
    public static final int MAX_PIC_SIZE = 9;  //图片最大张数

    /**
     * Cache key for the welcome picture file name.
     */
    public static final String WELCOME_PIC = "welcomePic";

    //人员回复状态
    public static final int ORDER_RECEIPT_DONE = 1;
    /**
     * Staff reply states: done 1, not done 2.
     */
    public static final int ORDER_RECEIPT_UNDONE = 2;

}
