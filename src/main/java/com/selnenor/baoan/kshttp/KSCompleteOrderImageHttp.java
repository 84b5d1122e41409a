/*
 * Marks an order complete: the images become FormFile parts named "Files" and are uploaded with
 * the order's serial and description through the inherited UploadFiles.
 */
package com.selnenor.baoan.kshttp;

import com.selnenor.baoan.photo.util.ImageItem;
import com.selnenor.baoan.utils.MathUtils;
import com.selnenor.baoan.view_bean.FormFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KSCompleteOrderImageHttp extends KSSupportHttp {

	public void CompleteOrder(String SerialNo, String ContentDesc,
			ArrayList<ImageItem> pathList) {
		// Left null for a null or empty list, so only AlarmSid and OrderDesc are sent.
		FormFile[] files = null;
		if (pathList != null && pathList.size() != 0) {
			int i = 0;
			files = new FormFile[pathList.size()];
			for (ImageItem imageItem : pathList) {
				FormFile formFile = new FormFile();
				formFile.setData(MathUtils.GetByteByBitmap(
						imageItem.getBitmap(), imageItem.getImagePath()));
				// Keeps the text after the last '/', so "x/y/b.png" gives "b.png". A path without
				// '/' yields -1 + 1 = 0 and is used whole.
				int start = imageItem.getImagePath().lastIndexOf('/');
				String name = imageItem.getImagePath().substring(start + 1,
						imageItem.getImagePath().length());
				formFile.setFilname(name);
				formFile.setFormname("Files");
				files[i] = formFile;
				i++;
			}
		}
		Map<Object, Object> datas = new HashMap<Object, Object>();
		datas.put("AlarmSid", SerialNo);
		datas.put("OrderDesc", ContentDesc);
		super.UploadFiles(HttpUtil.url_CompleteOrderImage, datas, files, HttpHandler.KSHTTP_COMPLETED_ORDER_IMAGE,
				true, List.class, String.class);
	}

}
