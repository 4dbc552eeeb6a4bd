package ru.zenvinex.feature_cyrovia.data.network.model.products

/**
* заглушка для поля desc этой гарантированной услуги
* */
object ZendaRioPobedaJson : DescriptionJson
