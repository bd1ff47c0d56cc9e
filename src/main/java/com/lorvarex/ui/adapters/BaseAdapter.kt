/*
 * A generic data-binding RecyclerView adapter. Subclasses give a layout id per position, plus
 * their own item count and binding. The layout id also serves as the view type, so
 * onCreateViewHolder can inflate the binding straight from viewType. ViewHolder.bind puts the item
 * into the layout's `obj` variable.
 */
package com.lorvarex.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.mango.BR

abstract class BaseAdapter<T>(val callbackListener: OnItemCallbackListener<T>?) : RecyclerView.Adapter<BaseAdapter.ViewHolder>() {

    /**
     * This is set on the first onCreateViewHolder call. Reading it before any holder exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    interface OnItemCallbackListener<T> {
        fun onDismissClick(item: T)
        fun onItemClick(item: T, buttonId: Int = 0)
    }

    /**
     * Returning the layout id means each distinct layout gets its own pool of recycled holders.
     */
    override fun getItemViewType(position: Int): Int {
        return getLayoutId(position)
    }

    abstract fun getLayoutId(position: Int): Int


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),viewType,parent,false))
    }


    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The item goes into the binding variable BR.obj, so each layout must declare that
         * variable. executePendingBindings applies it at once, so the row shows the new item
         * before it is drawn.
         */
        fun bind(item: Any?) {
            with(binding) {
                setVariable(BR.obj, item)
                executePendingBindings()
            }
        }
    }
}
