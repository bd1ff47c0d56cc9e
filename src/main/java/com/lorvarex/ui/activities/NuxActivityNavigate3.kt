package com.lorvarex.ui.activities

/**
 * No-op action, like NuxActivityNavigate1 and NuxActivityNavigate2; it holds no state.
 */
object NuxActivityNavigate3 : () -> Unit by ({})
