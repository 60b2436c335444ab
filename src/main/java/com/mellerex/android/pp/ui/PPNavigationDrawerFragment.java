/*
 * Builds and runs the navigation drawer menu, and reports row clicks to the host activity through
 * NavigationDrawerCallbacks. onAttach takes the host as the callbacks. onCreateView inflates the
 * list with its header, footer and divider rows. onActivityCreated injects resourceHelper and then
 * builds the merged menu, whose items depend on the remember-login flag. The host must also call
 * setupDrawer with its DrawerLayout to wire the action-bar toggle. closeDrawer and drawer toggling
 * rely on that call.
 */
package com.mellerex.android.pp.ui;

import static com.mellerex.android.pp.ui.home.NavDrawerItem.ACTIVATE;
import static com.mellerex.android.pp.ui.home.NavDrawerItem.FAVOURITES;
import static com.mellerex.android.pp.ui.home.NavDrawerItem.HOME;
import static com.mellerex.android.pp.ui.home.NavDrawerItem.LOCK;
import static com.mellerex.android.pp.ui.home.NavDrawerItem.PAYMENT_METHODS;
import static com.mellerex.android.pp.ui.home.NavDrawerItem.PROFILE;
import static com.mellerex.android.pp.ui.home.NavDrawerItem.RECURRING;
import static com.mellerex.android.pp.ui.home.NavDrawerItem.SECURITY;
import static com.mellerex.android.pp.ui.home.NavDrawerItem.SUPPORT;
import static com.mellerex.android.pp.ui.home.NavDrawerItem.TRANSACTIONS;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.commonsware.cwac.merge.MergeAdapter;
import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.core.dagger.PPBaseFragment;
import com.mellerex.android.pp.core.dagger.components.ActivityComponent;
import com.mellerex.android.pp.ui.home.NavDrawerItem;
import com.mellerex.android.pp.ui.home.NavigationDrawer;
import com.mellerex.android.pp.utils.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import nz.co.meldavia.android.widget.adapter.JSACustomArrayAdapter;
import nz.co.meldavia.android.widget.adapter.JSACustomRowWrapper;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class PPNavigationDrawerFragment extends PPBaseFragment implements NavigationDrawer {

  /**
   * indexOfItem falls back to this position, which is the header row at the start of the merged
   * adapter.
   */
  public static final int DEFAULT_POSITION = 0;


  /**
   * A pointer to the current callbacks instance (the Activity).
   */
  public NavigationDrawerCallbacks callbacks;

  /**
   * Helper component that ties the action bar to the navigation drawer.
   */
  public ActionBarDrawerToggle drawerToggle;

  /**
   * Set only by setupDrawer. closeDrawer needs it, while isDrawerOpen copes with it being null.
   */
  public DrawerLayout drawerLayout;
  public ListView menuListView;
  public View drawerView;

  /**
   * Raw lists of NavDrawerItem, rebuilt from scratch by every populateMenus call.
   */
  public ArrayList primaryItems;
  public ArrayList secondaryItems;

  @Inject
  public ResourceHelper resourceHelper;

  public TextView headerTextView;
  public TextView footerTextView;
  public View dividerView;

  /**
   * onCreate sets isFirstCreate to true, and hasSavedState is true only when state is being
   * restored. setupDrawer opens the drawer only when both are false.
   */
  public boolean isFirstCreate;
  public boolean hasSavedState;

  // keep track of the currently selected position after rotation, etc,
  // we don't do sets until the adapter has been created!!
  public int selectedPosition = DEFAULT_POSITION + 1;
  /**
   * Null until selectItem is called, in which case populateMenus checks the header position 0.
   */
  public NavDrawerItem selectedItem;

  public PPNavigationDrawerFragment() {
  }

  @Override
  public void closeDrawer() {
    drawerLayout.closeDrawer(drawerView);
  }

  /**
   * The cast means the root of the menu_list_item layout must itself be a TextView.
   */
  public static class MenuRowWrapper extends JSACustomRowWrapper {

    public TextView mMenuTitleTextView;

    public MenuRowWrapper(View itemView) {
      super(itemView);
      mMenuTitleTextView = (TextView) itemView;
    }
  }

  /**
   * Scans the merged adapter by identity, so positions count the header, divider and footer rows.
   * Logged out, for example, the order is header 0, HOME 1, FAVOURITES 2, SUPPORT 3, divider 4,
   * footer 5 and PROFILE 6. The adapter must already be set by populateMenus.
   */
  public int indexOfItem(NavDrawerItem item) {
    for (int pos = 0; pos < menuListView.getAdapter().getCount(); pos++) {
      if (menuListView.getAdapter().getItem(pos) == item) {
        return pos;
      }
    }
    return DEFAULT_POSITION;
  }

  @Override
  public boolean isDrawerOpen() {
    return drawerLayout != null && drawerLayout.isDrawerOpen(drawerView);
  }

  public void setupDrawer(DrawerLayout drawerLayout) {
    // The drawer view is looked up in the activity's hierarchy, not in this fragment's own view.
    this.drawerView = getActivity().findViewById(R.id.navigation_drawer);

    this.drawerLayout = drawerLayout;

    // the shadow drawable is loaded but not applied
    Drawable shadowDrawable =
        ContextCompat.getDrawable(this.drawerLayout.getContext(), R.drawable.drawer_shadow);

    // Assumes the host is an AppCompatActivity that has a support action bar.
    ActionBar actionBar = getActionBarCompat();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setHomeButtonEnabled(true);

    // ActionBarDrawerToggle ties together the proper interactions
    // between the navigation drawer and the action bar app icon.
    drawerToggle = new ActionBarDrawerToggle(
        getActivity(),                    /* host Activity */
        PPNavigationDrawerFragment.this.drawerLayout,                    /* DrawerLayout object */
        R.string.navigation_drawer_open,  /* "open drawer" description for accessibility */
        R.string.navigation_drawer_close  /* "close drawer" description for accessibility */
    ) {
      @Override
      public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        // Drawer callbacks can arrive after the fragment is detached, when getActivity() would be
        // null.
        if (!isAdded()) {
          return;
        }

        getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        if (!isAdded()) {
          return;
        }

        getActivity().supportInvalidateOptionsMenu(); // calls onPrepareOptionsMenu()
      }
    };

    if (!isFirstCreate && !hasSavedState) {
      this.drawerLayout.openDrawer(drawerView);
    }

    // Defer code dependent on restoration of previous instance state.
    this.drawerLayout.post(new Runnable() {
      @Override
      public void run() {
        drawerToggle.syncState();
      }
    });

    // Registering the toggle as the listener lets drawer slides drive the indicator and the two
    // overrides above.
    this.drawerLayout.setDrawerListener(drawerToggle);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection must come before populateMenus, because MenuListAdapter.bindRow uses
    // resourceHelper. The header and footer views already exist from onCreateView.
    getComponent(ActivityComponent.class).injectNavigationDrawerFragment(this);
    populateMenus();
  }

  public void populateMenus() {
    primaryItems = new ArrayList();
    primaryItems.add(HOME);
    primaryItems.add(FAVOURITES);
    // When the flag is true, RECURRING, TRANSACTIONS, PAYMENT_METHODS and LOCK are added. When it
    // is false, ACTIVATE replaces LOCK and the other three are left out.
    if(PPApplication.getAppModel().getRememberLoginFlag()) {
      primaryItems.add(RECURRING);
      primaryItems.add(TRANSACTIONS);
    }
    primaryItems.add(SUPPORT);

    secondaryItems = new ArrayList();
    secondaryItems.add(PROFILE);
    if(PPApplication.getAppModel().getRememberLoginFlag()) {
      secondaryItems.add(PAYMENT_METHODS);
    }
    secondaryItems.add(SECURITY);
    if(PPApplication.getAppModel().getRememberLoginFlag()) {
      secondaryItems.add(LOCK);
    } else {
      secondaryItems.add(ACTIVATE);
    }

    // Header, divider and footer are added with enabled false. Only the NavDrawerItem rows can
    // then be clicked, which is why the click handler can cast the row to NavDrawerItem.
    MergeAdapter adapter = new MergeAdapter();
    adapter.addView(headerTextView, false);
    adapter.addAdapter(new MenuListAdapter(getActionBarCompat().getThemedContext(), primaryItems));
    adapter.addView(dividerView, false);
    adapter.addView(footerTextView, false);
    adapter.addAdapter(new MenuListAdapter(getActionBarCompat().getThemedContext(), secondaryItems));

    menuListView.setAdapter(adapter);
    menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NavDrawerItem item = (NavDrawerItem) parent.getItemAtPosition(position);
        if (isDrawerOpen()) {
          closeDrawer();
        }
        // callbacks is set in onAttach and cleared in onDetach.
        callbacks.onNavigationDrawerItemSelected(item);
      }
    });

    // Rebuilding the adapter resets the checked row, so the remembered selectedItem is checked
    // again here.
    menuListView.setItemChecked(indexOfItem(selectedItem), true);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // A host that does not implement the interface fails at attach time, with a message naming
      // the missing interface.
      callbacks = (NavigationDrawerCallbacks) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Forward the new configuration the drawer toggle component.
    drawerToggle.onConfigurationChanged(newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isFirstCreate = true;
    if (savedInstanceState != null) {
      // Reads the key written in onSaveInstanceState. Without saved state the field keeps
      // DEFAULT_POSITION + 1.
      selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
      hasSavedState = true;
    }

    // Indicate that this fragment would like to influence the set of actions in the action bar.
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // While the drawer is open, the action bar shows its title in standard navigation mode.
    if (drawerLayout != null && isDrawerOpen()) {
      ActionBar actionBar = getActionBarCompat();
      actionBar.setDisplayShowTitleEnabled(true);
      actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
    menuListView = (ListView) rootView.findViewById(R.id.navigation_drawer_list_view);
    // header, footer and divider rows are added through the merge adapter
    headerTextView = (TextView) inflater.inflate(R.layout.menu_truncated_list_item_1, menuListView, false);
    headerTextView.setText(R.string.menu_title);
    footerTextView = (TextView) inflater.inflate(R.layout.menu_truncated_list_item_1, menuListView, false);
    footerTextView.setText(R.string.menu_account_title);
    dividerView = inflater.inflate(R.layout.menu_divider_item, menuListView, false); // will add to merge adapter
    return rootView;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropping the reference keeps the detached activity from being called or held.
    callbacks = null;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // the home button toggles the drawer while the drawer indicator is enabled
    if (item != null && item.getItemId() == android.R.id.home && drawerToggle.isDrawerIndicatorEnabled()) {
      drawerToggle.onOptionsItemSelected(item);
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Read back in onCreate under the same key.
    outState.putInt("selected_navigation_drawer_position", selectedPosition);
  }

  public ActionBar getActionBarCompat() {
    return ((AppCompatActivity) getActivity()).getSupportActionBar();
  }

  @Override
  public void selectItem(NavDrawerItem item) {
    // Stored so that a later populateMenus rebuild checks the same item again.
    selectedItem = item;
    menuListView.setItemChecked(indexOfItem(selectedItem), true);
  }

  public class MenuListAdapter extends JSACustomArrayAdapter {

    /**
     * An inner, non-static class, because bindRow reads the fragment's resourceHelper.
     */
    public MenuListAdapter(Context context, List<NavDrawerItem> objects) {
      super(MenuRowWrapper.class, context, R.layout.menu_list_item, objects);
    }

    @Override
    public void bindRow(JSACustomRowWrapper holder, Object objectItem) {
      MenuRowWrapper row = (MenuRowWrapper) holder;
      NavDrawerItem item = (NavDrawerItem) objectItem;
      // The icon goes on the left only. Zero means no drawable on the other three sides.
      row.mMenuTitleTextView.setText(item.getTitle(resourceHelper));
      row.mMenuTitleTextView.setCompoundDrawablesWithIntrinsicBounds(item.menuIconResourceId, 0, 0, 0);
    }
  }

  /**
   * Callbacks interface that all activities using this fragment must implement.
   */
  public interface NavigationDrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    void onNavigationDrawerItemSelected(NavDrawerItem item);
  }
}
