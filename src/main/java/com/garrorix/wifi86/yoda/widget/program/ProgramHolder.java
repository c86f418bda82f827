/*
 * ItemHolder for site items that adds nothing beyond inflating the given layout id.
 */
package com.garrorix.wifi86.yoda.widget.program;

import android.content.Context;

import com.garrorix.wifi86.yoda.model.SiteItem;

import org.app.holder.ItemHolder;

public class ProgramHolder extends ItemHolder<SiteItem> {

	public ProgramHolder(Context context, int layoutId) {
		super(context, layoutId);
		
	}
}
