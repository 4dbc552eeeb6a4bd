package cyrovia.seatselection.adapter

/** What a seat-selection list item asks the screen to do when pressed. */
interface Action
