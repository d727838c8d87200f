/*
 * Declares what the service-details screen must do, from filling its pages and dialogs to one-shot
 * navigation, payment and calendar actions. The type-level AddToEndStrategy applies to each method
 * without its own annotation; five methods override it with OneExecutionStateStrategy.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import ru.talneren.superdom.data.http.model.response.data.CalendarEventData;
import ru.talneren.superdom.presentation.adapter.ServiceTabAdapter;

/**
 * Every command here but the one-shot navigation is appended, so dialog show and hide calls replay
 * in the same pairs and order in which they were made.
 */
@StateStrategyType(AddToEndStrategy.class)
public interface ServiceDetailsView extends BasePageView {
    void initViewPager(ServiceTabAdapter adapter);
    void setMainImage(String url);
    void setLogo(String url);
    void initBrandPage(int brandId);
    void setTitle(String title);
    /**
     * Marked one-shot so the brand page is not opened again on replay, while initBrandPage, taking
     * the same id, stays append-only and is replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openBrandPage(int brandId);
    /**
     * The int is forwarded as is; this interface sets no range for it.
     */
    void setTabsVisibility(int visibility);
    void showErrorDialog(String title, String message);
    void showProgressDialog(String message);
    void hideProgressDialog();
    @StateStrategyType(OneExecutionStateStrategy.class)
    void addEventToCalendar(CalendarEventData calendarEventData);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPayment(String paymentLink, String paymentContext);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openEventDetails(int eventId, int scopeTypeId);
    @StateStrategyType(OneExecutionStateStrategy.class)
    void openPassPage(boolean fromService);
}
