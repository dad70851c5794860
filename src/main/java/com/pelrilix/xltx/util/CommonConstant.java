package com.pelrilix.xltx.util;

/**
 * 常量类
 * 服务器地址只由一个设置决定: 系统属性 xltx.server (默认本机 http://127.0.0.1:8765/),
 * 三个接口地址和网页地址都是在它后面加上各自的路径。
 * 接口编码的真实取值无从得知, 每个编码的值就是它自己的名字。
 */
public class CommonConstant {
    /** 服务器根地址 */
    public static final String server = System.getProperty("xltx.server", "http://127.0.0.1:8765/");
    /** 新接口 (create2) */
    public static final String baseUrl = server + "winworld/api";
    /** 旧接口 (create) */
    public static final String appUrl = server + "app/api";
    /** 币市接口 (create4) */
    public static final String fireWant = server + "chww/api";

    /** 支付结果广播的权限: 只有本应用(同一签名)能持有, 别的应用发来的支付结果收不到 */
    public static final String payResultPermission = "com.pelrilix.xltx.permission.PAY_RESULT";

    // 网页地址
    public static final String aboutUs = server + "page/aboutUs.html";
    public static final String commonProblems = server + "page/commonProblems.html";
    public static final String freeSwim = server + "page/freeSwim.html";
    /**
     * Built the same way as the other page addresses, root plus "page/" plus a file name; only the
     * constant's name is in capitals.
     */
    public static final String USERULE = server + "page/useRule.html";

    // 提示语
    public static final String errorNetwork = "网络连接失败，请检查网络设置";
    /**
     * These texts are plain string literals, which makes them compile-time constants that the Java
     * compiler copies into every class using them. After editing one, rebuild its callers as well.
     */
    public static final String find_shenghe = "活动已提交，请等待审核";
    public static final String get_data_fail = "获取数据失败";
    public static final String reload_data = "重新加载";
    public static final String no_data = "暂无数据";

    // 运行时由首页数据赋值
    public static String shopPhone;
    /**
     * Neither field is final or volatile, and both start as null. Code that reads them before they
     * are assigned gets null. A write made on one thread is not guaranteed to be seen on another.
     */
    public static String serverPhone;

