package ru.zenvinex.mainflow.step2.promocode.view

/** The state PromoCodeView shows: the promo code presenter's state (bonus2/PromoCodePresenter.stateLiveData). */
typealias PromoCodeViewState = PromoCodeState
