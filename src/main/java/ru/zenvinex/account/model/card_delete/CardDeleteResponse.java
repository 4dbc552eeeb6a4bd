package ru.zenvinex.account.model.card_delete;

import ru.zenvinex.account.model.card_add.CardAddResponse;

/**
 * Класс ответа запроса на удаление банковской карты - дублирует ответ на запрос добавления карты
 */
public class CardDeleteResponse extends CardAddResponse {

}
