/*
 * Callback that opens whichever screen the NuxActivity's resolveFlowScreen returns.
 */
package com.lorvarex.ui.activities

internal class SalutationNavResolveFlow(private val activity: NuxActivity) : () -> Unit {
    override fun invoke() {
        activity.open(activity.resolveFlowScreen())
    }
}
