/*
 * Holds the server's endpoint paths and the low-level POST routine that request code runs on a
 * connection it has already opened. SetHttpMD5Header puts a time-based KS_AUTH token on the
 * connection and returns the Base64 form of the same time string. SendPost then sets the timeouts,
 * the JSON and language headers, writes the body and reads the whole reply back as one string.
 * Headers can't be changed once the request is sent, so SetHttpMD5Header has to run before
 * SendPost. Every failure reaches the caller as a plain Exception that carries only a message.
 */
package com.selnenor.baoan.kshttp;

import android.util.Base64;

import com.selnenor.baoan.AppConfig;

import com.selnenor.baoan.util.MD5Utils;
import com.selnenor.baoan.utils.MyUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HttpUtil {

    /** The server's base URL: the app's setting, AppConfig.getApiUrl(), read on each request. */
    public static String getBaseUrl() {
        return AppConfig.getApiUrl();
    }

    /**
     * This is the only full URL here; every other constant is a path with no host.
     */
    public static final String url_GetAndroidTestVersion = "http://update.example:5187/sx/Guard.txt";
    /**
     * This path is relative to getBaseUrl(). Most paths share the api/ks/ prefix, and the trailing
     * POST/post casing differs between entries.
     */
    public static final String url_loginUrl = "api/ks/userlogin/post";
    public static final String url_ForgetPassWordEmail = "api/ks/ForgetPassWordEmail/POST";
    public static final String url_AbandonOrderImage = "api/ks/AbortOrderByUserImage/POST";
    public static final String url_CompleteOrderImage = "api/ks/CompleteOrderImage/POST";
    public static final String url_RegUserEmail = "api/ks/RegUserEmail/POST";
    public static final String url_GetPushLogByDate = "api/ks/GetPushLogByDate/POST";
    public static final String url_GetAppImage = "api/ks/GetAppImage/post";
    public static final String url_GetUserAwaid = "api/ks/GetUserAwaid/POST";
    public static final String url_GetUserBill = "api/ks/GetUserBill/POST";
    public static final String url_GetAreas = "api/ks/GetAreas/POST";
    public static final String url_GetSecretCRCode = "api/ks/GetSecretCRCode/post";
    public static final String url_GetNearSecByPos = "api/ks/GetNearSecByPos/post";
    public static final String url_GetSecUserInfo = "api/ks/GetSecUserInfo/POST";
    public static final String url_GetHotUser = "api/ks/GetHotUser/POST";
    public static final String url_GetOrder = "api/ks/GetOrderByUserIndex/POST";
    public static final String url_CreateOrder = "api/ks/CreateOrder/POST";
    public static final String url_GetOrderDetailBySid = "api/ks/GetOrderDetailBySid/POST";
    public static final String url_UserPrevacy = "User/UserView/UserPrevacy";
    public static final String url_SecUserPrevacy = "User/UserView/SecUserPrevacy";
    /**
     * Ends with an open query parameter, so the access code goes straight after this string.
     */
    public static final String url_FeedBack = "User/UserView/UserFeedBack?accessCode=";
    public static final String url_ForgetPassword = "api/ks/ForgetPassWord/POST";
    public static final String url_GetDevListPosUrl = "api/ks/GetDevicePositionByUserPosition/POST";
    public static final String url_PushToApp = "api/ks/PushToApp/POST";
    public static final String url_GetAndroidVersion = "api/ks/GetAndroidVersion/POST";
    public static final String url_GetVerify = "api/ks/GetSMS/post";
    public static final String url_RegUserPhone = "api/ks/RegUserPhone/post";
    public static final String url_GetUserByDev = "api/ks/GetUserInfoByDevice/POST";

    public static final String url_GetUserLoginInfo = "api/ks/GetUserLoginInfo/POST";
    public static final String url_UpdateCid = "api/ks/UpdateCid/POST";

    public static final String url_UpdateUGT = "api/ks/UpdateUGT/post";

    public static final String url_UploadUserInfomation = "api/ks/UploadUserInfomation/POST";

    public static final String url_UpdateUserInfomation = "api/ks/UpdateUserInfomation/POST";

    public static final String url_UpdateUPostion = "api/ks/UpdateUPostion/post";

    public static final String url_SendEmailCode = "api/ks/SendEmailCode/POST";

    public static final String url_ModifyPassWord = "api/ks/ModifyPassWord/POST";

    public static final String url_UpdatePushLogState = "api/ks/UpdatePushLogState/POST";

    public static final String url_LoginOut="api/ks/LoginOut/POST";

    /**
     * Formats the current local time as yyyyMMddHHmmss and appends "@" plus the stamp's first five
     * digits, giving 14 + 1 + 5 = 20 characters. The MD5 of that string goes into the KS_AUTH
     * header, and its Base64 form is returned; Base64.DEFAULT adds a trailing newline.
     */
    public static String SetHttpMD5Header(HttpURLConnection conn) {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
        String time = df.format(new Date());
        // substring(0, 5) never goes out of range because the format always yields 14 digits.
        time += "@" + time.substring(0, 5);
        String timeBase64 = Base64.encodeToString(time.getBytes(), Base64.DEFAULT);
        String md5Token = MD5Utils.ToMD5(time);
        conn.setRequestProperty("KS_AUTH", md5Token);
        return timeBase64;
    }

    /**
     * Writes postParma as the body of conn and returns the response body with its line breaks
     * removed. Any status other than 200, and any I/O failure, comes out as an Exception whose
     * message is the status code or the original message.
     */
    public static String SendPost(HttpURLConnection conn, String postParma)
            throws Exception {

        PrintWriter out = null;
        BufferedReader in = null;
        String result = "";
        try {

            // These are process-wide properties, set again on every call; conn uses the
            // per-connection timeouts set next.
            System.setProperty("sun.net.client.defaultConnectTimeout", "30000");//超时
            System.setProperty("sun.net.client.defaultReadTimeout", "30000");//30秒

            // 3 seconds to connect, 30 seconds for each read.
            conn.setConnectTimeout(3000);
            conn.setReadTimeout(30000);
            conn.setRequestProperty("accept", "*/*");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type",
                    "application/json; charset=utf-8");

            String language = MyUtils.isChineseSetting() ? "zh_cn" : "us_en";
            conn.setRequestProperty("KS_LAN", language);

            // getOutputStream below requires setDoOutput(true), and with it HttpURLConnection
            // sends a GET request as POST.
            conn.setDoOutput(true);
            conn.setDoInput(true);


            // 获取URLConnection对象对应的输出流
            out = new PrintWriter(conn.getOutputStream());
            // 发送请求参数
            if (postParma != null) {
                // A null postParma sends an empty request body.
                out.print(postParma);
            }
            // flush输出流的缓冲
            out.flush();

            // getResponseCode sends the request and waits for the status. Any other code, 201 and
            // 204 included, is treated as a failure.
            if (conn.getResponseCode() == 200) {
                // 定义BufferedReader输入流来读取URL的响应
                in = new BufferedReader(
                        new InputStreamReader(conn.getInputStream()));
                String line;
                while ((line = in.readLine()) != null) {
                    // readLine drops line terminators, so a reply of "a\nb" comes back as "ab".
                    result += line;
                }
            } else {
                throw new RuntimeException(conn.getResponseCode() + "");
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Rewrapping keeps only the message, so the caller loses the original exception type
            // and stack. A non-200 reply arrives as, for example, the message "500".
            throw new Exception(e.getMessage());
        } finally {// 使用finally块来关闭输出流、输入流

            try {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                // An exception thrown here replaces any exception already in flight from the try
                // block.
                throw new Exception(ex.getMessage());
            }
        }

        // This is an empty string when the server answers 200 with no body.
        return result;
    }

}
