package com.selnenor.baoan.beans.result

import com.bigkoo.pickerview.e.a_2

//获取全部国家
data class GetCountrysBean(
    val Name: String,
    val Group: String,
    val PhoneCode: String,
    val Sid: String
) : a_2 {

    /**
     * Picker row shows the name, then a plus sign and code, e.g. "Chile +56".
     */
    override fun getPickerViewText(): String {
        return Name + " +" + PhoneCode
    }

}
