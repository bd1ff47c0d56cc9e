package com.lorvarex.ui.activities

/**
 * No-op action, like Navigate1 and Navigate2; it holds no state.
 */
object NuxActivityNavigate3 : () -> Unit by ({})
