package com.selnenor.baoan;

import com.selnenor.baoan.beans.res.GetRNameBean;

/**
 * Holds, while the app runs, the guard's head picture URL (headPic) and real-name record (nameBean).
 */
public class NameHolder {

    public static final NameHolder instance = new NameHolder();

    private String headPic = "";
    private GetRNameBean nameBean;

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void saveHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public GetRNameBean getNameBean() {
        return nameBean;
    }

    public void setNameBean(GetRNameBean nameBean) {
        this.nameBean = nameBean;
    }
}
