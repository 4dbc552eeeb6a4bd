package booking

/** What OptionsProvider gives for the chosen country; its users call no members of it. */
interface Rules
