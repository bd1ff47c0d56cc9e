/*
 * Builds a home card whose header shows one image per TreatmentImage constant, in enum order
 * STATUS, SAVINGS, PRESCRIPTION, INFO. Each constant creates its CardImage with a NavAction to the
 * same plan destination and a fresh Bundle that names that constant, and the constructor then adds
 * the program to each bundle. headerImages wraps those images with the card-level navAction, and
 * selectCardImage flags one image by its list index.
 */
package com.lorvarex.features.home.domain

import android.os.Bundle
import com.lorvarex.R
import com.lorvarex.analytics.Analytics
import com.lorvarex.domain.Program
import com.lorvarex.globals.enums.Event
import com.lorvarex.util.StringUtil

class TreatmentOverviewCard(
    referenceId: String,
    priority: Int,
    val program: Program,
    navAction: NavAction
) {
    // Each image's own navigation arguments carry the program
    private val cardImages: List<CardImage> = TreatmentImage.values().map {
        // buildCard runs once per constant each time a card is constructed, so every card instance
        // gets its own images and bundles.
        return@map it.buildCard().apply {
            // Program must be Serializable for this call, and the safe calls leave an image
            // untouched if it has no action or arguments.
            this.navAction?.arguments?.putSerializable("treatment_overview_program", program)
        }
    }.toList()
    /**
     * Declared after cardImages because property initializers run in order. The header has an
     * empty title, and the constructor's navAction serves the whole card while each image keeps
     * its own.
     */
    val headerImages = CardHeaderImages(
        referenceId = referenceId,
        priority = priority,
        cardType = CardType.HEADER_HORIZONTAL_IMAGES,
        header = CardHeader("", null),
        imageList = cardImages,
        action = navAction
    )

    /**
     * pos follows enum order, so 0 selects STATUS and 3 selects INFO, and any other value throws
     * IndexOutOfBoundsException.
     */
    fun selectCardImage(pos: Int) {
        // Only sets the flag to true; nothing in this class sets it back to false.
        cardImages[pos].showObservable.set(true)
    }

    enum class TreatmentImage {
        STATUS {
            override fun buildCard(): CardImage {
                return CardImage(
                    imageType = CardImageType.IMAGE_RESOURCE,
                    imageResource = R.drawable.status_banner_icon_new,
                    caption = StringUtil.getString(R.string.your_treatment_progress),
                    navAction = NavAction(
                        actionNavId = R.id.treatmentOverviewPlanFragment,
                        arguments = this.createArguments(),
                        analyticsEvent = Analytics(Event.TcProgramCardStatusIconTapped)
                    )
                )
            }
        },
        SAVINGS {
            override fun buildCard(): CardImage {
                return CardImage(
                    imageType = CardImageType.IMAGE_RESOURCE,
                    imageResource = R.drawable.out_of_pokcet_icon_new,
                    caption = StringUtil.getString(R.string.your_treatment_savings),
                    navAction = NavAction(
                        actionNavId = R.id.treatmentOverviewPlanFragment,
                        arguments = this.createArguments(),
                        analyticsEvent = Analytics(Event.TcProgramCardCopayIconTapped)
                    )
                )
            }
        },
        PRESCRIPTION {
            override fun buildCard(): CardImage {
                return CardImage(
                    imageType = CardImageType.IMAGE_RESOURCE,
                    imageResource = R.drawable.prescription_icon_new,
                    caption = StringUtil.getString(R.string.your_treatment_prescription),
                    navAction = NavAction(
                        actionNavId = R.id.treatmentOverviewPlanFragment,
                        arguments = this.createArguments(),
                        analyticsEvent = Analytics(Event.TcProgramCardPrescriptionsIconTapped)
                    )
                )
            }
        },
        INFO {
            override fun buildCard(): CardImage {
                return CardImage(
                    imageType = CardImageType.IMAGE_RESOURCE,
                    imageResource = R.drawable.info_icon_new,
                    caption = StringUtil.getString(R.string.your_treatment_info),
                    navAction = NavAction(
                        actionNavId = R.id.treatmentOverviewPlanFragment,
                        arguments = this.createArguments(),
                        analyticsEvent = Analytics(Event.TcProgramCardInfoIconTapped)
                    )
                )
            }
        };

        /**
         * Returns a new Bundle on each call, so the program added by the constructor never lands
         * in a bundle shared between images.
         */
        protected fun createArguments(): Bundle {
            return Bundle().apply { putSerializable("to", this@TreatmentImage) }
        }

        abstract fun buildCard(): CardImage
    }
}
