/*
 * Forwards an analytics event to YandexMetrica, sending only its title string.
 */
package ru.talneren.superdom.core

import com.yandex.metrica.YandexMetrica

fun reportEvent(event: AnalyticsEvent) {
    YandexMetrica.reportEvent(event.title)
}
