/*
 * Holds every address the app calls, each a string assembled at compile time from one server root.
 * Most entries sit under BASE_URL, the root plus "/api", and name one backend action. A smaller
 * set sit directly under SERVER_URL and point to static HTML pages under "/detail", "/uploads" and
 * "/groupbuy". No entry is built at run time: callers read a constant and, where it ends in "?" or
 * "=", append their own query values.
 */
package com.rentetor.community.global;

public class ApiConstants {

    /**
     * Single root for every address here. It and each concatenation below are constant
     * expressions, so the compiler copies the final strings into any class that reads them;
     * changing this value means recompiling those classes, not just this one.
     */
    public static final String SERVER_URL = "https://api.community.example";
    private static final String BASE_URL = SERVER_URL + "/api";

    /**
     * Account endpoints under "/login". Their path segments are used exactly as written, so a
     * rename here changes the request path with no other check.
     */
    public static final String LOGIN = BASE_URL + "/login/login";
    public static final String GET_VERIFICATION_CODE = BASE_URL + "/login/sendCode";
    public static final String REGISTER = BASE_URL + "/login/regist";
    public static final String CHANGE_PWD = BASE_URL + "/login/forgetPass";
    /**
     * Single and multiple image uploads are two distinct paths, "uploadImg" and "uploadImgs",
     * differing only by the trailing "s".
     */
    public static final String UPLOAD_SINGLE_IMG = BASE_URL + "/upload/uploadImg";
    public static final String UPLOAD_MUTIPLE_IMG = BASE_URL + "/upload/uploadImgs";
    public static final String ONE_KEY_OPEN = BASE_URL + "/lock/oneKeyUnlock";

    /**
     * House endpoints under "/house" cover unit, room, building-number and community lists plus
     * the two authentication calls.
     */
    public static final String GET_UNIT_LIST = BASE_URL + "/house/unit";
    public static final String GET_ROOM_LIST = BASE_URL + "/house/houses";
    public static final String AUTH_OWER = BASE_URL + "/house/authCard";
    public static final String AUTH_HOUSE = BASE_URL + "/house/auth";
    public static final String USER_INFO = BASE_URL + "/users/userDetail";
    public static final String GET_BANNER_LIST = BASE_URL + "/index/banner";
    public static final String GET_PROPERTY_NOTICE_LIST = BASE_URL + "/index/infos";

    public static final String INDUSTRY_LIST = BASE_URL + "/service/category";
    public static final String ADD_ADDRESS = BASE_URL + "/users/addAddress";
    public static final String EDIT_ADDRESS = BASE_URL + "/users/editAddress";
    /**
     * The only BASE_URL entry ending in "?". Callers append "key=value" pairs directly after it,
     * and adding their own "?" would produce "??" in the URL.
     */
    public static final String ADDRESS_LIST = BASE_URL + "/users/getAddressList?";
    public static final String DELETE_ADDRESS = BASE_URL + "/users/delAddress";
    public static final String POST_LIST = BASE_URL + "/rent/infoList";
    public static final String POST_DETAIL = BASE_URL + "/rent/infoDetail";
    public static final String MY_POST_LIST = BASE_URL + "/users/myRentList";
    public static final String POST_COMMENT_LIST = BASE_URL + "/rent/rentComments";
    /**
     * Like and cancel-like are separate paths under "/rent", not one toggle endpoint.
     */
    public static final String GIVE_LIKE = BASE_URL + "/rent/addGoodComment";
    public static final String CANCEL_LIKE = BASE_URL + "/rent/cancelGoodComment";
    public static final String PUBLISH_POST = BASE_URL + "/rent/addInfo";
    public static final String PUBLISH_POST_COMMENT = BASE_URL + "/rent/addRentComment";
    public static final String REPAIR_ORDER_DETAIL = BASE_URL + "/users/repairDetail";
    public static final String GET_BUILDING_NUMBER_LIST = BASE_URL + "/house/numbers";






    /**
     * Tenant removal and house detail both live under "/users", not "/house".
     */
    public static final String DELETE_TENANT = BASE_URL + "/users/houseDelUser";
    public static final String HOUSE_DETAIL = BASE_URL + "/users/houseDetail";


    public static final String COMMIT_REPAIR = BASE_URL + "/order/repair";
    public static final String MY_REPAIR_ORDER = BASE_URL + "/users/repairOrder";
    public static final String VERIFY_TENANT = BASE_URL + "/users/houseCheck";

    //支付
    public static final String GET_PAY_COMMODITY_INFO = BASE_URL + "/pays/goodsOrderPay";
    /**
     * Property-fee ordering is under "/order" while paying it is under "/pays", next to the
     * commodity payment path.
     */
    public static final String CREATE_PROPERTY_FEE_ORDER = BASE_URL + "/order/createOrderNoGoods";
    public static final String PAY_PROPERTY_FEE = BASE_URL + "/pays/orderPay";

