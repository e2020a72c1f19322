/*
 * Callback that hands the clicked item's position to its implementer.
 */
package com.branevex.location.utils;

public interface OnItemClickLisenter {
    void onItemClick(int position);
}
