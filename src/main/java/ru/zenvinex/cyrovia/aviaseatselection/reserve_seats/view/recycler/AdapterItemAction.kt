package ru.zenvinex.cyrovia.aviaseatselection.reserve_seats.view.recycler

/** The seat-selection list action, under the name the screen imports it by. */
typealias AdapterItemAction = cyrovia.seatselection.adapter.Action
