package ru.zenvinex.cyrovia.aviaseatselection.reserve_seats.view.widget.passenger_tabs

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The seat-map sheet's row of passenger tabs (cyrovia_passenger_tab_layout's root), laid out side by side. */
class PassengerTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs) {

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }
}
