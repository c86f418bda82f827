/*
 * Defers opening one site item: running it calls back into the ItemClickHandler that made it,
 * which opens the item's URL through AppSession.
 */
package com.garrorix.wifi86.controller;

import com.garrorix.wifi86.yoda.model.SiteItem;

import org.brivefen.util.Action;

final class ItemSelectTask implements Action
{
	private final ItemClickHandler parent;

	private final SiteItem item;

	private ItemSelectTask(ItemClickHandler parent, SiteItem item)
	{
		this.parent = parent;
		this.item = item;
	}

	public static Action create(ItemClickHandler parent, SiteItem item)
	{
		return new ItemSelectTask(parent, item);
	}

	@Override
	public void run()
	{
		parent.openItem(item);
	}
}
