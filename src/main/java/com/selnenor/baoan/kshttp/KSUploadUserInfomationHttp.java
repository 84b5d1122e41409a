/*
 * Turns picked images into multipart FormFile entries named "Files" and uploads them through
 * UploadFiles, with Ident and ReType as form fields beside the access code and token.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.photo.util.ImageItem;
import com.selnenor.baoan.utils.MathUtils;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.view_bean.FormFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class KSUploadUserInfomationHttp extends KSSupportHttp {

    public void UploadUserInfomation(String Ident, String ReType, ArrayList<ImageItem> files){
        FormFile[] formFiles=null;
        // A null or empty list leaves formFiles null, and UploadFiles receives that null.
        if(files!=null&&files.size()!=0){
            formFiles= new FormFile[files.size()];
            int i=0;
            for (ImageItem item:files) {
                FormFile f=new FormFile();
                if(!StringUtils.StringIsNotNullOrEmpty(item.getImagePath())){
                    // A missing path becomes a timestamp name such as 1700000000000.jpeg, written
                    // back into the item.
                    item.setImagePath(System.currentTimeMillis()+".jpeg");
                }
                f.setData(MathUtils.GetByteByBitmap(item.getBitmap(),item.getImagePath()));
                // Example: /sdcard/a/b.jpg gives name b.jpg; a path with no slash gives index -1,
                // keeping the whole path.
                int index= item.getImagePath().lastIndexOf('/');
                String name=item.getImagePath().substring(index+1,item.getImagePath().length());
                f.setFilname(name);
                f.setFormname("Files");
                formFiles[i]=f;
                i++;
            }
        }
        Map<Object,Object> map=new HashMap<>();
        map.put("Ident",Ident);
        map.put("ReType",ReType);
        super.UploadFiles(HttpUtil.url_UploadUserInfomation, map, formFiles, HttpHandler.KSHTTP_UPLOAD_USER_INFOMATION, true,String.class);
    }
}