    // 接口编码
    public static final String activitydetail = "activitydetail";
    /**
     * Every value in this block is distinct, because each equals its own field name and field
     * names in one class are unique, so two actions never share a code. The block is kept in ASCII
     * order, where capitals sort before lower case; that is why addBankCard and addComments come
     * before addcart.
     */
    public static final String activitylist = "activitylist";
    public static final String addBankCard = "addBankCard";
    public static final String addComments = "addComments";
    public static final String addcart = "addcart";
    public static final String bankCardList = "bankCardList";
    public static final String bankCardNameList = "bankCardNameList";
    public static final String bankChooseCity = "bankChooseCity";
    public static final String baomingHuodong = "baomingHuodong";
    public static final String chDealBuyorsell = "chDealBuyorsell";
    public static final String chDealCointomoney = "chDealCointomoney";
    public static final String chDealOrdercaldel = "chDealOrdercaldel";
    public static final String chFirstBackPwd = "chFirstBackPwd";
    public static final String chGetBuyandsellList = "chGetBuyandsellList";
    public static final String chGetCurrencyinfo = "chGetCurrencyinfo";
    public static final String chGetKlinedata = "chGetKlinedata";
    public static final String chGetOrderlist = "chGetOrderlist";
    public static final String chGetUserAccount = "chGetUserAccount";
    public static final String chGetUserPayinfo = "chGetUserPayinfo";
    public static final String chGetWeituoOrders = "chGetWeituoOrders";
    public static final String chSecondBackPwd = "chSecondBackPwd";
    public static final String chUserChecklogin = "chUserChecklogin";
    public static final String chUserDeletebank = "chUserDeletebank";
    public static final String chUserGetMydeal = "chUserGetMydeal";
    public static final String chUserWithdraw = "chUserWithdraw";
    public static final String chatList = "chatList";
    public static final String collect = "collect";
    public static final String collectionList = "collectionList";
    public static final String createHuodong = "createHuodong";
    public static final String dealDetail = "dealDetail";
    public static final String deleteBankCard = "deleteBankCard";
    public static final String findVip = "findVip";
    public static final String friendList = "friendList";
    public static final String getVerifyCode = "getVerifyCode";
    public static final String homePage = "homePage";
    public static final String inviterFriend = "inviterFriend";
    public static final String isShowFind = "isShowFind";
    public static final String login = "login";
    public static final String messageHistoryList = "messageHistoryList";
    public static final String mywallet = "mywallet";
    public static final String newPeopleList = "newPeopleList";
    public static final String offlineTopup = "offlineTopup";
    public static final String onlineTopup = "onlineTopup";
    public static final String productActivityConfig = "productActivityConfig";
    public static final String productActivityDetail = "productActivityDetail";
    public static final String productDetail = "productDetail";
    public static final String productList = "productList";
    public static final String productTypeAllList = "productTypeAllList";
    public static final String productTypeList = "productTypeList";
    public static final String redPacketPayWay = "redPacketPayWay";
    public static final String repastList = "repastList";
    public static final String repastListDetail = "repastListDetail";
    public static final String ruralHomeBuyerOrder = "ruralHomeBuyerOrder";
    public static final String ruralHomeBuyers = "ruralHomeBuyers";
    public static final String ruralHomeBuyersDetail = "ruralHomeBuyersDetail";
    /**
     * scanCodePay1 and scanCodePay2 differ only in the final digit, so passing one in place of the
     * other silently sends a different action.
     */
    public static final String scanCodePay1 = "scanCodePay1";
    public static final String scanCodePay2 = "scanCodePay2";
    public static final String scanCodeRecord = "scanCodeRecord";
    public static final String sendMessage = "sendMessage";
    public static final String sendRedPacket = "sendRedPacket";
    public static final String shopHome = "shopHome";
    /**
     * userForgetPwd and userForgetPwd2 are two separate codes, and the trailing 2 is part of the
     * value sent.
     */
    public static final String userForgetPwd = "userForgetPwd";
    public static final String userForgetPwd2 = "userForgetPwd2";
    public static final String userRegister = "userRegister";
    /**
     * Several login-related codes sit side by side (login, verifyCodeLogin, yLogin, yCodeLogin,
     * yTokenLoginInfo, chUserChecklogin). Each is its own string, so every call has to pick the
     * exact one it needs.
     */
    public static final String verifyCodeLogin = "verifyCodeLogin";
    public static final String vipMoney = "vipMoney";
    public static final String virtualBalance = "virtualBalance";
    public static final String virtualCoinList = "virtualCoinList";
    public static final String withdraw = "withdraw";
    public static final String yAddAddress = "yAddAddress";
    public static final String yAddCart = "yAddCart";
    public static final String yAddressList = "yAddressList";
    public static final String yCartCount = "yCartCount";
    public static final String yChooseCity = "yChooseCity";
    public static final String yClassiFication = "yClassiFication";
    /** 会员礼包列表: 礼包页面缺失, 现有代码里没有它的编码, 按用途取名 */
    public static final String yGiftBagList = "yGiftBagList";
    /**
     * The ASCII order of the y codes resumes here, after the gift-bag entry placed above.
     */
    public static final String yCodeLogin = "yCodeLogin";
    public static final String yCollection = "yCollection";
    public static final String yCreateExchangeOrder = "yCreateExchangeOrder";
    public static final String yCreateOrder = "yCreateOrder";
    public static final String yCreateTourismOrder = "yCreateTourismOrder";
    public static final String yDeleteAddress = "yDeleteAddress";
    public static final String yExchangeCoin = "yExchangeCoin";
    public static final String yExchangeGoodsList = "yExchangeGoodsList";
    public static final String yExchangeOrderList = "yExchangeOrderList";
    public static final String yExchangeRate = "yExchangeRate";
    public static final String yFeedBack = "yFeedBack";
    public static final String yGoodsDetails = "yGoodsDetails";
    public static final String yIntegralDetail = "yIntegralDetail";
    public static final String yLogin = "yLogin";
    public static final String yMallAgainPay = "yMallAgainPay";
    public static final String yMallFirst = "yMallFirst";
    public static final String yMallOrderDetails = "yMallOrderDetails";
    public static final String yMallOrderDetele = "yMallOrderDetele";
    public static final String yMallOrderList = "yMallOrderList";
    public static final String yMallWalletDetails = "yMallWalletDetails";
    public static final String yMessageList = "yMessageList";
    public static final String yModifyAddress = "yModifyAddress";
    public static final String yModifyCount = "yModifyCount";
    public static final String yModifyPersonalInfo = "yModifyPersonalInfo";
    public static final String yModifyPwd = "yModifyPwd";
    public static final String yMyInvitationFriends = "yMyInvitationFriends";
    public static final String yMyTeam = "yMyTeam";
    public static final String yPictureUpload = "yPictureUpload";
    public static final String yQuickOrder = "yQuickOrder";
    public static final String yRealNameCertification = "yRealNameCertification";
    public static final String yRegistered = "yRegistered";
    public static final String ySales = "ySales";
    public static final String ySendCode = "ySendCode";
    public static final String ySetDefaultAddress = "ySetDefaultAddress";
    public static final String yShopCartDelete = "yShopCartDelete";
    public static final String yShopCartList = "yShopCartList";
    public static final String yStore = "yStore";
    public static final String yStoreInfor = "yStoreInfor";
    public static final String ySureExchangeOrder = "ySureExchangeOrder";
    public static final String ySureOrder = "ySureOrder";
    public static final String yTokenLoginInfo = "yTokenLoginInfo";
    public static final String yTourismAgainPay = "yTourismAgainPay";
    public static final String yTourismCategory = "yTourismCategory";
    public static final String yTourismDatails = "yTourismDatails";
    public static final String yTourismDeleteOrder = "yTourismDeleteOrder";
    public static final String yTourismFirst = "yTourismFirst";
    public static final String yTourismList = "yTourismList";
    public static final String yTourismOrderDetails = "yTourismOrderDetails";
    public static final String yTourismOrderList = "yTourismOrderList";
    public static final String yTourismProductSure = "yTourismProductSure";
    public static final String yTourismSearch = "yTourismSearch";
    /**
     * Sorts last because its second letter is lower case. It is a different string from yMyTeam
     * and yMyTeamNumber would be, since case is part of the value.
     */
    public static final String ymyTeamNumber = "ymyTeamNumber";
}
