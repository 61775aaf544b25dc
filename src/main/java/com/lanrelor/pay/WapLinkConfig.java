package com.lanrelor.pay;

/**
 * All fields are mutable statics shared by the whole process, so a change is seen everywhere.
 */
public class WapLinkConfig {
    public static String aliPayGateway = "https://mapi.alipay.com/gateway.do";
    public static String assetsDir = "assets";
    public static String barcodeType = "barcode";
    public static String baseUrl = "http://resources.hospital.example";
    public static String currentUrl = "";
    /**
     * Stays null until assigned, while currentUrl starts as an empty string.
     */
    public static String entryUrl = null;
    public static int flagDefault = 0;
    public static String homeAction = "action=gohome";
    public static String termTypeParam = "  termtype/" + "rubikui";
    public static int typeAlternate = 1;
    public static int typeDefault = 0;

    /** A page holding this is a hop: passed over on back, and loaded once only. */
    public static String skipUrlKeyword = "gateway.do";
    /** URLs under this prefix are served from the CSS files in localResourceDir. */
    public static String localResourcePrefix = baseUrl + "/css/";
    public static String localResourceDir = "/sdcard/rubik/css/";
    public static String weiXinAppId;

    public static void setWeiXinAppId(String appId) {
        weiXinAppId = appId;
    }

    public static void setCurrentUrl(String url) {
        currentUrl = url;
    }
}
