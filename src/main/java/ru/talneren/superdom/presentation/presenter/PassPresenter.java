/*
 * Builds the passes screen from data loaded by PassModel, with up to two tabs for single and
 * permanent passes. setFragmentManager and setHeadHeight must run before the load completes, since
 * parseData hands them to the tab adapter and fragments. parseData adds a tab for each pass kind
 * the response allows viewing, records create permissions and picks the default tab. It keeps the
 * fragments for the later createClicked, passCreated and paginate calls. CURRENT_FRAGMENT tracks
 * the shown tab through tabChanged, and PASS_CREATE records which create form was opened last.
 */
package ru.talneren.superdom.presentation.presenter;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import moxy.MvpPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import ru.talneren.superdom.domain.Constants;
import ru.talneren.superdom.presentation.activity.boundary.PassView;
import ru.talneren.superdom.presentation.adapter.PassTabAdapter;
import ru.talneren.superdom.presentation.fragment.pass.PermanentPassFragment;
import ru.talneren.superdom.presentation.fragment.pass.SinglePassFragment;
import ru.talneren.superdom.presentation.model.PassModel;

public class PassPresenter extends MvpPresenter<PassView> {

    private PassModel model;
    /**
     * Tab index: 0 is single and 1 is permanent when both exist. When only the permanent tab
     * exists it sits at index 0, which paginate handles by checking whether singlePassFragment is
     * null.
     */
    private int CURRENT_FRAGMENT = 0;
    private boolean mustOpenPermanentFirst = false;
    private boolean isAllowedCreateSingle = false;
    private boolean isAllowedCreatePermanent = false;
    /**
     * 0 for the single form and 1 for the permanent form. It is set by openSingleCreate or
     * openPermanentCreate and read by passCreated.
     */
    private int PASS_CREATE = 0;

    private SinglePassFragment singlePassFragment;
    private PermanentPassFragment permanentPassFragment;
    private FragmentManager fragmentManager;
    /**
     * Passed to both fragment constructors, and 0 if setHeadHeight was never called.
     */
    private int headHeight = 0;

