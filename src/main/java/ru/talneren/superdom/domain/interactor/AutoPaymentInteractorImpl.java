/*
 * Loads auto-payment settings, tracks which card token is selected, builds the outgoing form from
 * the placements and limit, and deletes cards. Every success path stores or refills
 * autoPaymentData and runs initDefaultTokenItem before it notifies the listener. cardAdded,
 * cardDeleted and sendData read the stored field, so they rely on getData having succeeded
 * earlier. Load failures go to onLoadingError, and send and delete failures go to onSendDataError.
 */
package ru.talneren.superdom.domain.interactor;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;

import ru.talneren.superdom.data.http.base.ApiError;
import ru.talneren.superdom.data.http.base.BaseResponse;
import ru.talneren.superdom.data.http.model.request.AutoPaymentFormData;
import ru.talneren.superdom.data.http.model.request.item.PlacementItem;
import ru.talneren.superdom.data.http.model.request.item.PlacementTypeItem;
import ru.talneren.superdom.data.http.model.response.data.AutoPaymentData;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentPlacementItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTokenItem;
import ru.talneren.superdom.data.http.model.response.item.AutoPaymentTypeItem;
import ru.talneren.superdom.data.http.repository.boundary.AutoPaymentRepository;
import ru.talneren.superdom.domain.interactor.base.BaseInteractor;
import ru.talneren.superdom.domain.interactor.boundary.AutoPaymentInteractor;
import ru.talneren.superdom.domain.listener.AutoPaymentListener;

/**
 * Keeps the last AutoPaymentData from the server and normalises its token selection after every
 * load, card change or send, so exactly one token is default and checked. A card change refreshes
 * only the token list, so the placements, types and limit that the screen changes are kept.
 */
