/*
 * Callback receiving the position of a clicked list row.
 */
package com.evnovo.szpitalepoonicze.adapter;

public interface RecyclerItemOnClickCallback {
    public void onClick(int position);
}
