/*
 * No-op action; invoking it leaves the current screen and NUX state unchanged.
 */
package com.lorvarex.ui.activities

object NuxActivityNavigate2 : () -> Unit by ({})
