/*
 * Builds the raffle play dialog. On creation it starts an IO-thread request for the user's raffle
 * wins, routing results and errors to separate consumers, and it wires the back key and four tap
 * targets to listener objects that each receive this fragment. wins, playIndex and hasPlayed are
 * public, so those listeners and consumers can reach them through the fragment. The pending
 * request is disposed in onDestroyView.
 */
package com.lorvarex.ui.fragments.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorvarex.MangoApp
import com.lorvarex.R
import com.lorvarex.domain.Win
import com.lorvarex.globals.enums.Event
import com.lorvarex.util.StringUtil
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.ui.listeners.raffle.RafflePlayClaimClickListener
import app.ui.listeners.raffle.RafflePlayDismissKeyListener
import app.ui.listeners.raffle.RafflePlayErrorConsumer
import app.ui.listeners.raffle.RafflePlayLoseClickListener
import app.ui.listeners.raffle.RafflePlayOnboardingClickListener
import app.ui.listeners.raffle.RafflePlayTapClickListener
import app.ui.listeners.raffle.RaffleWinsResponseConsumer

class RafflePlayDialogFragment : MainDialogFragment() {
    var wins: List<Win>? = null
    var playIndex: Int = 0
    var hasPlayed: Boolean = false
    @LayoutRes
    override val layoutId: Int = R.layout.raffle_play_layout
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
    /**
     * Kept so that onDestroyView can cancel the wins request; it is null after disposal or when
     * the service returns no observable.
     */
    private var raffleWinsDisposable: Disposable? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        val manager = MangoApp.instance.component.apiClient
        // No observeOn is applied, so both consumers are called on the IO scheduler thread.
        raffleWinsDisposable = manager.service.getRaffleWins(manager.authorizationHeader)
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(
                RaffleWinsResponseConsumer(this),
                RafflePlayErrorConsumer(this))

        dialog.run {
            setOnKeyListener(RafflePlayDismissKeyListener(this@RafflePlayDialogFragment))
        }

        //setup layout text
        val text = SpannableString(StringUtil.getString(R.string.play_raffle_dialog_generic_header))
        // Bolds characters 0 through 9 of the header, so the string resource must have at least
        // ten characters or setSpan throws.
        text.setSpan(StyleSpan(Typeface.BOLD), 0, 10, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        inflatedView.findViewById<TextView>(R.id.play_raffle_header_tv)
            .text = text

        //wire up click listeners
        inflatedView.findViewById<Button>(R.id.play_raffle_win_ib)
            .setOnClickListener(RafflePlayClaimClickListener(this))
        inflatedView.findViewById<TextView>(R.id.play_raffle_lose_ib)
            .setOnClickListener(RafflePlayLoseClickListener(this))
        inflatedView.findViewById<ImageView>(R.id.play_raffle_paper_iv)
            .setOnClickListener(RafflePlayTapClickListener(this))
        inflatedView.findViewById<ImageButton>(R.id.play_raffle_onboarding_ib)
            .setOnClickListener(RafflePlayOnboardingClickListener(this))

        // Logged on every dialog creation, including recreation after a configuration change.
        Event.log(Event.PlayRafflePresented)

        return dialog
    }

    override fun onDestroyView() {
        // Disposing here keeps a late response from reaching consumers that hold this fragment
        // after its view is gone.
        raffleWinsDisposable?.dispose()
        raffleWinsDisposable = null
        super.onDestroyView()
    }

    companion object
}
