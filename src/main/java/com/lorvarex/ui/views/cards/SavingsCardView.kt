/*
 * Sets up a savings card with a header title, a view model taken from mainActivity and a
 * SavingsCardClickListener; updateContent does nothing.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.util.AttributeSet

import app.listeners.cards.SavingsCardClickListener

import com.lorvarex.R
import com.lorvarex.viewmodels.SavingsCardViewModel

class SavingsCardView(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    companion object {
        private val DEFAULT_FLAG = 0
    }

    lateinit var viewModel: SavingsCardViewModel

    override fun updateContent() {
        return
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // With no mainActivity the method returns early, leaving viewModel uninitialized and
        // setting no title or listener.
        viewModel = mainActivity?.getViewModel(SavingsCardViewModel::class.java) ?: return
        findViewById<CardHeaderView>(R.id.card_header).setTitle(R.string.card_savings)

        setOnClickListener(SavingsCardClickListener(this))
    }
}
