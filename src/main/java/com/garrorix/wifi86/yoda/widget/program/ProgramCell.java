/*
 * Cell that shows a site item's name, icon and subscribe button, and toggles the item's
 * subscription when the button is clicked. The click listener is recreated on each bind, so it
 * refers to the item from the latest bind.
 */
package com.garrorix.wifi86.yoda.widget.program;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrorix.wifi86.R;
import com.garrorix.wifi86.yoda.data.SiteDatabase;
import com.garrorix.wifi86.yoda.model.SiteItem;

import org.app.holder.ItemHolder;
import org.brivefen.net.ImageLoader;

public class ProgramCell extends ItemHolder<SiteItem> {

	TextView  titleView;
	ImageView iconView;
	ImageView addView;

	public ProgramCell(Context context) {
		super(context, R.layout.cell_program);
		
		this.titleView = findView(R.id.title_text);
		this.iconView  = findView(R.id.icon_img_view);
		this.addView   = findView(R.id.add_img_view);
	}

	@Override
	public void bind(final SiteItem item, int position) {
		titleView.setText(item.name);
		updateAddIcon(addView, item);
		addView.setOnClickListener(SubscribeClickListener.newInstance(this, item));
		if (!TextUtils.isEmpty(item.icon)) {
			ImageLoader.load(context, iconView, item.icon);
		}
	}
	
	void toggleSubscription(final SiteItem item, final View view) {
		// Position is set from the old checked state, -1 when it was checked and 999 otherwise,
		// and is saved before checked is flipped.
		item.position = item.checked ? -1 : 999;
		SiteDatabase.saveSiteItem(item);
		item.checked = !item.checked;
		updateAddIcon((ImageView)view, item);
	}
	
	private void updateAddIcon(final ImageView v, final SiteItem item) {
		v.setImageResource(item.checked ? R.drawable.btn_subscription_added : R.drawable.btn_subscription_add);
	}
	
}
