/*
 * Shows the copay card in a MangoModal: configure sets the title, inflates the card layout through
 * data binding, binds a CopayModalItem built from displayName, and hands the root view to the
 * builder.
 */
package com.lorvarex.modals

import android.content.Context
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.lorvarex.mango.R
import com.lorvarex.struct.CopayModalItem
import com.lorvarex.util.StringUtil

class CopayModal(private val context: Context, private val displayName: String?) :
    MangoModal(context) {

    override val layoutResId: Int = R.layout.view_copay_card_modal

    override val title: String
        get() = StringUtil.getString(R.string.copay_modal_title)

    override fun configure() {
        setTitle(title)

        // Uses no parent and no attach, since builder.setView places the view.
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            layoutResId,
            null,
            false
        )

        // 6 is the id of the layout's binding variable
        binding.setVariable(6, CopayModalItem(displayName))

        val view = binding.root

        builder.setView(view)
    }
}
