/*
 * Empty marker type that every listener contract here extends.
 */
package ru.talneren.superdom.domain.listener.base;

public interface BaseListener {
}
