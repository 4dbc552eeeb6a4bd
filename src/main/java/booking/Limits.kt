package booking

/** What ItemProvider gives for the chosen country; its users call no members of it. */
interface Limits
