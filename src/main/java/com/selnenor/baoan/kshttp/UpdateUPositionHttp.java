/*
 * Sends the position last saved in preferences (address, latitude, longitude and position type)
 * with the access code and token; it reads no live location, so these values must be stored before
 * calling.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.kshttp.request_bean.UpdateUPositionRequstBean;
import com.selnenor.baoan.utils.SPUtils;

public class UpdateUPositionHttp extends KSSupportHttp {

    public void UpdateUPosition() {
     UpdateUPositionRequstBean updatePosition=new UpdateUPositionRequstBean();
     updatePosition.setAddress(SPUtils.getInstance().GetPreStringValue(SPUtils.SP_ADDRESS));
     updatePosition.setLatitude(
             SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LAT)
     );
     updatePosition.setLongitude(
             SPUtils.getInstance().GetPreFloatValue(SPUtils.SP_LON)
     );
     updatePosition.setPosType(SPUtils.getInstance().GetPreIntValue(SPUtils.SP_POSTYPE));
     super.SendHttp(updatePosition,HttpUtil.url_UpdateUPostion,HttpHandler.KSHTTP_UPDATE_UPOSITION,true,String.class);
    }
}
