/*
 * Lets a caller mark positions as fixed and hear about item moves.
 */
package com.ixvera.partypark.scrollrunner;

public interface OnItemMovedListener {

    boolean isFixed(int position);

    void onItemMoved(int newPosition, int toPosition);
}
