/*
 * Abstract binding for the inbox OTC interactions layout: an empty-messages container, a messages
 * RecyclerView, a message EditText and a send TextView. The constructor passes the binding
 * component, root and local field count to ViewDataBinding.
 */
package com.lorvarex.mango.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentInboxOtcInteractionsBinding extends ViewDataBinding {

  public FragmentInboxOtcInteractionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout emptyMessagesContainer,
      RecyclerView messagesRecyclerView, EditText messageEditText, TextView sendButton) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
