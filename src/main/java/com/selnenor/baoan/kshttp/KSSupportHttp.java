/*
 * Base of every request class here: SendHttp posts a JSON body and UploadFiles posts multipart
 * form data, each to HttpUtil's base URL plus a path. Both store the connection, body, success id
 * and response type in instance fields, post KSHTTP_Start to HttpHandler.KSHttpHandler, then do
 * the network call on a new thread that reads those fields. The reply is parsed as
 * SupportResphoneBean wrapping the caller's types: a non-zero return code posts service-error
 * messages, zero posts the data under the caller's success id, and exceptions post error messages.
 * Each shown caller creates a fresh instance per request, so no two threads read one instance's
 * fields.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.AccessCodeRequestBean;
import com.selnenor.baoan.kshttp.resphone_bean.SupportResphoneBean;
import com.selnenor.baoan.utils.JsonUtils;
import com.selnenor.baoan.utils.SPUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.view_bean.FormFile;

import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class KSSupportHttp {
    private HttpURLConnection connect;
    /**
     * JSON request body built by SendHttp and read later by the background thread.
     */
    private String Sdata;
    /**
     * Handler message id posted with the reply data on success.
     */
    private int mSuccessId;
    private Map<Object,Object> param;
    /**
     * Full response type, built from the types varargs before the thread starts.
     */
    private Type type;
    /**
     * types[0] is the reply data class and any further entries become its generic arguments; an
     * empty types array makes the array size -1 below, which throws and is reported as
     * KSHTTP_LOCAL_ERROR.
     */
    public <D> void SendHttp(D data,String url,int successId, boolean judegeHeader,Class<?>... types){
        try {
            mSuccessId =successId;
            String strurl=HttpUtil.getBaseUrl()+url;
            TranceUtil.PrintLog("kshttpURL",strurl,0);
            URL realUrl=new URL(strurl);
            connect=(HttpURLConnection)realUrl.openConnection();
            // When true, the data goes inside AccessCodeRequestBean with the stored access code
            // and a token; when false, the bean itself is serialized.
            if(judegeHeader){
                AccessCodeRequestBean<D> access=new AccessCodeRequestBean<>();
                access.setData(data);
                String accessCode= SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE);
               // No stored access code means a silent return: no start message, no thread and no
               // error message.
               if(!StringUtils.StringIsNotNullOrEmpty(accessCode)){
                   return;
               }else {
                   access.setAccessCode(accessCode);
               }

                // Given the open connection, this returns the token placed in the wrapper; it must
                // run before the POST on that same connection.
                String Token=  HttpUtil.SetHttpMD5Header(connect);
                access.setToken(Token);
                Sdata= JsonUtils.getJsonStrByObject(access);
            }else if(data!=null){
                // Null data with the wrapper off leaves Sdata as it was, null on a fresh instance.
                Sdata=JsonUtils.getJsonStrByObject(data);
            }


            // wrap the response data type(s) into SupportResphoneBean<...>
            if(types.length==1){
                type= JsonUtils.type(SupportResphoneBean.class,types[0]);
            }else {
                // Example: (List.class, Item.class) gives t = [Item.class] and type
                // SupportResphoneBean<List<Item>>.
                Type[] t=new Type[types.length-1];
                for (int i=1;i<types.length;i++){
                    t[i-1]=types[i];
                }
                type= JsonUtils.type(SupportResphoneBean.class,JsonUtils.type(types[0],t));
            }

            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(Sdata,HttpHandler.KSHTTP_Start));
            if(data!=null)
                TranceUtil.PrintLog("ksHttp",url,0);
            // The runnable reads connect, Sdata, type and mSuccessId from fields, so they must not
            // change on this instance until it has read them.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        String result=  HttpUtil.SendPost(connect,Sdata);
                        SupportResphoneBean object=JsonUtils.ParaseStrToObject(result,type);
                        // A non-zero code posts two messages, the server text and then the code as
                        // Integer.
                        if(object.getReturnCode()!=0){
                            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(object.getReturnMessage(),HttpHandler.KSHTTP_SERVICE_ERROR));
                            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(Integer.valueOf(object.getReturnCode()),HttpHandler.KSHTTP_SERVICE_ERROR_CODE));
                        }
                        else {
                            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(object.getData(), mSuccessId));
                        }
                    }catch (Exception e){
                        // Also catches a parse that yields null, since getReturnCode then throws;
                        // all post KSHTTP_HTTP_ERROR.
                        e.printStackTrace();
                        HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(e.getMessage(),HttpHandler.KSHTTP_HTTP_ERROR));
                    }

                }
            }).start();
        }catch (Exception ex){
            ex.printStackTrace();
            // Failures before the thread starts, such as a bad URL or openConnection throwing,
            // post KSHTTP_LOCAL_ERROR.
            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(ex.getMessage(),HttpHandler.KSHTTP_LOCAL_ERROR));
        }
    }


    /**
     * The stored access code is always added as a form field, the token only when judegeHeader is
     * true.
     */
    public void UploadFiles(String url , Map<Object,Object> params, final FormFile[] files, int successId, boolean judegeHeader, Class<?>...types){
        try {
            mSuccessId=successId;
            param=params;
            URL realUrl=new URL(HttpUtil.getBaseUrl()+url);
            connect=(HttpURLConnection)realUrl.openConnection();
            // A null params gets a new map; a passed map is changed in place by the puts below.
            if(param==null){
                param=new HashMap<Object,Object>();
            }
            param.put("AccessCode",SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ACCESSCODE));
            if(judegeHeader){
                String Token=  HttpUtil.SetHttpMD5Header(connect);
                param.put("Token",Token);
            }
            Set<Map.Entry<Object,Object>> entrySet = param.entrySet();

            if(types.length==1){
                type= JsonUtils.type(SupportResphoneBean.class,types[0]);
            }else {
                Type[] t=new Type[types.length-1];
                for (int i=1;i<types.length;i++){
                    t[i-1]=types[i];
                }
                type= JsonUtils.type(SupportResphoneBean.class,JsonUtils.type(types[0],t));
            }

            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(Sdata,HttpHandler.KSHTTP_Start));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The field entries and files, which may be null, are posted on the
                        // background thread, and the raw reply is logged before parsing.
                        String result= KSFileUpLoadHttp.post(connect,param.entrySet(),files);
                        TranceUtil.PrintLog("HttpResult",result,0);
                        SupportResphoneBean object=JsonUtils.ParaseStrToObject(result,type);
                        // Only the server text is posted here; unlike SendHttp, no
                        // KSHTTP_SERVICE_ERROR_CODE message follows.
                        if(object.getReturnCode()!=0){
                            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(object.getReturnMessage(),HttpHandler.KSHTTP_SERVICE_ERROR));
                        }
                        else {
                            HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(object.getData(), mSuccessId));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        HttpHandler.KSHttpHandler.sendMessage(HttpHandler.getHttpMessage(e.getMessage(),HttpHandler.KSHTTP_HTTP_ERROR));
                    }

                }
            }).start();

        }catch (Exception e){
            // Setup failures are only printed, so no error message reaches the handler.
            e.printStackTrace();
        }
    }
}
