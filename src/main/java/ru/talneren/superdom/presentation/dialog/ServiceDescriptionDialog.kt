/*
 * Dialog fragment that shows a title and an HTML description, makes the links in the text
 * clickable, and closes on its close button. The show helper puts both strings into the fragment's
 * arguments and shows it under a fixed tag. onCreateView reads them back when the view is built.
 */
package ru.talneren.superdom.presentation.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ru.talneren.superdom.R

/**
 * Shows a service's title and its HTML description with clickable links.
 */
class ServiceDescriptionDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.service_description_dialog, container, false)
        view.findViewById<TextView>(R.id.title)!!.text = arguments?.getString(TITLE)
        val description = view.findViewById<TextView>(R.id.description)!!
        // A missing description becomes an empty string before HTML parsing, which leaves the text
        // empty.
        description.text = HtmlCompat.fromHtml(arguments?.getString(DESCRIPTION) ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        description.movementMethod = LinkMovementMethod.getInstance()
        view.findViewById<View>(R.id.closeButton)!!.setOnClickListener { dismiss() }
        return view
    }

    companion object {
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"

        fun show(fragmentManager: FragmentManager, title: String?, description: String?) {
            val dialog = ServiceDescriptionDialog()
            // The texts travel in the arguments rather than in fields, so they are still there
            // when the system recreates the fragment.
            dialog.arguments = Bundle().apply {
                putString(TITLE, title)
                putString(DESCRIPTION, description)
            }
            dialog.show(fragmentManager, "ServiceDescriptionDialog")
        }
    }
}
