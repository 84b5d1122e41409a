package com.selnenor.baoan;

import com.selnenor.baoan.beans.res.GetRNameBean;

/**
 * Holds, while the app runs, the guard's head picture URL (name) and real-name record (nameBean).
 */
public class NameHolder {

    public static final NameHolder instance = new NameHolder();

    private String name = "";
    private GetRNameBean nameBean;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void saveHeadPic(String headPic) {
        name = headPic;
    }

    public GetRNameBean getNameBean() {
        return nameBean;
    }

    public void setNameBean(GetRNameBean nameBean) {
        this.nameBean = nameBean;
    }
}
