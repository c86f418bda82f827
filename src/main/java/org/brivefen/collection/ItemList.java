/*
 * Holds an ArrayList in a public final field and forwards list operations to it. ItemBase's parse
 * does nothing and this class does not override it, so JSON responses leave the list unchanged.
 */
package org.brivefen.collection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ItemList<T> extends ItemBase {
	public final List<T> items = new ArrayList<T>();
	
	
    public List<T> getItems() {
        return this.items;
    }
    
    
	public void clear() {
		this.items.clear();
	}
	
	
    /**
     * Returns null for any index outside 0..size-1. For example, get(2) on a two-item list gives
     * null instead of throwing.
     */
    public T get(int index) {
    	return this.items.size() > index && index >= 0 ?
    		   this.items.get(index) :
    		   null;
    }
	
	
	public void remove(T item) {
		this.items.remove(item);
	}
	
	
	/**
	 * Unlike get, a bad index here throws from ArrayList.remove.
	 */
	public void removeAt(int index) {
		this.items.remove(index);
	}
	
	
    public void add(T item) {
        this.items.add(item);
	}
    
    
	public void insert(int index, T item) {
		this.items.add(index, item);
	}
	
	
	public void addAll(Collection<T> items) {
		this.items.addAll(items);
    }
}