    public static final String GET_COMMUNITY_LIST = BASE_URL + "/house/communitys";
    public static final String MY_HOUSE_LIST = BASE_URL + "/users/house";
    /**
     * Built on SERVER_URL, so there is no "/api" segment. The string ends in "?id=", so the caller
     * appends only the id: id 7 gives ".../detail/html/activityDetail.html?id=7". MESSAGE_DETAIL
     * works the same way.
     */
    public static final String ACTIVITY_DETAIL = SERVER_URL + "/detail/html/activityDetail.html?id=";
    public static final String MESSAGE_DETAIL = SERVER_URL + "/detail/html/messageDetail.html?id=";

    //物业缴费
    public static final String PROPERTY_FEE_RECORD_LIST = BASE_URL + "/house/payList";

    public static final String FEEDBACK = BASE_URL + "/users/bookAdd";
    public static final String MESSAGE_LIST = BASE_URL + "/users/notices";
    public static final String ORDER_CART_CREAT = BASE_URL + "/order/createOrder";
    public static final String SET_DEFAULT_COMMUNITY = BASE_URL + "/users/setCommunitys";
    /**
     * Unlike the two detail pages above, the id is already fixed at 3, so this URL is used as is,
     * with nothing appended.
     */
    public static final String ABOUT_US = SERVER_URL + "/detail/html/weAbout.html?id=3";
    public static final String USE_RULE_PROTOCOL = SERVER_URL + "/uploads/agreements/Agreement.html";
    public static final String PRIVATE_PROTOCOL = SERVER_URL + "/uploads/agreements/Agreement_yinsi.html";
    public static final String GET_PROPERTY_FEE_DETAIL = BASE_URL + "/house/housePay";
    public static final String GET_PROPERTY_FEE_HOUSE_LIST = BASE_URL + "/house/getHouse";
    //----------商品----------

    public static final String GET_CATEGORY_COMMODITY_LIT = BASE_URL + "/goods/indexCategoryGoodsDetail";
    public static final String GET_COMMUNITY_ACTIVITY_LIST = BASE_URL + "/active/lists";
    public static final String GET_SHOP_CART = BASE_URL + "/cart/getList";
    /**
     * ADD_TO_SHOPPING_CART and CHANGE_COMMODITY_COUNT below both resolve to the identical
     * "/cart/saveCart" string. Editing one constant does not change the other.
     */
    public static final String ADD_TO_SHOPPING_CART = BASE_URL + "/cart/saveCart";

    public static final String CHANGE_COMMODITY_COUNT = BASE_URL + "/cart/saveCart";
    public static final String DELETE_SHOP_CART_COMMODITY = BASE_URL + "/cart/delCart";

    /**
     * Confirming receipt is under "/users", while the refund request is under "/order".
     */
    public static final String CONFIREM_RECEIVE_COMMODITY = BASE_URL + "/users/confirm";
    public static final String REQUEST_REFUND = BASE_URL + "/order/refundGoods";

    public static final String REPAIR_COMMENT = BASE_URL + "/users/repairComment";
    public static final String UPDATE_AVATAR = BASE_URL + "/users/updateImage";
    public static final String COMMODITY_PRIMATY_CATEGORY_LIST = BASE_URL + "/goods/category";
    public static final String COMMODITY_CATEGORY_LIST = BASE_URL + "/shop/goodscategory";
    public static final String ORDER_EVALUATE = BASE_URL + "/users/orderComment";

    public static final String MARKET_CATEGORY = BASE_URL + "/goods/indexCategoryGoods";
    public static final String GET_SECOND_CATGGORY_LIST = BASE_URL + "/goods/shopCategory";

    /**
     * Cart total is a separate call from the cart list, GET_SHOP_CART.
     */
    public static final String SHOPPING_CART_TOTAL_PRICE = BASE_URL + "/cart/getTotal";

    public static final String MY_ORDER_LIST = BASE_URL + "/order/orderList";
    public static final String USER_ORDER_DETAIL = BASE_URL + "/order/orderDetail";
    public static final String ORDER_PRE_MANAGE = BASE_URL + "/order/preOrder";
    public static final String ORDER_ONE_TOBUY = BASE_URL + "/order/createOrderByGoods";
    public static final String UPDATE_PHONE = BASE_URL + "/users/updatePhone";
    public static final String UPDATE_NICKNAME = BASE_URL + "/users/updateNickName";

