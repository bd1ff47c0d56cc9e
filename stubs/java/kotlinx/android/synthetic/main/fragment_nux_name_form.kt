/*
 * Stand-in for the view accessors that Kotlin Android Extensions (a Gradle-only compiler plugin,
 * no Maven artifact) generated from res/layout/fragment_nux_name_form.xml: `import kotlinx.android.synthetic.main.fragment_nux_name_form.view.*`.
 * Only the properties the app reads, on the receiver it reads them from (View); each one finds
 * the view with the R.id of its name under the receiver.
 */
package kotlinx.android.synthetic.main.fragment_nux_name_form.view

import android.view.View
import android.widget.EditText
import com.lorvarex.mango.R

val View.nuxConfirmEditText get() = findViewById<EditText>(R.id.nuxConfirmEditText)