public class AutoPaymentInteractorImpl
        extends BaseInteractor<AutoPaymentListener> implements AutoPaymentInteractor {

    private final AutoPaymentRepository repository;
    /**
     * Last server data. Its token and type items are mutated in place by the selection logic, by
     * card refreshes and by sendData.
     */
    private AutoPaymentData autoPaymentData;

    public AutoPaymentInteractorImpl(final AutoPaymentRepository repository) {
        this.repository = repository;
    }

    @Override
    public void getData() {
        disposable.add(
                repository.getData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeData, this::error)
        );
    }

    @Override
    public void getCards() {
        // Same request as getData, but reported through onCardAdded; a failure is reported to the
        // listener as a loading error.
        disposable.add(
                repository.getData()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::cardAdded, this::error)
        );
    }

    private void completeData(final BaseResponse<AutoPaymentData> response) {
        autoPaymentData = response.getData();

        initDefaultTokenItem();

        listener.onData(response.getData());
    }

    /**
     * Runs three passes over the token list. With an empty list, the get(0) fallback throws
     * IndexOutOfBoundsException.
     */
    private void initDefaultTokenItem() {
        //Если передан массив token, где один объект имеет type = new,
        //а другой type = save, то считается выбранным поле save
        boolean hasSavedToken = false;
        // Pass one only checks whether any token of type save is present.
        for (AutoPaymentTokenItem item : autoPaymentData.getPaymentTokenItems()) {
            if (item.getType().equals("save")) {
                hasSavedToken = true;
                break;
            }
        }

        if (hasSavedToken) {
            // Pass two removes both flags from the first default new token, and only when a saved
            // card exists.
            for (AutoPaymentTokenItem item : autoPaymentData.getPaymentTokenItems()) {
                if (item.getType().equals("new") && item.isDefault()) {
                    item.setDefault(false);
                    item.setChecked(false);
                    break;
                }
            }
        }

        //Если ни один токен не является типом по умолчанию, то таким полем становится самое первое
        boolean defaultWasChecked = false;
        // Pass three marks the first remaining default token as checked. It does not clear checked
        // flags on other tokens.
        for (AutoPaymentTokenItem item : autoPaymentData.getPaymentTokenItems()) {
            if (item.isDefault()) {
                defaultWasChecked = true;
                item.setChecked(true);
                break;
            }
        }

        // Example: [save, new(default)]. Pass two clears the new token, nothing default remains,
        // so save at index 0 becomes default and checked.
        if (!defaultWasChecked) {
            autoPaymentData.getPaymentTokenItems().get(0).setDefault(true);
            autoPaymentData.getPaymentTokenItems().get(0).setChecked(true);
        }
    }

    /**
     * The parameter shadows the field: the field's token list takes the response's tokens, and the
     * listener gets the response's list, which holds the same tokens just normalised.
     */
    private void cardAdded(final BaseResponse<AutoPaymentData> autoPaymentData) {
        // The stored list is refilled in place, so the listener's list and the stored list hold
        // the same item objects and both see the flags set by normalisation.
        this.autoPaymentData.getPaymentTokenItems().clear();
        this.autoPaymentData.getPaymentTokenItems().addAll(autoPaymentData.getData().getPaymentTokenItems());

        initDefaultTokenItem();

        listener.onCardAdded(autoPaymentData.getData().getPaymentTokenItems());
    }

    @Override
    public void sendData(final String limitValue) {
        // Stays 0 when no token is checked, and 0 is then sent as the scope id.
        int selectedScopeId = 0;

        for (AutoPaymentTokenItem item : autoPaymentData.getPaymentTokenItems()) {
            if (item.isChecked()) {
                selectedScopeId = item.getScopeId();
                break;
            }
        }

        // Hidden types are switched off in the stored data itself before copying, so they go out
        // disabled whatever the screen set.
        for (AutoPaymentPlacementItem placementItem : autoPaymentData.getPlacementItems()) {
            for (AutoPaymentTypeItem typeItem : placementItem.getTypeItems()) {
                if (!typeItem.isVisible()) {
                    typeItem.setEnabled(false);
                }
            }
        }

        ArrayList<PlacementItem> placementItems = new ArrayList<>();

        for (AutoPaymentPlacementItem placementItem : autoPaymentData.getPlacementItems()) {
            ArrayList<PlacementTypeItem> typeItems = new ArrayList<>();

            for (AutoPaymentTypeItem item : placementItem.getTypeItems()) {
                // A type without a description item is sent with a null title and a null
                // description.
                if (item.getDescriptionItem() != null) {
                    typeItems.add(
                            new PlacementTypeItem(
                                    item.getName(),
                                    item.getDescriptionItem().getTitle(),
                                    item.getDescriptionItem().getDescription(),
                                    item.isEnabled()
                            )
                    );
                } else {
                    typeItems.add(
                            new PlacementTypeItem(
                                    item.getName(),
                                    null,
                                    null,
                                    item.isEnabled()
                            )
                    );
                }
            }

            placementItems.add(
                    new PlacementItem(
                            placementItem.getId(),
                            placementItem.getTitle(),
                            placementItem.getAddress(),
                            placementItem.getDescription(),
                            placementItem.isEnabled(),
                            typeItems
                    )
            );
        }

        // Two limits go out: the value held in the loaded limit item and the limitValue passed in
        // by the caller.
        AutoPaymentFormData formData =
                new AutoPaymentFormData(
                        placementItems,
                        autoPaymentData.getLimitItem().getValue(),
                        selectedScopeId,
                        limitValue
                );

        // On success, completeSend replaces the whole stored data and normalises the token
        // selection again.
        disposable.add(
                repository.sendData(formData)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::completeSend, this::errorSend)
        );
    }

    private void completeSend(final BaseResponse<AutoPaymentData> response) {
        autoPaymentData = response.getData();

        initDefaultTokenItem();

        listener.onSendDataComplete(response.getData());
    }

    private void errorSend(final Throwable throwable) {
        listener.onSendDataError(getErrorTitle(throwable), getErrorMessage(throwable));
    }

    private void error(final Throwable throwable) {
        listener.onLoadingError(getErrorTitle(throwable), getErrorMessage(throwable));
    }

    /**
     * Returns null for a throwable that is not an ApiError. getError comes from BaseInteractor.
     */
    private String getErrorTitle(final Throwable throwable) {
        String errorTitle = null;

        if (throwable instanceof ApiError) {
            errorTitle = getError(throwable).getTitle();
        }

        return errorTitle;
    }

    private String getErrorMessage(final Throwable throwable) {
        String errorMessage = null;

        if (throwable instanceof ApiError) {
            errorMessage = getError(throwable).getMessage();
        }

        return errorMessage;
    }

    /**
     * A failure is reported like a failed send, which closes the progress dialog. The item is
     * handed back to the listener together with the refreshed token list.
     */
    @Override
    public void deleteCard(final AutoPaymentTokenItem item) {
        disposable.add(
                repository.deleteCard(item.getScopeId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> cardDeleted(response, item), this::errorSend)
        );
    }

    /**
     * Same in-place refill as cardAdded. The listener receives the response's token list together
     * with the item that was asked to be deleted.
     */
    private void cardDeleted(final BaseResponse<AutoPaymentData> response, final AutoPaymentTokenItem item) {
        autoPaymentData.getPaymentTokenItems().clear();
        autoPaymentData.getPaymentTokenItems().addAll(response.getData().getPaymentTokenItems());
        initDefaultTokenItem();
        listener.onCardDeleted(response.getData().getPaymentTokenItems(), item);
    }

}
