/*
 * Fills one item of the given layout per TemplateFileModel. It sets the item's tv_name text and
 * sends taps on iv_image to a BaseAdapterOnClick, together with the view, the current position and
 * the model. The layout passed in must contain both ids.
 */
package com.prilania.base.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qdy.flztx.R;
import com.viterbi.common.baseUi.baseAdapter.BaseAdapterOnClick;
import com.prilania.base.entitys.TemplateFileModel;

import java.util.List;

/** One grid item per template: its picture and name; a tap on the picture goes to the listener. */
public class TemplateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Holds the caller's list as given; if that list changes, the adapter has to be notified for
     * the grid to update.
     */
    private final List<TemplateFileModel> list;
    private final int layoutId;
    private final BaseAdapterOnClick onClick;

    public TemplateAdapter(Context context, List<TemplateFileModel> list, int layoutId, BaseAdapterOnClick onClick) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
        this.onClick = onClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, as RecyclerView requires; every item uses the
        // one layoutId.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TemplateFileModel model = list.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(model.getName());
        // Only the picture takes taps, not the whole item. The model is the one bound here, while
        // the position is read when the tap happens.
        holder.itemView.findViewById(R.id.iv_image).setOnClickListener(v -> onClick.baseOnClick(v, holder.getAdapterPosition(), model));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
