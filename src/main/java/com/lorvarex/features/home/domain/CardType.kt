/*
 * Lists every card kind the home feature defines, each bound to one layout resource ID from the
 * app's R class, read through layoutResId.
 */
package com.lorvarex.features.home.domain

import com.lorvarex.R

/**
 * As an enum, ordinal and values() follow declaration order, and valueOf matches the exact
 * constant name, so reordering or renaming constants (including HUB_ENROLLEMENT as spelled)
 * changes those results.
 */
enum class CardType(val layoutResId: Int) {
    HEADER_HORIZONTAL_IMAGES(R.layout.view_card_template_list_images),
    HEADER_TRIPLE_IMAGE(R.layout.view_card_template_triple_image),
    HEADER_ICON_ITEMS(R.layout.view_card_template_header_icon_items),
    ITEM_RIGHT_IMAGE(R.layout.view_card_template_right_image),
    ITEM_LEFT_IMAGE(R.layout.view_card_template_left_image),
    PROGRAM_MESSAGE(R.layout.view_card_template_program_message),
    HEADER_ITEM(R.layout.view_card_template_header_item),
    HEADER_DESCRIPTION(R.layout.view_card_template_header_description),
    HEADER_IMAGE_ACTION(R.layout.view_card_template_image_action),
    HEADER_DESCRIPTION_ACTION(R.layout.view_card_template_header_action),
    HEADER_ITEMS(R.layout.view_card_template_header_items),
    ITEMS_ACTION(R.layout.view_card_template_items_action),
    SCHEDULE(R.layout.view_card_template_header_schedule),
    INBOX(R.layout.view_card_template_inbox),
    FRIENDS(R.layout.view_card_template_friends),
    CHARTS(R.layout.view_card_community_charts),
    HUB_ENROLLEMENT(R.layout.view_card_template_hub_enrollment),
    /**
     * Uses a separate layout from PROGRAM_MESSAGE, so the two message kinds stay distinct types
     * with different resources.
     */
    PROGRAM_MESSAGE_LEGACY(R.layout.card_mango_message),
    HISTORY(R.layout.view_card_template_history),
    REGISTER(R.layout.view_card_template_register),
    SURVEY(R.layout.view_card_template_survey),
    RATE_US(R.layout.view_card_template_rate_us),
    STATUS_TRACKER_CARD(R.layout.view_card_treatment_overview_status_tracker)
}
