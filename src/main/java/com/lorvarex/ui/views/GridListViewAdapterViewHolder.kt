package com.lorvarex.ui.views

/**
 * The constructor is protected, so only subclasses can create instances.
 */
class GridListViewAdapterViewHolder protected constructor() : androidx.recyclerview.widget.RecyclerView.ViewHolder(null)
