/*
 * Loads one service's details when the view first attaches, fills the header and builds a tab
 * pager with an order form and a description page. The interactor does the network work and
 * reports back through one ServiceDetailsListener, whose callbacks go to private methods that
 * update the view or the form fragment. After a valid form is sent, a progress dialog stays up
 * until a calendar, payment, event-details or error callback hides it. The view reports finished
 * calendar and payment steps back through calendarCompleted and paymentCompleted.
 * setFragmentManager must be called before the details arrive, because the tab adapter is built
 * from that manager.
 */
package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import javax.inject.Inject;

import moxy.MvpPresenter;

import ru.talneren.superdom.core.AnalyticsEvent;
import ru.talneren.superdom.core.ExtensionsKt;
import ru.talneren.superdom.core.MyApplication;
import ru.talneren.superdom.data.http.model.request.item.ServiceFormItem;
import ru.talneren.superdom.data.http.model.response.data.CalendarEventData;
import ru.talneren.superdom.data.http.model.response.data.ServiceDetailsData;
import ru.talneren.superdom.data.http.model.response.data.ServicePriceData;
import ru.talneren.superdom.domain.interactor.boundary.ServiceDetailsInteractor;
import ru.talneren.superdom.domain.listener.ServiceDetailsListener;
import ru.talneren.superdom.presentation.activity.boundary.ServiceDetailsView;
import ru.talneren.superdom.presentation.adapter.ServiceTabAdapter;
import ru.talneren.superdom.presentation.fragment.service.OrderDataFragment;
import ru.talneren.superdom.presentation.fragment.service.OrderFormFragment;

public class ServiceDetailsPresenter extends MvpPresenter<ServiceDetailsView> {

    private final boolean fromService;
    private FragmentManager fragmentManager;
    private OrderFormFragment formFragment;

    @Inject
    ServiceDetailsInteractor interactor;

