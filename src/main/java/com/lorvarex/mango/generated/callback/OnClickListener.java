/*
 * Adapts Android's View.OnClickListener to the Listener interface, forwarding each click with the
 * viewId fixed at construction so one Listener can tell several views apart.
 */
package com.lorvarex.mango.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    public final Listener listener;
    public final int viewId;

    public OnClickListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(android.view.View arg0) {
        this.listener._internalCallbackOnClick(this.viewId, arg0);
    }

    public interface Listener {
        public void _internalCallbackOnClick(int viewId, android.view.View view);
    }
}
