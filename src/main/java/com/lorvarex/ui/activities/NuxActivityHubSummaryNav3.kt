/*
 * No-op action; invoking it leaves the current screen and NUX state unchanged.
 */
package com.lorvarex.ui.activities

object NuxActivityHubSummaryNav3 : () -> Unit by ({})
