/*
 * Shows a searchable list of supported countries, indexed by first letter, and reports the tapped
 * country back to the host activity. The activity, as FragmentListener, supplies the
 * PPCountriesResult in onActivityCreated. onResume then builds the adapter over mFilteredCountries
 * and, once loaded, refills and sorts both mFilteredCountries and mAllCountries with
 * CountryComparator. Text typed into the options-menu SearchView filters mAllCountries into
 * mFilteredCountries, and the adapter rebuilds its fast-scroll sections on each refresh. Tapping a
 * row pops the back stack, clears every selected flag, marks the tapped country and passes it to
 * the listener.
 */
package com.mellerex.android.pp.ui.register;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellerex.android.pp.R;
import com.mellerex.android.pp.core.PPApplication;
import com.mellerex.android.pp.eo.model.PPCountriesResult;
import com.mellerex.android.pp.ui.tracked.PPTrackedListFragment;
import com.mellerex.android.pp.utils.PPTextUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import nz.co.meldavia.android.util.JSAArrayUtil;
import nz.co.meldavia.android.widget.adapter.JSACustomArrayAdapter;
import nz.co.meldavia.android.widget.adapter.JSACustomRowWrapper;

import timber.log.Timber;

/**
 * Presents a list of countries.
 */
public class PPCustomerCountrySelectListFragment extends PPTrackedListFragment {

    /**
     * Country data taken from the listener; when it is null the fragment pops itself instead of
     * showing a list.
     */
    public PPCountriesResult mCountries;

    /**
     * Backing list of the adapter. Searching and reloading change its contents in place, so the
     * adapter always keeps the same list reference.
     */
    public final ArrayList<PPCountriesResult.PPSupportedCountries> mFilteredCountries = new ArrayList<>();
    /**
     * Sorted full copy that searches read from. It stays empty until onResume runs with mLoaded
     * set, so a search before then changes nothing.
     */
    public final ArrayList<PPCountriesResult.PPSupportedCountries> mAllCountries = new ArrayList<>();
    public PPCustomerCountryListAdapter mCountryAdapter;

    public FragmentListener mListener;

    public SearchView mSearchView;
    public MenuItem mSearchItem;
    /**
     * Set only once onActivityCreated has obtained countries; onResume checks it before reading
     * mCountries.
     */
    public boolean mLoaded;

    /**
     * Keeps countries whose name contains the text, ignoring case: "an" keeps "France" and "Japan"
     * but not "Chile". An empty text keeps every named country, which is how collapsing the search
     * restores the whole list. Countries with an empty name never appear in results.
     */
    public void searchCountries(String searchText) {

        if (JSAArrayUtil.isEmpty(mAllCountries)) {
            return;
        }

        mFilteredCountries.clear();

        for (PPCountriesResult.PPSupportedCountries country : mAllCountries) {
            if (!PPTextUtils.isEmpty(country.getName())) {
                if (country.getName().toLowerCase().contains(searchText.toLowerCase())) {
                    mFilteredCountries.add(country);
                }
            }
        }

        // The adapter's override rebuilds the section index from the new filtered list before the
        // rows redraw.
        mCountryAdapter.notifyDataSetChanged();
    }

    @Override

