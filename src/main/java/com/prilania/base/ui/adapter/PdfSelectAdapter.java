/*
 * Shows a list of PdfEntity rows in item_pdf views and passes the tapped row's current adapter
 * position to one listener. The caller maps that position back to its own list. setData swaps in a
 * whole new list and redraws every row.
 */
package com.prilania.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qdy.flztx.R;
import com.prilania.base.entitys.PdfEntity;

import java.util.ArrayList;
import java.util.List;

/** Lists PDF files with their name, date and size; a tap reports the item's position. */
public class PdfSelectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Starts empty, so getItemCount is 0 before setData. After setData it holds the caller's list
     * itself, not a copy.
     */
    private List<PdfEntity> data = new ArrayList<>();
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public PdfSelectAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PdfEntity> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous ViewHolder that caches no views, so onBindViewHolder looks up the three
        // text views on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_pdf, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PdfEntity pdf = data.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tv_name)).setText(pdf.getName());
        ((TextView) item.findViewById(R.id.tv_date)).setText(pdf.getDate());
        ((TextView) item.findViewById(R.id.tv_size)).setText(pdf.getSize() + "KB");
        item.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, because rows can
            // move after binding. It is NO_POSITION (-1) while the row is being removed.
            if (listener != null) listener.onItemClick(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
