package ru.zenvinex.cicerone.commands;

/**
 * Marker interface for navigation commands.
 */
public interface Command {
}
