/*
 * Defines the fixed set of tracked user actions, each paired with the Russian label that is sent
 * to analytics as the event name.
 */
package ru.talneren.superdom.core

/**
 * The analytics call sends the title, not the constant name, so editing a title changes the
 * reported event.
 */
enum class AnalyticsEvent(val title: String) {
    SERVICE("Переход на страницу “Сервис”"),
    INVOICES("Переход на страницу “Счета”"),
    PLACE("Переход на страницу “Помещение”"),
    EVENTS("Переход на страницу “События”"),
    INFO("Переход на страницу “Еще”"),

    /**
     * The entries that share a label prefix group related actions under one heading.
     */
    ADVERTS_ALL("ДО: Все объявления"),
    ADVERTS_MY("ДО: Мои объявления"),
    DETAIL_ADVERT("ДО: Переход на страницу объявления"),
    DETAIL_ADVERT_CALL_ACTION("ДО: Запрос номера телефона на странице объявления"),
    ADVERT_PLUS("ДО: Нажатие на +"),
    DETAIL_ADVERT_SUBMIT("ДО: Нажатие кнопки “Отправка на модерацию”"),

    INVOICES_PAY_BUTTON("Счета: Нажатие кнопки “Оплатить”"),
    DETAIL_INVOICE_PAY_BUTTON("Счета: Нажатие кнопки “Оплатить” на детальном экране"),

    DETAIL_SERVICE("Сервис: Переход в услугу"),
    DETAIL_SERVICE_SUBMIT_BUTTON("Сервис: Нажатие кнопки “Отправить/Оплатить”"),

    SINGLE_PAY_BUTTON("Выбор помещения: оплата одной кнопкой"),
}
