/*
 * Lets the user pick an area and returns its code to the calling screen. onCreate puts an empty
 * adapter in place, shows a loading dialog and sends KSHttpAction.GetAreas. The KSHTTP_GET_AREAS
 * reply fills the adapter. Tapping a row that is not a section header finishes the screen with
 * RESULT_OK and the row's code in the "Code" extra.
 */
package com.selnenor.baoan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;

import com.selnenor.baoan.KSNormalActivity;
import com.selnenor.baoan.R;
import com.selnenor.baoan.adapters.AreasAdapter;
import com.selnenor.baoan.kshttp.HttpHandler;
import com.selnenor.baoan.kshttp.KSHttpAction;
import com.selnenor.baoan.kshttp.resphone_bean.GetAreasReturnBean;
import com.selnenor.baoan.utils.StringUtils;
import com.selnenor.baoan.utils.TranceUtil;
import com.selnenor.baoan.utils.dialog_utils.DialogUtil;
import com.selnenor.baoan.view.PinnedSectionListView;

import java.util.List;

public class Activity_Areas extends KSNormalActivity implements AdapterView.OnItemClickListener {
    private PinnedSectionListView mPinnedSectionListView;
    private AreasAdapter mAreasAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.onKsCreate(savedInstanceState, R.layout.activity_areas);
        initTitleLayout();
        setTitleName(StringUtils.GetResStr(R.string.select_areas));
        setTitleLeft(R.drawable.ks_return);
        mPinnedSectionListView = (PinnedSectionListView) findViewById(R.id.pinnedSectionListView);
        // The adapter starts with no data, so the list stays empty until the areas reply arrives.
        mAreasAdapter=new AreasAdapter(this,null);
        mPinnedSectionListView.setAdapter(mAreasAdapter);
        mPinnedSectionListView.setOnItemClickListener(this);
        // The loading dialog cannot be cancelled; onKSHttpResult closes it on any message other
        // than KSHTTP_Start.
        DialogUtil.setCancelAble(false);
        DialogUtil.showLoadingDialog(StringUtils.GetResStr(R.string.dialog_title_loaddata));
        KSHttpAction.GetAreas();
    }

    @Override
    protected void onClickLeft() {
        onKsFinish();
    }

    @Override
    protected void onClickRight() {

    }

    @Override
    public int onKSHttpResult(Message msg) {
        if (msg.what != HttpHandler.KSHTTP_Start)
            DialogUtil.HiddenDialog();
        switch (msg.what) {
            case HttpHandler.KSHTTP_HTTP_ERROR:
            case HttpHandler.KSHTTP_SERVICE_ERROR:
                TranceUtil.ShowToast(msg.getData().getString("Data"));
                break;
            case HttpHandler.KSHTTP_GET_AREAS:
                List<GetAreasReturnBean> areasList = (List<GetAreasReturnBean>) msg.getData().getSerializable("Data");
                // A null or empty list leaves the adapter's current data as it is.
                if (areasList != null && areasList.size() > 0) {
                    mAreasAdapter.setNewData(areasList);
                }
                break;
        }
        return msg.what;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item, header rows included, is cast to GroupArrayBean, so the adapter's getItem
        // must return that type for each position.
        GetAreasReturnBean.GroupArrayBean bean= (GetAreasReturnBean.GroupArrayBean) mAreasAdapter.getItem(position);
        // type -1 marks a section header row
        if(bean.getType()!=-1){
            Intent intent=new Intent();
            intent.putExtra("Code",bean.getCode());
            // setResult comes before onKsFinish so that the caller receives the code.
            setResult(RESULT_OK,intent);
            onKsFinish();
        }
    }
}
