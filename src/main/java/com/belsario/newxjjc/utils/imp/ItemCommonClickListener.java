/*
 * Receives a clicked item's adapter position; HomePopAdapter passes getAdapterPosition at click
 * time.
 */
package com.belsario.newxjjc.utils.imp;

public interface ItemCommonClickListener {
    void onItemCommonClick(int position);
}