    public PassPresenter() {
        model = new PassModel();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setHeadHeight(int headHeight) {
        this.headHeight = headHeight;
    }

    public void loadData() {
        getViewState().showProgress();
        model.loadData();
        model.setOnLoadDataCompleteListener(new PassModel.OnLoadDataCompleteListener() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The payload sits under "data". A missing key, like any parse failure, shows
                    // the error state.
                    parseData(data.getJSONObject("data"));
                } catch (JSONException e) {
                    getViewState().showError();
                    e.printStackTrace();
                }
            }

            @Override
            public void onError() {
                getViewState().showError();
            }
        });
    }

    public void tabChanged(int position) {
        CURRENT_FRAGMENT = position;
    }

    /**
     * Only ever hides the button, when neither pass kind can be created. Otherwise its visibility
     * is left unchanged.
     */
    private void setupCreateButton() {
        if (!isAllowedCreateSingle && !isAllowedCreatePermanent) {
            getViewState().setCreateButtonVisibility(View.GONE);
        }
    }

    private void parseData(JSONObject data) throws JSONException {
        PassTabAdapter adapter = new PassTabAdapter(fragmentManager);

        // Both "pass" and "permanentPass" objects are required even when viewing is not allowed,
        // and their "isDefault" flags are read below regardless.
        JSONObject singlePassData = data.getJSONObject("pass");
        if (singlePassData.getBoolean("isAllowedView")) {
            // Create permission is read only for a viewable kind, so a hidden kind keeps false.
            isAllowedCreateSingle = singlePassData.getBoolean("isAllowedCreate");
            singlePassFragment = new SinglePassFragment(headHeight);
            adapter.addFragment(singlePassFragment, "Разовые");
        }

        JSONObject permanentPassData = data.getJSONObject("permanentPass");
        if (permanentPassData.getBoolean("isAllowedView")) {
            isAllowedCreatePermanent = permanentPassData.getBoolean("isAllowedCreate");
            permanentPassFragment = new PermanentPassFragment(headHeight);
            adapter.addFragment(permanentPassFragment, "Постоянные");
        }

        // With a single tab the tab strip is hidden and the title is that tab's title plus a
        // suffix, e.g. "Постоянные" + " пропуска".
        if (adapter.getCount() == 1) {
            getViewState().setTabsVisibility(View.GONE);
            getViewState().setTitleText(adapter.getPageTitle(0) + " пропуска");
        }

        setupCreateButton();
        getViewState().initViewPager(adapter);

        if (singlePassData.getBoolean("isDefault")) {
            getViewState().setDefaultTab(0);
            CURRENT_FRAGMENT = 0;
        }

        // This check runs after the single-pass default, so when both are flagged, or the caller
        // asked for permanent first, the permanent tab wins. Index 1 exists only with both tabs.
        if ((permanentPassData.getBoolean("isDefault") || mustOpenPermanentFirst)
                && adapter.getCount() > 1) {
            getViewState().setDefaultTab(1);
            CURRENT_FRAGMENT = 1;
        }

        getViewState().showContent();
    }

    public void setMustOpenPermanentFirst(boolean mustOpenPermanentFirst) {
        this.mustOpenPermanentFirst = mustOpenPermanentFirst;
    }

    /**
     * Both permissions open a chooser, and single alone opens the single form. Every other case,
     * including neither permission, opens the permanent form.
     */
    public void createClicked() {
        if (isAllowedCreatePermanent && isAllowedCreateSingle) {
            getViewState().openSelectDialog();
        } else if (isAllowedCreateSingle) {
            openSingleCreate();
        } else {
            openPermanentCreate();
        }
    }

    public void passCreated() {
        // The matching list is refreshed when it exists; the tab switch happens only when both
        // fragments exist.
        if (PASS_CREATE == 0 && singlePassFragment != null) {
            singlePassFragment.updateData();
        } else if (PASS_CREATE == 1 && permanentPassFragment != null) {
            permanentPassFragment.updateData();
        }
        if (singlePassFragment != null && permanentPassFragment != null) {
            getViewState().setDefaultTab(PASS_CREATE);
        }
    }

    public void openSingleCreate() {
        PASS_CREATE = 0;
        getViewState().openCreatePage(Constants.PASS_FORM_ID);
    }

    public void openPermanentCreate() {
        PASS_CREATE = 1;
        getViewState().openCreatePage(Constants.PERMANENT_PASS_FORM_ID);
    }

    public void paginate() {
        // Pagination runs on the shown tab once its list is laid out.
        if (singlePassFragment != null || permanentPassFragment != null) {
            // The single list is paged only when its tab is shown and its layout manager exists.
            if (CURRENT_FRAGMENT == 0 && singlePassFragment != null &&
                    singlePassFragment.getLayoutManager() != null) {
                int visibleItemCount = singlePassFragment.getLayoutManager().getChildCount();
                int totalItemCount = singlePassFragment.getLayoutManager().getItemCount();
                int firstVisibleItemPosition = singlePassFragment.getLayoutManager()
                        .findFirstVisibleItemPosition();

                // Pages when the last visible row reaches the end and at least 30 items are
                // loaded. For example, 10 visible from position 20 with 30 total gives 30 >= 30,
                // so it pages; with 25 total it does not. The first-position check skips the -1
                // returned when nothing is visible.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount &&
                        firstVisibleItemPosition >= 0 && totalItemCount >= 30) {
                    singlePassFragment.paginate();
                }
            } else if ((CURRENT_FRAGMENT == 1 || singlePassFragment == null) &&
                    permanentPassFragment != null &&
                    permanentPassFragment.getLayoutManager() != null) {
                int visibleItemCount = permanentPassFragment.getLayoutManager().getChildCount();
                int totalItemCount = permanentPassFragment.getLayoutManager().getItemCount();
                int firstVisibleItemPosition = permanentPassFragment.getLayoutManager()
                        .findFirstVisibleItemPosition();

                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount &&
                        firstVisibleItemPosition >= 0 && totalItemCount >= 30) {
                    permanentPassFragment.paginate();
                }
            }
        }
    }

}
