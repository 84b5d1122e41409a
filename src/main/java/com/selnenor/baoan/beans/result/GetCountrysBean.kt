/*
 * Country entry that a pickerview picker can list directly, because it implements IPickerViewData.
 */
package com.selnenor.baoan.beans.result

import com.bigkoo.pickerview.model.IPickerViewData

//获取全部国家
data class GetCountrysBean(
    val name: String,
    val group: String,
    val phoneCode: String,
    val sid: String
) : IPickerViewData {

    /**
     * The picker label joins name and phone code; name "A" with phoneCode "1" shows "A +1".
     */
    override fun getPickerViewText(): String {
        return name + " +" + phoneCode
    }

}
