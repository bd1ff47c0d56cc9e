/*
 * No-op action; invoking it does nothing and holds no activity reference.
 */
package com.lorvarex.ui.activities

object NuxActivityHubInterstitialNav2 : () -> Unit by ({})
