/*
 * A navigation command whose only data is a message string, read through its getter.
 */
package ru.zenvinex.cicerone.commands;

public class SystemMessage implements Command {

	private String message;

	public String getMessage() {
		return message;
	}
}