    public static final String CUSTOMER_SERVICE_CALL = BASE_URL + "/users/getAllPhone";
    /**
     * Uses the "/forhik" prefix, which DELETE_CALL_RECORD shares, rather than "/lock".
     */
    public static final String QUERY_HK_ID = BASE_URL + "/forhik/pushHikVideoCall";
    public static final String SHOP_ORDER_LIST = BASE_URL + "/shop/orderList";
    public static final String BUSINESS_ORDER_DETAIL = BASE_URL + "/shop/orderDetail";


    //商家
    public static final String ORDER_SEND_OR_REFUND = BASE_URL + "/shop/send";
    public static final String ADD_COMMODITY = BASE_URL + "/shop/addGoods";
    public static final String EDIT_COMMODITY = BASE_URL + "/shop/editGoods";
    public static final String ADD_COMMODITY_CATEGORY = BASE_URL + "/shop/addGoodscategory";
    public static final String EDIT_COMMODITY_CATEGORY = BASE_URL + "/shop/editGoodscategory";
    public static final String APPLY_BUSINESS = BASE_URL + "/shop/check";
    public static final String PUT_ON_OR_OFF_COMMODITY = BASE_URL + "/shop/editStatus";

    /**
     * Wallet, income, bank-card and withdrawal calls all share the "/shop" prefix with the goods
     * calls above.
     */
    public static final String GET_WALLET = BASE_URL + "/shop/wallet";
    public static final String DELETE_COMMODITY_CATEGORY = BASE_URL + "/shop/delGoodscategory";
    public static final String INCOME_DETAIL = BASE_URL + "/shop/income";
    public static final String BIND_BANK_CARD = BASE_URL + "/shop/addCard";
    public static final String CHANGE_BANK_CARD = BASE_URL + "/shop/changCard";
    public static final String GET_BANK_CARD = BASE_URL + "/shop/cardDetail";

    /**
     * Two distinct paths, "checkout" and "checkoutReport", under the same prefix.
     */
    public static final String WITHDRAW_DETAIL = BASE_URL + "/shop/checkout";
    public static final String WITHDRAW = BASE_URL + "/shop/checkoutReport";
    public static final String SET_FREIGHT = BASE_URL + "/shop/setFee";
    public static final String GET_FREIGHT = BASE_URL + "/shop/getFee";
    public static final String SHOP_COMMODITY_LIST = BASE_URL + "/shop/goodsList";
    public static final String GET_BUSINESS_DISPLAY_LIST = BASE_URL + "/shop/getShopsList";
    public static final String SHOP_DETAIL_INFO = BASE_URL + "/shop/detail";


    /**
     * Pages under "/groupbuy" on SERVER_URL. NOTICE_DETAIL and MY_REPLY end in "id=" and take an
     * appended id. SHOP_DETAIL and COMMODITY_DETAIL already carry "?type=1", so any further
     * parameter must be joined with "&", not "?".
     */
    public static final String NOTICE_DETAIL = SERVER_URL + "/groupbuy/info_Detail.html?id=";
    public static final String SHOP_DETAIL = SERVER_URL + "/groupbuy/shop_detail.html?type=1";
    public static final String COMMODITY_DETAIL = SERVER_URL + "/groupbuy/goods_detail.html?type=1";
    public static final String MY_REPLY = SERVER_URL + "/groupbuy/my_reply.html?id=";
    //门禁
    public static final String GET_QRCODE_VISITOR_LIST = BASE_URL + "/lock/gateQrcodeList";
    /**
     * Visitor QR-code endpoints: list, refresh, add and delete all share the "/lock" prefix with
     * unlocking and the token call.
     */
    public static final String RESCHEDULE_QRCODE = BASE_URL + "/lock/refreshQrcode";
    public static final String OPEN_GATE = BASE_URL + "/lock/toUnlock";
    public static final String GET_HK_TOKEN = BASE_URL + "/lock/getAccessToken";
    public static final String DELETE_VISITOR = BASE_URL + "/lock/delQrcode";
    public static final String ADD_VISITOR = BASE_URL + "/lock/addQrcode";
    public static final String SET_ONE_KEY_OPEN_DEFAULT = BASE_URL + "/lock/setOneKeyUnlock";
    public static final String DELETE_CALL_RECORD = BASE_URL + "/forhik/delHikVideoCall";
    public static final String GET_ACCESS_CONTROL_LIST = BASE_URL + "/Lock/get_lockdoor";
    /**
     * Activity sign-up uses the "/active" prefix, like GET_COMMUNITY_ACTIVITY_LIST.
     */
    public static final String SIGN_UP_ACTIVITY = BASE_URL + "/active/report";
    /**
     * Agreement page served from "/uploads/agreements" like USE_RULE_PROTOCOL and
     * PRIVATE_PROTOCOL, and used as a full URL with nothing appended.
     */
    public static final String BUSINESS_SETTLE_IN_PROTOCOL = SERVER_URL + "/uploads/agreements/Agreement_ruzhu.html";

}
