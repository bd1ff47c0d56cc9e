/*
 * Builds the end card shown after a survey is completed. Title and body come from the Survey, with
 * string resources as fallbacks; the image comes from its URL, with a bundled icon as fallback.
 * The button closes the dialog through SurveyCompleteCloseListener. survey must be set through
 * newInstance before the dialog is created, since onCreateDialog reads it.
 */
package com.lorvarex.ui.fragments

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.ui.listeners2.SurveyCompleteCloseListener
import com.lorvarex.R
import com.lorvarex.networking.responses.Survey
import com.lorvarex.ui.fragments.dialog.MainDialogFragment
import com.squareup.picasso.Picasso

class SurveyCompleteDialogFragment : MainDialogFragment() {
  lateinit var survey: Survey

  override val layoutId: Int = R.layout.fragment_survey_complete

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)

    dialog.findViewById<Button>(R.id.button)
      .setOnClickListener(SurveyCompleteCloseListener(this))
    // A null or blank title, such as one made only of spaces, uses the fallback string; the body
    // below follows the same rule.
    dialog.findViewById<TextView>(R.id.survey_complete_title_text).text =
      if (survey.endCardTitle.isNullOrBlank())
        getString(R.string.survey_complete_title_fallback)
      else survey.endCardTitle
    dialog.findViewById<TextView>(R.id.survey_complete_text).text =
      if (survey.endCardBody.isNullOrBlank())
        getString(R.string.survey_complete_text_fallback)
      else survey.endCardBody
    // A non-null URL is loaded by Picasso, which fills the image view when the load finishes;
    // without a URL the bundled icon is set at once.
    if (survey.endCardImageUrl != null) {
      Picasso.get().load(survey.endCardImageUrl).into(dialog.findViewById<ImageView>(R.id.byoc_center_image_view))
    } else {
        dialog.findViewById<ImageView>(R.id.byoc_center_image_view)
          .setImageResource(R.drawable.ic_byoc_center_icon)
    }

    return dialog
  }

  companion object {
    fun newInstance(survey: Survey): SurveyCompleteDialogFragment {
      val fragment = SurveyCompleteDialogFragment()
      fragment.survey = survey
      return fragment
    }
  }
}
