/*
 * Abstract RecyclerView adapter bound to ABRecyclerViewHolder that adds no members of its own.
 */
package com.braneren.rrmj.society.function.old.adapter.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

@SuppressWarnings("unused")
public abstract class ABRecyclerViewAdapter extends RecyclerView.Adapter<ABRecyclerViewHolder> {

}
