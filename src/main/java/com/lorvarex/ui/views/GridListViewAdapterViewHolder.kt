/*
 * RecyclerView.ViewHolder that only wraps the given item view and keeps no state of its own.
 */
package com.lorvarex.ui.views

class GridListViewAdapterViewHolder protected constructor(itemView: android.view.View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView)
