/*
 * Shows a list of GetServerAudit items in a RecyclerView, picking an image row or a text row for
 * each item by its certify type. setNewData swaps in the list and redraws it. getItemViewType
 * passes the type to onCreateViewHolder. onBindViewHolder fills the holder and attaches a click
 * handler that forwards the item to the listener given to setOnItemClickListener. The list stays
 * null until setNewData is called, and the item count treats that as empty.
 */
package com.selnenor.baoan.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selnenor.baoan.R;
import com.selnenor.baoan.beans.res.GetServerAudit;

import java.util.List;

public class AuditAdapter extends RecyclerView.Adapter<AuditAdapter.BaseHolder> {
    private Context context;
    private LayoutInflater inflater;
    private OnItemClickListener itemClickListener;
    private List<GetServerAudit> data;

    public AuditAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public List<GetServerAudit> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's certify type is the view type: 0 selects the image layout in
        // onCreateViewHolder, and any other value selects the text layout.
        return data.get(position).getCertifyType();
    }

    public void setNewData(List<GetServerAudit> data) {
        // Keeps the caller's list reference and refreshes all rows, so later edits to that same
        // list appear only after another notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0)
            return new ImageHolder(inflater.inflate(R.layout.item_server_audit_image, null));
        else
            return new TextHolder(inflater.inflate(R.layout.item_server_audit_text, null));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // A new listener holds this position's item, so a recycled holder reports the item it was
        // last bound to.
        holder.itemView.setOnClickListener(new ItemClickListener(data.get(position)));
        holder.bind(data.get(position));
    }

    abstract class BaseHolder extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
        }

        abstract public void bind(GetServerAudit data);
    }

    class ImageHolder extends BaseHolder {
        private TextView titleView;
        private ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            imageView = itemView.findViewById(R.id.iv_image);
        }

        @Override
        public void bind(GetServerAudit data) {
            titleView.setText(data.getName());
            // For image rows the content field is handed to Glide as the image source and cropped
            // to fill the view; text rows show the same field as plain text.
            Glide.with(context).load(data.getContent()).centerCrop().into(imageView);
        }
    }

    class TextHolder extends BaseHolder {
        private TextView titleView;
        private TextView contentView;

        public TextHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            contentView = itemView.findViewById(R.id.tv_content);
            itemView.findViewById(R.id.iv_action);
        }

        @Override
        public void bind(GetServerAudit data) {
            titleView.setText(data.getName());
            contentView.setText(data.getContent());
        }
    }

    class ItemClickListener implements View.OnClickListener {
        private GetServerAudit data;

        public ItemClickListener(GetServerAudit data) {
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            // The listener is read at click time, so one set after binding still receives clicks;
            // with none set, the click is dropped.
            if (itemClickListener != null) itemClickListener.onItemClick(v, data);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, GetServerAudit data);
    }
}
