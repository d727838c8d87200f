/*
 * Mirrors every call on the service-details screen into a replay queue and forwards it to the
 * attached views. The calls cover setting up the pager, images, title, brand page and tabs,
 * showing dialogs and status, and five one-shot actions. Each method builds a command, queues it
 * with beforeApply, stops if no view is attached, calls every view, then calls afterApply.
 * AddToEndStrategy commands stay queued for good, while OneExecutionStateStrategy commands are
 * removed in afterApply, so each runs once, either at call time or on the next attach.
 */
package ru.talneren.superdom.presentation.activity.boundary;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.talneren.superdom.data.http.model.response.data.CalendarEventData;
import ru.talneren.superdom.presentation.adapter.ServiceTabAdapter;

/**
 * Each call is queued first and then sent to every attached view; a view that attaches later
 * replays the queue, from which one-shot navigation has gone once a view received it.
 */
public class ServiceDetailsView$$State extends MvpViewState<ServiceDetailsView> implements ServiceDetailsView {
    @Override
    public void initViewPager(ServiceTabAdapter adapter) {
        InitViewPagerCommand initViewPagerCommand = new InitViewPagerCommand(adapter);
        // Queuing before the view check means a call made while detached is kept and delivered
        // when a view attaches; below the return it would be lost.
        viewCommands.beforeApply(initViewPagerCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).initViewPager(adapter);
        }
        viewCommands.afterApply(initViewPagerCommand);
    }

    public void setMainImage(String url) {
        // Each image call is appended, so changing the main image twice replays both URLs in order
        // and a later view ends with the second one.
        SetMainImageCommand setMainImageCommand = new SetMainImageCommand(url);
        viewCommands.beforeApply(setMainImageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).setMainImage(url);
        }
        viewCommands.afterApply(setMainImageCommand);
    }

    public void setLogo(String url) {
        SetLogoCommand setLogoCommand = new SetLogoCommand(url);
        viewCommands.beforeApply(setLogoCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).setLogo(url);
        }
        viewCommands.afterApply(setLogoCommand);
    }

    public void initBrandPage(int brandId) {
        // Unlike openBrandPage, which takes the same kind of id, this command is append-only and
        // runs again for every later view.
        InitBrandPageCommand initBrandPageCommand = new InitBrandPageCommand(brandId);
        viewCommands.beforeApply(initBrandPageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).initBrandPage(brandId);
        }
        viewCommands.afterApply(initBrandPageCommand);
    }

    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).setTitle(title);
        }
        viewCommands.afterApply(setTitleCommand);
    }

    public void openBrandPage(int brandId) {
        OpenBrandPageCommand openBrandPageCommand = new OpenBrandPageCommand(brandId);
        // Order matters most for one-shot commands. beforeApply queues this one, and with no view
        // the return skips afterApply, so it waits and the next view to attach opens the page
        // once. With a view attached, afterApply removes it at once and later views never see it.
        // For example, openBrandPage(7) while detached does nothing now; the first attach opens
        // brand 7 and further attaches do not.
        viewCommands.beforeApply(openBrandPageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).openBrandPage(brandId);
        }
        viewCommands.afterApply(openBrandPageCommand);
    }

    public void setTabsVisibility(int visibility) {
        // The int is forwarded unchecked and every call is kept: setTabsVisibility(1) then
        // setTabsVisibility(2) replays both, leaving a later view at 2.
        SetTabsVisibilityCommand setTabsVisibilityCommand = new SetTabsVisibilityCommand(visibility);
        viewCommands.beforeApply(setTabsVisibilityCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).setTabsVisibility(visibility);
        }
        viewCommands.afterApply(setTabsVisibilityCommand);
    }

    public void showErrorDialog(String title, String message) {
        // The error dialog is append-only, not one-shot, so a view attaching later is shown it
        // again along with every earlier error dialog call.
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(title, message);
        viewCommands.beforeApply(showErrorDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).showErrorDialog(title, message);
        }
        viewCommands.afterApply(showErrorDialogCommand);
    }

    public void showProgressDialog(String message) {
        // Show and hide are queued as separate entries. showProgressDialog then hideProgressDialog
        // replays as show then hide, ending hidden, while a show with no hide yet leaves a later
        // view with the dialog open.
        ShowProgressDialogCommand showProgressDialogCommand = new ShowProgressDialogCommand(message);
        viewCommands.beforeApply(showProgressDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).showProgressDialog(message);
        }
        viewCommands.afterApply(showProgressDialogCommand);
    }

    public void hideProgressDialog() {
        HideProgressDialogCommand hideProgressDialogCommand = new HideProgressDialogCommand();
        viewCommands.beforeApply(hideProgressDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).hideProgressDialog();
        }
        viewCommands.afterApply(hideProgressDialogCommand);
    }

    public void addEventToCalendar(CalendarEventData calendarEventData) {
        // The calendar request runs once and is not replayed.
        AddEventToCalendarCommand addEventToCalendarCommand = new AddEventToCalendarCommand(calendarEventData);
        viewCommands.beforeApply(addEventToCalendarCommand);
        // If no view is attached the request stays queued until one attaches, since afterApply,
        // which takes it out, is not reached.
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).addEventToCalendar(calendarEventData);
        }
        viewCommands.afterApply(addEventToCalendarCommand);
    }

    public void openPayment(String paymentLink, String paymentContext) {
        // Both strings are stored as given and the command is one-shot, so a payment requested
        // while detached opens once, with the same link and context, on the next attach.
        OpenPaymentCommand openPaymentCommand = new OpenPaymentCommand(paymentLink, paymentContext);
        viewCommands.beforeApply(openPaymentCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).openPayment(paymentLink, paymentContext);
        }
        viewCommands.afterApply(openPaymentCommand);
    }

    public void openEventDetails(int eventId, int scopeTypeId) {
        // Two ints are kept as eventId then scopeTypeId, and apply passes them back in that order;
        // since both are int, swapping them here would still compile.
        OpenEventDetailsCommand openEventDetailsCommand = new OpenEventDetailsCommand(eventId, scopeTypeId);
        viewCommands.beforeApply(openEventDetailsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).openEventDetails(eventId, scopeTypeId);
        }
        // Here afterApply takes the one-shot command back out of the queue, so views attaching
        // after this point do not open the event details again.
        viewCommands.afterApply(openEventDetailsCommand);
    }

    public void openPassPage(boolean fromService) {
        // Navigation runs once and is not replayed.
        OpenPassPageCommand openPassPageCommand = new OpenPassPageCommand(fromService);
        viewCommands.beforeApply(openPassPageCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).openPassPage(fromService);
        }
        viewCommands.afterApply(openPassPageCommand);
    }

    public void showProgress() {
        // Status calls are appended like the content setup, and they are separate from the
        // progress dialog, so a later view replays progress, content and error changes in the
        // order they were made.
        ShowProgressCommand showProgressCommand = new ShowProgressCommand();
        viewCommands.beforeApply(showProgressCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).showProgress();
        }
        viewCommands.afterApply(showProgressCommand);
    }

    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).showContent();
        }
        viewCommands.afterApply(showContentCommand);
    }

    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator it = this.views.iterator();
        while (it.hasNext()) {
            ((ServiceDetailsView) it.next()).showError();
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Each nested command pairs its method name as tag with the strategy that decides whether
     * replay keeps it; that strategy matches the annotation on the interface method, and apply
     * repeats the single call on one view.
     */
    public class ShowErrorCommand extends ViewCommand<ServiceDetailsView> {
        ShowErrorCommand() {
            super("showError", AddToEndStrategy.class);
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.showError();
        }
    }

    public class ShowContentCommand extends ViewCommand<ServiceDetailsView> {
        ShowContentCommand() {
            super("showContent", AddToEndStrategy.class);
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.showContent();
        }
    }

    public class ShowProgressCommand extends ViewCommand<ServiceDetailsView> {
        ShowProgressCommand() {
            super("showProgress", AddToEndStrategy.class);
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.showProgress();
        }
    }

    public class OpenPassPageCommand extends ViewCommand<ServiceDetailsView> {
        public final boolean fromService;

        OpenPassPageCommand(boolean fromService) {
            super("openPassPage", OneExecutionStateStrategy.class);
            this.fromService = fromService;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.openPassPage(this.fromService);
        }
    }

    public class OpenEventDetailsCommand extends ViewCommand<ServiceDetailsView> {
        public final int eventId;
        public final int scopeTypeId;

        OpenEventDetailsCommand(int eventId, int scopeTypeId) {
            super("openEventDetails", OneExecutionStateStrategy.class);
            this.eventId = eventId;
            this.scopeTypeId = scopeTypeId;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.openEventDetails(this.eventId, this.scopeTypeId);
        }
    }

    public class OpenPaymentCommand extends ViewCommand<ServiceDetailsView> {
        /**
         * Declared before paymentLink, but the constructor takes the link first and apply passes
         * link then context, matching openPayment.
         */
        public final String paymentContext;
        public final String paymentLink;

        OpenPaymentCommand(String paymentLink, String paymentContext) {
            super("openPayment", OneExecutionStateStrategy.class);
            this.paymentLink = paymentLink;
            this.paymentContext = paymentContext;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.openPayment(this.paymentLink, this.paymentContext);
        }
    }

    public class AddEventToCalendarCommand extends ViewCommand<ServiceDetailsView> {
        /**
         * Holds the caller's CalendarEventData object, not a copy, so if it changes before a view
         * first runs the command, the changed data is what gets added.
         */
        public final CalendarEventData data;

        AddEventToCalendarCommand(CalendarEventData data) {
            super("addEventToCalendar", OneExecutionStateStrategy.class);
            this.data = data;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.addEventToCalendar(this.data);
        }
    }

    public class HideProgressDialogCommand extends ViewCommand<ServiceDetailsView> {
        HideProgressDialogCommand() {
            super("hideProgressDialog", AddToEndStrategy.class);
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.hideProgressDialog();
        }
    }

    public class ShowProgressDialogCommand extends ViewCommand<ServiceDetailsView> {
        public final String message;

        ShowProgressDialogCommand(String message) {
            super("showProgressDialog", AddToEndStrategy.class);
            this.message = message;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.showProgressDialog(this.message);
        }
    }

    public class ShowErrorDialogCommand extends ViewCommand<ServiceDetailsView> {
        /**
         * Declared message first, but the constructor and apply both use title then message order.
         */
        public final String message;
        public final String title;

        ShowErrorDialogCommand(String title, String message) {
            super("showErrorDialog", AddToEndStrategy.class);
            this.title = title;
            this.message = message;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.showErrorDialog(this.title, this.message);
        }
    }

    public class SetTabsVisibilityCommand extends ViewCommand<ServiceDetailsView> {
        public final int visibility;

        SetTabsVisibilityCommand(int visibility) {
            super("setTabsVisibility", AddToEndStrategy.class);
            this.visibility = visibility;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.setTabsVisibility(this.visibility);
        }
    }

    public class OpenBrandPageCommand extends ViewCommand<ServiceDetailsView> {
        /**
         * Holds the brandId argument under the name id.
         */
        public final int id;

        OpenBrandPageCommand(int id) {
            super("openBrandPage", OneExecutionStateStrategy.class);
            this.id = id;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.openBrandPage(this.id);
        }
    }

    public class SetTitleCommand extends ViewCommand<ServiceDetailsView> {
        /**
         * Holds the title argument, which apply passes back to setTitle.
         */
        public final String text;

        SetTitleCommand(String text) {
            super("setTitle", AddToEndStrategy.class);
            this.text = text;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.setTitle(this.text);
        }
    }

    public class InitBrandPageCommand extends ViewCommand<ServiceDetailsView> {
        /**
         * Holds the brandId argument; as the command stays queued, every later view gets
         * initBrandPage with this same id.
         */
        public final int id;

        InitBrandPageCommand(int id) {
            super("initBrandPage", AddToEndStrategy.class);
            this.id = id;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.initBrandPage(this.id);
        }
    }

    public class SetLogoCommand extends ViewCommand<ServiceDetailsView> {
        /**
         * The same string object that was passed to setLogo; no check for null or empty is made
         * here.
         */
        public final String url;

        SetLogoCommand(String url) {
            super("setLogo", AddToEndStrategy.class);
            this.url = url;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.setLogo(this.url);
        }
    }

    public class SetMainImageCommand extends ViewCommand<ServiceDetailsView> {
        public final String url;

        SetMainImageCommand(String url) {
            super("setMainImage", AddToEndStrategy.class);
            this.url = url;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.setMainImage(this.url);
        }
    }

    public class InitViewPagerCommand extends ViewCommand<ServiceDetailsView> {
        /**
         * The adapter is referenced, not copied, so its state at replay time, not at call time, is
         * what a later view gets.
         */
        public final ServiceTabAdapter adapter;

        InitViewPagerCommand(ServiceTabAdapter adapter) {
            super("initViewPager", AddToEndStrategy.class);
            this.adapter = adapter;
        }

        public void apply(ServiceDetailsView serviceDetailsView) {
            serviceDetailsView.initViewPager(this.adapter);
        }
    }
}
