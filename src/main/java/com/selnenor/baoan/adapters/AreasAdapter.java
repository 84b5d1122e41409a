/*
 * Flattens a list of area groups into one row list for a pinned-section ListView, with a header
 * row inserted before each group's areas. setNewData builds that list and notifies the view, so
 * every data change must go through it. The -1 type marker then drives the rest: getItemViewType
 * turns it into the section type, isItemViewTypePinned pins that type, and getView picks the
 * layout from it.
 */
package com.selnenor.baoan.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnenor.baoan.R;
import com.selnenor.baoan.kshttp.resphone_bean.GetAreasReturnBean;
import com.selnenor.baoan.view.PinnedSectionListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The areas of Activity_Areas: each group as a pinned section row (Type -1, its name) followed by
 * its areas with their phone area codes.
 */
public class AreasAdapter extends BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {

    private static final int TYPE_AREA = 0;
    private static final int TYPE_SECTION = 1;

    private LayoutInflater inflater;
    private List<GetAreasReturnBean.GroupArrayBean> rows = new ArrayList<GetAreasReturnBean.GroupArrayBean>();

    public AreasAdapter(Context context, List<GetAreasReturnBean> data) {
        inflater = LayoutInflater.from(context);
        setNewData(data);
    }

    /** Shows the groups given (null shows none). */
    public void setNewData(List<GetAreasReturnBean> data) {
        // A new list replaces the old one, so no rows from earlier data remain; null data leaves
        // it empty.
        rows = new ArrayList<GetAreasReturnBean.GroupArrayBean>();
        if (data != null) {
            for (GetAreasReturnBean group : data) {
                GetAreasReturnBean.GroupArrayBean section = new GetAreasReturnBean.GroupArrayBean();
                section.setName(group.getGroupName());
                // Any row with type -1 is treated as a header by getItemViewType, including an
                // area row that happens to carry -1.
                section.setType(-1);
                rows.add(section);
                // A group whose array is null still gets its header row, with nothing under it.
                if (group.getGroupArray() != null)
                    rows.addAll(group.getGroupArray());
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever setNewData reorders rows.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).getType() == -1 ? TYPE_SECTION : TYPE_AREA;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        return viewType == TYPE_SECTION;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetAreasReturnBean.GroupArrayBean row = rows.get(position);
        if (convertView == null) {
            // The layout is chosen only on inflation; ListView passes back a convertView of the
            // same view type, and getViewTypeCount declares two types.
            convertView = inflater.inflate(getItemViewType(position) == TYPE_SECTION ? R.layout.item_areas_section : R.layout.item_areas, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(row.getName());
        TextView tvCode = (TextView) convertView.findViewById(R.id.tv_code);
        // A layout without tv_code leaves the code unset instead of failing.
        if (tvCode != null)
            tvCode.setText(row.getCode());
        return convertView;
    }
}
