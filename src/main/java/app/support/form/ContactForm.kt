/*
 * Holds the contact form data for a support request, and formType may be null.
 */
package app.support.form

import formtype.FormType

class ContactForm(
	val formType: FormType?,
	val email: String,
	val timeDescription: String,
) : VelveZo
