/*
 * Shows picked pictures as a grid with a delete mark on each, plus an add cell at the end while
 * fewer than selectMax are picked. The item count and each bind read the list given to setList, so
 * deletes here change the caller's list and the caller's changes show after a notify. Tapping the
 * add cell calls onAddPicClick. Tapping a picture reports its current position to the item
 * listener, if one is set.
 */
package com.next.lbsupermarket.utils.pictureselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.lbsupermarket.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of the picked pictures, each with a delete mark, followed by an "add" cell while fewer
 * than selectMax are picked. The list given to setList is shared with the caller.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    private final Context context;
    private final onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Upper bound on pictures; the add cell disappears once the list reaches it.
     */
    private int selectMax = 9;

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.context = context;
        this.addPicClickListener = addPicClickListener;
    }

    /**
     * Only stores the reference, so the caller must notify the adapter for the grid to change.
     */
    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 picked with the max at 9 gives 4 cells, the last being the add cell. 9 picked
        // gives 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The extra cell sits at index list.size(), which exists only while the list is below
        // selectMax.
        if (position == list.size()) {
            // Holders are recycled between the add cell and picture cells, so both paths reset the
            // image and its click listener. INVISIBLE hides the delete mark and keeps it from
            // taking taps.
            holder.image.setImageResource(R.drawable.gv_filter_add);
            holder.delete.setVisibility(View.INVISIBLE);
            holder.image.setOnClickListener(v -> addPicClickListener.onAddPicClick());
            return;
        }
        LocalMedia media = list.get(position);
        // A compressed copy is shown in preference to the original when the picture has one.
        String path = media.isCompressed() ? media.getCompressPath() : media.getPath();
        Glide.with(context).load(path).centerCrop().into(holder.image);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(v -> {
            // The position is read at tap time, because earlier deletes shift rows after this
            // holder was bound.
            int index = holder.getAdapterPosition();
            if (index != RecyclerView.NO_POSITION && index < list.size()) {
                list.remove(index);
                // A full redraw restores the add cell once the list drops below selectMax.
                notifyDataSetChanged();
            }
        });
        holder.image.setOnClickListener(v -> {
            if (itemClickListener != null) {
                // The position passed on can be RecyclerView.NO_POSITION if the tap comes while
                // rows are changing.
                itemClickListener.onItemClick(holder.getAdapterPosition(), v);
            }
        });
    }

    /**
     * Holds the picture view fiv and the delete mark iv_del from gv_filter_image.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView delete;

        ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.fiv);
            delete = view.findViewById(R.id.iv_del);
        }
    }
}