    /**
     * Injection must run before anything else, because interactor is a field filled by the app
     * component and the next lines already call it.
     */
    public ServiceDetailsPresenter(int targetId, int passId, boolean fromService) {
        MyApplication.getAppComponent().inject(this);
        this.fromService = fromService;

        interactor.setTargetId(targetId);
        interactor.setPassId(passId);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    protected void onFirstViewAttach() {
        super.onFirstViewAttach();
        // Moxy calls this only on the first attach, so a view that is recreated keeps the
        // presenter's loaded state instead of loading again.
        loadData();
    }

    public void loadData() {
        getViewState().showProgress();
        interactor.getServiceDetails();
        interactor.setListener(new ServiceDetailsListener() {
            @Override
            public void onData(ServiceDetailsData data) {
                setData(data);
            }

            @Override
            public void onPriceData(ServicePriceData data) {
                setPriceData(data);
            }

            @Override
            public void onLoadingError(String title, String message) {
                showError(message);
            }

            @Override
            public void onPriceError() {
                showPriceError();
            }

            @Override
            public void onOperationError(String title, String message) {
                showErrorDialog(title, message);
            }

            @Override
            public void onRequiredPayment(String paymentLink, String paymentContext) {
                showPayment(paymentLink, paymentContext);
            }

            @Override
            public void onRequiredCalendar(CalendarEventData eventData) {
                addToCalendar(eventData);
            }

            @Override
            public void onRequiredEventDetails(int targetId, int eventId) {
                openEventDetails(targetId, eventId);
            }

            @Override
            public void onRequiredPassPage() {
                openPassPage();
            }
        });
    }

    public void showError(String error) {
        getViewState().showError();
    }

    /**
     * A brand page id of 0 means there is no brand page, so the brand link is set up only for a
     * non-zero id. Each call builds new fragments and replaces formFragment.
     */
    public void setData(ServiceDetailsData data) {
        getViewState().setMainImage(data.getImage());
        getViewState().setLogo(data.getCompanyImage());
        getViewState().setTitle(data.getTitle());
        if (data.getBrandPageId() != 0)
            getViewState().initBrandPage(data.getBrandPageId());

        initFragments(data);

        getViewState().showContent();
    }

    /**
     * Picks tabs from the data. With 3 form items and no description or files, only "Заказ" is
     * added. With no form items, "Описание" is always added. So the adapter ends up with one or
     * two tabs.
     */
    private void initFragments(ServiceDetailsData data) {
        final ServiceTabAdapter adapter = new ServiceTabAdapter(fragmentManager);
        formFragment = new OrderFormFragment(data);
        OrderDataFragment dataFragment = new OrderDataFragment(data);

        formFragment.setOnEventListener(new OrderFormFragment.OnEventListener() {
            @Override
            public void onValueChanged(ArrayList<ServiceFormItem> items) {
                // The price is recalculated only for services that need it. The result comes back
                // through onPriceData, which fills the form, or through onPriceError, which clears
                // the shown price.
                if (data.isCalculateRequired()) {
                    formFragment.showPriceProgress();
                    interactor.calculateServicePrice(items);
                }
            }

            @Override
            public void onSendButtonClicked(ArrayList<ServiceFormItem> items, boolean allDataValid) {
                // allDataValid being false here means the user agreement was not accepted, per the
                // dialog text. The analytics event is reported only for a submit that goes ahead.
                if (allDataValid) {
                    ExtensionsKt.reportEvent(AnalyticsEvent.DETAIL_SERVICE_SUBMIT_BUTTON);

                    // The interactor's result callbacks close this dialog before showing their own
                    // screen or error.
                    getViewState().showProgressDialog("Отправка...");
                    interactor.sendData(items);
                } else {
                    getViewState().showErrorDialog("Внимание",
                            "Для отправки заявки необходимо принять условия Пользовательского соглашения");
                }
            }
        });

        dataFragment.setOnBrandClickListener(() -> {
            if (data.getBrandPageId() != 0)
                getViewState().openBrandPage(data.getBrandPageId());
        });

        if (data.getFormItems() != null && !data.getFormItems().isEmpty())
            adapter.addFragment(formFragment, "Заказ");

        // The description tab is also shown when there is no order form
        if ((data.getFullDescription() != null && !data.getFullDescription().isEmpty())
                || (data.getFileItems() != null && !data.getFileItems().isEmpty())
                || (data.getFormItems() == null || data.getFormItems().isEmpty()))
            adapter.addFragment(dataFragment, "Описание");

        // One tab, for example a form with no description or files, hides the tab strip. The pager
        // still shows that single page.
        if (adapter.getCount() < 2)
            getViewState().setTabsVisibility(View.GONE);

        getViewState().initViewPager(adapter);
    }

    private void setPriceData(ServicePriceData data) {
        // formFragment is set by initFragments, and price results follow a calculation that only
        // that form fragment can start.
        formFragment.setPriceData(data);
    }

    private void showPriceError() {
        formFragment.clearPriceData();
    }

    private void showErrorDialog(String title, String message) {
        getViewState().hideProgressDialog();
        getViewState().showErrorDialog(title, message);
    }

    /**
     * The first argument comes from the listener's paymentLink slot and is passed on as the
     * payment address.
     */
    private void showPayment(String url, String message) {
        getViewState().hideProgressDialog();
        getViewState().openPayment(url, message);
    }

    private void addToCalendar(CalendarEventData eventData) {
        getViewState().hideProgressDialog();
        getViewState().addEventToCalendar(eventData);
    }

    /**
     * Called by the view once the calendar step is done, so the interactor can move on to the
     * payment check.
     */
    public void calendarCompleted() {
        interactor.checkPayment();
    }

    public void paymentCompleted() {
        // Called by the view after payment, so the interactor can ask for event details.
        interactor.checkEventDetails();
    }

    private void openEventDetails(int targetId, int detailId) {
        getViewState().hideProgressDialog();
        getViewState().openEventDetails(targetId, detailId);
    }

    private void openPassPage() {
        // Passes on the fromService flag given at construction. Unlike the other result handlers,
        // this one leaves the progress dialog as it is.
        getViewState().openPassPage(fromService);
    }

    public void addFormPadding(int padding) {
        // formFragment is null until the details have loaded, so calls made earlier are ignored.
        if (formFragment != null) {
            formFragment.addFormPadding(padding);
        }
    }

    public void clearFormPadding(){
        if (formFragment != null) {
            formFragment.clearFormPadding();
        }
    }

    public void scrollViewTouched() {
        if (formFragment != null) {
            formFragment.scrollViewTouched();
        }
    }
}
