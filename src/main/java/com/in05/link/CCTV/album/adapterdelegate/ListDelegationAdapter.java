/*
 * Delegation adapter specialised to list data, where the row count is the list's size.
 */
package com.in05.link.CCTV.album.adapterdelegate;

import androidx.annotation.NonNull;

import java.util.List;

public class ListDelegationAdapter<T extends List<?>> extends AbsDelegationAdapter<T> {


    public ListDelegationAdapter() {

    }

    public ListDelegationAdapter(@NonNull IDelegateManager<T> delegatesManager) {
        super(delegatesManager);
    }
    /**
     * A null items field counts as zero rows instead of throwing.
     */
    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

}
