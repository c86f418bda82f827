/*
 * Adapter for the draggable grid of subscribed sites, built on BaseHolderAdapter so edits go
 * straight to the caller's list. Rows show a name, an icon chosen by source and then loaded by
 * Glide, and a badge when recommended. Drag and highlight permission come from each item's fixed
 * and removable flags.
 */
package com.garrorix.wifi86.yoda.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrorix.wifi86.R;
import com.garrorix.wifi86.yoda.model.SiteItem;
import com.garrorix.wifi86.yoda.widget.grid.DragAdapter;

import java.util.List;

import org.brivefen.net.ImageLoader;

public class SubscriptionAdapter extends BaseHolderAdapter<SiteItem> implements DragAdapter {

    public SubscriptionAdapter(Context context, List<SiteItem> dataSource) {
        super.init(context, dataSource);
    }

    public void deleteItem(int position) {
        // No notifyDataSetChanged here, so the caller redraws.
        super.removeItem(position);
    }

    public void moveItem(int sourcePos, int dragPos) {
        if (sourcePos == dragPos)
            return;

        // dragPos indexes the list after removal, e.g. moving 0 to 2 in A, B, C, D gives B, C, A,
        // D.
        SiteItem move = super.removeItem(sourcePos);
        this.addItem(dragPos, move);
        notifyDataSetChanged();
    }

    public boolean isLastItem(int position) {
        return this.getCount() - 1 == position;
    }

    @Override
    public int getLayoutId(int i) {
        return R.layout.cell_my_subscription;
    }

    @Override
    public View bindView(View convertView, ViewHolder holder, SiteItem item) {
        TextView title = holder.getChildView(convertView, R.id.title);
        ImageView icon = holder.getChildView(convertView, R.id.icon);
        ImageView recommendImage = holder.getChildView(convertView, R.id.recommend_img);
        title.setText(item.name);
        // Clears any icon left from a recycled row; a source outside 0 to 3 sets none here.
        icon.setImageDrawable(null);
        if (item.source == 1) {
            ImageLoader.load(this.context, icon, item.icon);
        } else if (item.source == 0) {
            icon.setImageResource(R.drawable.ic_subscription_home);
        } else if (item.source == 2) {
            icon.setImageResource(R.drawable.ic_subscription_add);
        } else if (item.source == 3) {
            icon.setImageResource(R.drawable.ic_subscription_game);
        }
        // For every item but the one with that exact name, Glide then loads item.icon with a
        // placeholder, replacing what the source branch set.
        if (!item.name.equals("Wifi营业厅")) {
            Glide.with(this.context).load(item.icon).placeholder(R.drawable.def_86wifi).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
        }
        recommendImage.setVisibility(item.recommended ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Fixed items cannot be dragged.
     */
    @Override
    public boolean canDrag(int position) {
        return !((SiteItem) this.getItem(position)).fixed;
    }

    /**
     * Only items with removable set can be removed.
     */
    @Override
    public boolean canHighlight(int position) {
        return ((SiteItem) this.getItem(position)).removable;
    }
}
