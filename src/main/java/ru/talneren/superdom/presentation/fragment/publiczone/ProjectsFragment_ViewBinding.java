/*
 * Connects a ProjectsFragment to its inflated layout. The constructor looks up every required view
 * by id and stores it in the fragment's package-visible fields. It attaches click handlers that
 * call back into fragment methods, and it loads the map's open and close animations from the
 * layout's context. unbind() undoes this by nulling the fragment fields and detaching the
 * listeners. It may run only once per binding, and afterwards the fragment's view fields are null.
 */
package ru.talneren.superdom.presentation.fragment.publiczone;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import ru.talneren.superdom.R;

public class ProjectsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private ProjectsFragment target;

  /**
   * Views that were given a click listener are kept here so unbind() can remove that listener. Two
   * of them, the update button and the region card, have no fragment field at all.
   */
  private View filtersButtonView;

  private View closeMapButtonView;

  private View logoCardView;

  private View mapCardView;

  private View goBackButtonView;

  private View updateButtonView;

  private View regionCardView;

  public ProjectsFragment_ViewBinding(final ProjectsFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type. A layout that drops one of these ids therefore fails at bind time rather than leaving
    // a null field.
    target.selectionLayout = Utils.findRequiredViewAsType(source, R.id.selectionLayout, "field 'selectionLayout'", RelativeLayout.class);
    target.secondHeadContainer = Utils.findRequiredViewAsType(source, R.id.secondHeadContainer, "field 'secondHeadContainer'", LinearLayout.class);
    target.mapLayout = Utils.findRequiredViewAsType(source, R.id.mapLayout, "field 'mapLayout'", RelativeLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.headLayout, "field 'headLayout'", RelativeLayout.class);
    target.progressLay = Utils.findRequiredViewAsType(source, R.id.progressLay, "field 'progressLay'", RelativeLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.errorLayout, "field 'errorLayout'", RelativeLayout.class);
    target.cardMetroLay = Utils.findRequiredViewAsType(source, R.id.cardMetroLay, "field 'cardMetroLay'", RelativeLayout.class);
    target.regionTitle = Utils.findRequiredViewAsType(source, R.id.regionTitle, "field 'regionTitle'", TextView.class);
    target.mortgageText = Utils.findRequiredViewAsType(source, R.id.mortgageText, "field 'mortgageText'", TextView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.cardCost = Utils.findRequiredViewAsType(source, R.id.cardCost, "field 'cardCost'", TextView.class);
    target.cardMetro = Utils.findRequiredViewAsType(source, R.id.cardMetro, "field 'cardMetro'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each clickable view is found once and used twice: it is cast into the fragment field and it
    // is given a listener. The debouncing listener drops a tap that arrives before the previous
    // click has finished dispatching, so a quick double tap calls openFilters() once.
    view = Utils.findRequiredView(source, R.id.filtersButton, "field 'filtersButton' and method 'openFilters'");
    target.filtersButton = Utils.castView(view, R.id.filtersButton, "field 'filtersButton'", FloatingActionButton.class);
    filtersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openFilters();
      }
    });
    target.callButton = Utils.findRequiredViewAsType(source, R.id.callButton, "field 'callButton'", Button.class);
    target.cardImage = Utils.findRequiredViewAsType(source, R.id.cardImage, "field 'cardImage'", ImageView.class);
    target.filtersAlert = Utils.findRequiredViewAsType(source, R.id.filtersAlert, "field 'filtersAlert'", ImageView.class);
    target.phoneCard = Utils.findRequiredViewAsType(source, R.id.phoneCard, "field 'phoneCard'", CardView.class);
    // The layout id ipotekaLay feeds the field ipotekaCard, so renaming either side must keep this
    // pairing.
    target.ipotekaCard = Utils.findRequiredViewAsType(source, R.id.ipotekaLay, "field 'ipotekaCard'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.closeMapButton, "field 'closeMapButton' and method 'closeMap'");
    target.closeMapButton = Utils.castView(view, R.id.closeMapButton, "field 'closeMapButton'", CardView.class);
    closeMapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.logoCard, "field 'logoCard' and method 'goCompany'");
    target.logoCard = Utils.castView(view, R.id.logoCard, "field 'logoCard'", CardView.class);
    logoCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goCompany();
      }
    });
    // The field and the handler share the name mapCard. The click calls the fragment method, not
    // the field.
    view = Utils.findRequiredView(source, R.id.mapCard, "field 'mapCard' and method 'mapCard'");
    target.mapCard = Utils.castView(view, R.id.mapCard, "field 'mapCard'", CardView.class);
    mapCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapCard();
      }
    });
    target.mapProjectCard = Utils.findRequiredViewAsType(source, R.id.mapProjectCard, "field 'mapProjectCard'", CardView.class);
    target.bigMapView = Utils.findRequiredViewAsType(source, R.id.bigMapView, "field 'bigMapView'", MapView.class);
    // The layout id logo is bound to the field logoImage.
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logoImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.goBackButton, "field 'goBackButton' and method 'goBack'");
    target.goBackButton = Utils.castView(view, R.id.goBackButton, "field 'goBackButton'", ImageView.class);
    goBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    // Only a click handler is attached here. The fragment has no field for this view, so the
    // reference lives only in updateButtonView.
    view = Utils.findRequiredView(source, R.id.updateButton, "method 'update'");
    updateButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
    view = Utils.findRequiredView(source, R.id.regionCard, "method 'regionCard'");
    regionCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.regionCard();
      }
    });

    // The animations are loaded from the layout's context at bind time, and unbind() does not
    // clear them.
    Context context = source.getContext();
    target.mapInAnim = AnimationUtils.loadAnimation(context, R.anim.open_file_page);
    target.mapOutAnim = AnimationUtils.loadAnimation(context, R.anim.close_file_page);
  }

  @Override
  public void unbind() {
    ProjectsFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be collected while the fragment
    // instance stays alive.
    target.selectionLayout = null;
    target.secondHeadContainer = null;
    target.mapLayout = null;
    target.headLayout = null;
    target.progressLay = null;
    target.errorLayout = null;
    target.cardMetroLay = null;
    target.regionTitle = null;
    target.mortgageText = null;
    target.cardTitle = null;
    target.cardCost = null;
    target.cardMetro = null;
    target.recyclerView = null;
    target.filtersButton = null;
    target.callButton = null;
    target.cardImage = null;
    target.filtersAlert = null;
    target.phoneCard = null;
    target.ipotekaCard = null;
    target.closeMapButton = null;
    target.logoCard = null;
    target.mapCard = null;
    target.mapProjectCard = null;
    target.bigMapView = null;
    target.logoImage = null;
    target.goBackButton = null;

    // Every saved view is non-null here because the constructor always assigns all seven before
    // any listener is removed.
    filtersButtonView.setOnClickListener(null);
    filtersButtonView = null;
    closeMapButtonView.setOnClickListener(null);
    closeMapButtonView = null;
    logoCardView.setOnClickListener(null);
    logoCardView = null;
    mapCardView.setOnClickListener(null);
    mapCardView = null;
    goBackButtonView.setOnClickListener(null);
    goBackButtonView = null;
    updateButtonView.setOnClickListener(null);
    updateButtonView = null;
    regionCardView.setOnClickListener(null);
    regionCardView = null;
  }
}
