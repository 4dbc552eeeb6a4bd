/*
 * Holds a chat-opening callback; VelveZoLauncher answers this form with a confirm dialog.
 */
package app.support.form

class ChatNavigation(
	val navigateToChat: () -> Unit,
) : VelveZo
