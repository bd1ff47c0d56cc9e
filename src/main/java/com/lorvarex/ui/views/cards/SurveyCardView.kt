/*
 * Shows a card for the first pending survey held by Mango. updateContent fills the title, body and
 * image from that survey, falls back to string and drawable resources where a field is null, and
 * records a presented event. This view listens to both halves of the double button. Skip opens a
 * confirmation dialog whose buttons run the skip confirm or cancel runnables, and take launches
 * SurveyActivity with the survey id. The card hides when Mango has no survey.
 */
package com.lorvarex.ui.views.cards

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.listeners.cards.SurveySkipCancelRunnable
import app.listeners.cards.SurveySkipConfirmRunnable

import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.globals.Mango
import com.lorvarex.globals.enums.Event
import com.lorvarex.modals.TwoButtonDialog
import com.lorvarex.networking.responses.Survey
import com.lorvarex.ui.activities.SurveyActivity
import com.squareup.picasso.Picasso

class SurveyCardView(context: Context, attrs: AttributeSet) : BaseDismissibleCardView(
    context,
    attrs
), View.OnClickListener {
    /**
     * Only updateContent assigns this, and only when Mango.firstSurvey is non-null; onClick and
     * SurveyDeclineCallback read it.
     */
    lateinit var survey: Survey

    override fun updateContent() {
        // With no survey the method returns before touching any view, so the card keeps its
        // previous contents.
        survey = Mango.firstSurvey ?: return
        findViewById<CardHeaderView>(R.id.card_header).setTitle(
            survey.cardTitle ?: context.getString(R.string.sticky_survey_title)
        )
        findViewById<TextView>(R.id.body).text =
            survey.cardBody ?: context.getString(R.string.we_wont_let_you_down)
        // Picasso shows ic_back when the load fails, and a null URL sets the same drawable
        // directly.
        survey.cardImageUrl?.let {
            Picasso.get().load(it).error(R.drawable.ic_back).into(findViewById<ImageView>(R.id.image))
        } ?: findViewById<ImageView>(R.id.image).setImageResource(R.drawable.ic_back)
        Analytics(Event.SurveyCardPresented)
            .withSurveyID(survey.id)
            .captureWithoutKiss()
    }

    override fun shouldHide(): Boolean = !Mango.hasSurvey()

    override fun onClick(view: View) {
        // The view id tells which button was tapped, since this card is the click listener for
        // both.
        if (view.id == R.id.left_button_container) {
            Analytics(Event.SurveyCardSkipTapped)
                .withSurveyID(survey.id)
                .captureWithoutKiss()
            TwoButtonDialog(context).apply {
                builder.setTitle(
                    R.string.short_survey
                )
                builder.setMessage(
                    R.string.it_will_help_us_learn_a_bit
                )
                setPositiveButtonRes(
                    R.string.survey_skip_positive,
                    SurveySkipConfirmRunnable(this@SurveyCardView)
                )
                setNegativeButtonRes(
                    R.string.survey_skip_negative,
                    SurveySkipCancelRunnable(this@SurveyCardView)
                )
                show()
            }
        } else if (view.id == R.id.right_button_container) {
            Analytics(Event.SurveyCardTakeTapped)
                .withSurveyID(survey.id)
                .captureWithoutKiss()
            val intent = Intent(mainActivity, SurveyActivity::class.java)
            intent.putExtra("survey_id", survey.id)
            // The result is delivered to mainActivity's onActivityResult with request code 101.
            mainActivity.startActivityForResult(intent, 101)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<CardDoubleButtonView>(R.id.card_double_button).setLeftButton(
            R.string.skip_the_survey,
            R.drawable.ic_btn_blue,
            this
        )
        findViewById<CardDoubleButtonView>(R.id.card_double_button).setRightButton(
            R.string.take_the_survey,
            R.drawable.ic_btn_green,
            this
        )
        // The content is filled right after the buttons are wired, during inflation.
        updateContent()
    }

    companion object
}
