package com.lorvarex.features.home.domain

import com.lorvarex.R

/**
 * Each card type is bound to its layout resource, so adding a constant requires a matching file
 * under res/layout or R will not compile.
 */
enum class CardType(val layoutResId: Int) {
    HEADER_HORIZONTAL_IMAGES(R.layout.card_header_horizontal_images),
    HEADER_TRIPLE_IMAGE(R.layout.card_header_triple_image),
    HEADER_ICON_ITEMS(R.layout.card_header_icon_items),
    ITEM_RIGHT_IMAGE(R.layout.card_item_right_image),
    ITEM_LEFT_IMAGE(R.layout.card_item_left_image),
    PROGRAM_MESSAGE(R.layout.card_program_message),
    HEADER_ITEM(R.layout.card_header_item),
    HEADER_DESCRIPTION(R.layout.card_header_description),
    HEADER_IMAGE_ACTION(R.layout.card_header_image_action),
    HEADER_DESCRIPTION_ACTION(R.layout.card_header_description_action),
    HEADER_ITEMS(R.layout.card_header_items),
    ITEMS_ACTION(R.layout.card_items_action),
    SCHEDULE(R.layout.card_schedule),
    INBOX(R.layout.card_inbox),
    FRIENDS(R.layout.card_friends),
    CHARTS(R.layout.card_charts),
    HUB_ENROLLEMENT(R.layout.card_hub_enrollement),
    /**
     * Uses card_mango_message, a different layout from PROGRAM_MESSAGE's.
     */
    PROGRAM_MESSAGE_LEGACY(R.layout.card_mango_message),
    HISTORY(R.layout.card_history),
    REGISTER(R.layout.card_register),
    SURVEY(R.layout.card_survey),
    RATE_US(R.layout.card_rate_us),
    STATUS_TRACKER_CARD(R.layout.card_status_tracker)
}
