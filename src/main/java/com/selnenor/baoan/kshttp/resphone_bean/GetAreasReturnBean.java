package com.selnenor.baoan.kshttp.resphone_bean;

import java.util.List;

/**
 * One group of areas (e.g. the areas under one initial) with their phone area codes.
 */
public class GetAreasReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = -5127723620166342160L;

    private String GroupName;
    private List<GroupArrayBean> GroupArray;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public List<GroupArrayBean> getGroupArray() {
        return GroupArray;
    }

    public void setGroupArray(List<GroupArrayBean> groupArray) {
        GroupArray = groupArray;
    }

    /**
     * One area: its name and phone area code. Type -1 marks the row that heads a group.
     */
    public static class GroupArrayBean implements ISupportResphoneBean {

        private static final long serialVersionUID = 3105836707524880512L;

        private String Name;
        private String Code;
        private int Type;

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getCode() {
            return Code;
        }

        public void setCode(String code) {
            Code = code;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}