    public void onActivityCreated(@Nullable Bundle extras) {
        super.onActivityCreated(extras);
        // Keeps this instance and its fields across configuration changes.
        super.setRetainInstance(true);
        setHasOptionsMenu(true);

        if (getActivity() instanceof FragmentListener) {
            mListener = (FragmentListener) getActivity();
        }

        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.country));

        // The host activity is both the source of the country data and the receiver of the
        // selection.
        mCountries = mListener.getCountriesResult();

        if (mCountries == null) {
            // No countries loaded, so pop the back stack to let the previous screen fetch them again
            Timber.w("No countries available, popping fragment back stack to fetch country list.");
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction();
            fragmentManager.popBackStackImmediate();
            return;
        }

        // Fills the list straight away; onResume refills and sorts it afterwards.
        mFilteredCountries.clear();
        mFilteredCountries.addAll(mCountries.SupportedCountries);

        // The fast-scroll thumb takes its sections from the adapter's SectionIndexer.
        mList.setFastScrollEnabled(true);
        mLoaded = true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the search menu
        inflater.inflate(R.menu.menu_search, menu);

        mSearchItem = menu.findItem(R.id.menu_search);
        mSearchView = (SearchView)mSearchItem.getActionView();

        // Collapsing the search item runs an empty search to show all countries again. Returning
        // true from both callbacks lets the expand or collapse go ahead.
        MenuItemCompat.setOnActionExpandListener(mSearchItem, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                searchCountries("");
                return true;
            }
        });

        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // already happens on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchCountries(newText);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_country, container, false);
        // Binds mList. The unbinder is released in onDestroyView so that the retained fragment
        // does not keep views from a destroyed layout.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @BindView(android.R.id.list)
    public ListView mList;

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.beginTransaction();
        fragmentManager.popBackStackImmediate();

        // Clears the flag on every country in the full result, not just the filtered ones, so only
        // the tapped country stays selected.
        for (PPCountriesResult.PPSupportedCountries country : mCountries.SupportedCountries) {
            country.setSelected(false);
        }

        // getItemAtPosition reads from the adapter, so the position refers to the filtered, sorted
        // list that is on screen.
        PPCountriesResult.PPSupportedCountries selectedCountry = (PPCountriesResult.PPSupportedCountries)l.getItemAtPosition(position);
        selectedCountry.setSelected(true);

        mListener.onCountrySelected(selectedCountry);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume creates a new adapter, and its constructor sorts and indexes the current
        // filtered list.
        mCountryAdapter = new PPCustomerCountryListAdapter(getActivity(), mFilteredCountries);
        mList.setAdapter(mCountryAdapter);
        // Only refills the lists once countries were loaded and the fragment is attached.
        if (isAdded() && mLoaded) {
            CountryComparator comparator = new CountryComparator();

            mFilteredCountries.clear();
            mFilteredCountries.addAll(mCountries.SupportedCountries);

            mAllCountries.clear();
            mAllCountries.addAll(mCountries.SupportedCountries);

            // Puts the selected country first and the rest in name order, in both lists.
            Collections.sort(mFilteredCountries, comparator);
            Collections.sort(mAllCountries, comparator);


            mCountryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public String getTrackingName() {
        return "Select country";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public interface FragmentListener {
        void onCountrySelected(PPCountriesResult.PPSupportedCountries country);

        PPCountriesResult getCountriesResult();
    }

    /**
     * Row adapter that also supplies the first-letter sections used by fast scroll.
     */
    public class PPCustomerCountryListAdapter extends JSACustomArrayAdapter<PPCountriesResult.PPSupportedCountries, RowWrapper> implements SectionIndexer {
        public LinkedHashMap<String, Integer> mSectionIndexMap;
        public String[] mSectionTitles;

        public PPCustomerCountryListAdapter(Context context, List<PPCountriesResult.PPSupportedCountries> countries) {
            super(RowWrapper.class, context, R.layout.pp_list_row_select_country, countries);

            // Sorts the passed list in place, which here is mFilteredCountries itself.
            Collections.sort(countries, new CountryComparator());
            buildSectionIndex(countries);
        }

        @Override
        public void notifyDataSetChanged() {
            // The index is always rebuilt from mFilteredCountries, the list this adapter was given
            // in onResume.
            buildSectionIndex(mFilteredCountries);
            super.notifyDataSetChanged();
        }

        /**
         * Maps each section title to the first position where it appears. For example, the sorted
         * list [selected Fiji, Australia, Austria, Brazil] gives "" at 0, "A" at 1 and "B" at 3.
         */
        private void buildSectionIndex(List<PPCountriesResult.PPSupportedCountries> countries) {
            mSectionIndexMap = new LinkedHashMap<>();

            for (int i = 0; i < countries.size(); i++) {
                String c;

                // The selected country sits at the top under an empty section title
                if (countries.get(i).isSelected()) {
                    c = "";
                } else {
                    c = countries.get(i).getName().substring(0, 1).toUpperCase();
                }

                // Only the first occurrence is stored. This relies on the list being sorted, so
                // that each letter forms one contiguous run.
                if (!mSectionIndexMap.containsKey(c)) {
                    mSectionIndexMap.put(c, i);
                }
            }

            Set<String> sectionLetters = mSectionIndexMap.keySet();

            ArrayList<String> sectionList = new ArrayList<>(sectionLetters);

            // The empty title of the selected country sorts before every letter, so it stays
            // first.
            Collections.sort(sectionList);

            mSectionTitles = new String[sectionList.size()];

            for (int i = 0; i < sectionList.size(); i++ ) {
                mSectionTitles[i] = sectionList.get(i);
            }
        }

        @Override
        public void bindRow(RowWrapper holder, PPCountriesResult.PPSupportedCountries customer) {

            holder.mCountryTextView.setText(customer.getName());
            // Picasso loads the flag image from its URL into the row's image view.
            Picasso.with(PPApplication.getContext()).load(customer.getFlagHref()).into(holder.mFlagImageView, null);

            holder.mFlagImageView.setContentDescription(customer.getName());

            // INVISIBLE rather than GONE keeps the tick's space, so rows with and without a tick
            // line up.
            if (customer.isSelected()) {
                holder.mSelectedImageView.setVisibility(View.VISIBLE);
            } else {
                holder.mSelectedImageView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public int getSectionForPosition(int i) {
            return 0;
        }

        @Override
        public Object[] getSections() {
            return mSectionTitles;
        }

        @Override
        public int getPositionForSection(int i) {
            // Turns a section index into its title and then into that title's first list position.
            return mSectionIndexMap.get(mSectionTitles[i]);
        }
    }

    /**
     * Holds the row's flag, name and tick views, found once when the row is created.
     */
    public static class RowWrapper extends JSACustomRowWrapper {

        private ImageView mFlagImageView;
        private TextView mCountryTextView;
        private ImageView mSelectedImageView;

        public RowWrapper(Context context, View row) {
            super(context, row);
            mFlagImageView = (ImageView)row.findViewById(R.id.flag);
            mCountryTextView = (TextView)row.findViewById(R.id.country);
            mSelectedImageView = (ImageView) row.findViewById(R.id.tick);
        }
    }

    /**
     * Orders the selected country before all others, and the rest by name using String.compareTo,
     * which is case-sensitive.
     */
    public class CountryComparator implements Comparator<PPCountriesResult.PPSupportedCountries> {

        @Override
        public int compare(PPCountriesResult.PPSupportedCountries lhs, PPCountriesResult.PPSupportedCountries rhs) {
            if (lhs.isSelected()) {
                return -1;
            }

            if (rhs.isSelected()) {
                return 1;
            }

            return lhs.getName().compareTo(rhs.getName());
        }
    }
}
