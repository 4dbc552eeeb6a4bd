package app.place

import app.route.model.RouteQuery

/**
 *  [place] позиция была выбрана
 */
class PlaceSelected(val place: RouteQuery) : Action2
