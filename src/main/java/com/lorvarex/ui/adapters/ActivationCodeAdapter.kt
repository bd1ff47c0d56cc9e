/*
 * Shows a list of activation codes, one per row, and forwards a tap on any row to an
 * ActivationCodeClickListener. The adapter itself is the click handler for every row: each
 * ViewHolder registers it when the holder is created, and onClick calls the listener with no code
 * or position.
 */
package com.lorvarex.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorvarex.R
import com.lorvarex.ui.views.ActivationCodeRowView

class ActivationCodeAdapter(val activationCodes: List<String>, val listener: ActivationCodeClickListener) : RecyclerView.Adapter<ActivationCodeAdapter.ViewHolder>(), View.OnClickListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflated root is cast to ActivationCodeRowView, so the row layout's root must be
        // that view type or creation throws ClassCastException.
        return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.activation_code_row_view, parent, false) as ActivationCodeRowView)
    }

    override fun getItemCount(): Int {
        return activationCodes.count()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val row = holder.itemView as ActivationCodeRowView
        row.findViewById<TextView>(R.id.activation_code).text = activationCodes[position]
    }

    /**
     * The tapped view is ignored, so every row produces the same callback.
     */
    override fun onClick(v: View?) {
        listener.onActivationCodeClick()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The listener is set once, when the holder is created. A recycled holder keeps it
            // while being rebound to other codes.
            view.setOnClickListener(this@ActivationCodeAdapter)
        }
    }
}
