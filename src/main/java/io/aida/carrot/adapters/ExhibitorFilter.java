/*
 * Filters the exhibitor list for the adapter. performFiltering builds an ExhibitorSet from
 * exhibitorList on the Filter's worker thread. publishResults then puts that set into exhibitors
 * on the main thread and redraws.
 */
package io.aida.carrot.adapters;

import android.widget.Filter;

import io.aida.carrot.models.ExhibitorSet;

/**
 * Searches the adapter's unfiltered copy and writes the result into the set the adapter displays.
 */
class ExhibitorFilter extends Filter {
    final ExhibitorAdapter adapter;

    ExhibitorFilter(ExhibitorAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // Null or empty text gives exhibitorList.copy(), so clearing the query brings back the
        // unfiltered set.
        ExhibitorSet items = null == constraint || constraint.length() == 0
                ? adapter.exhibitorList.copy() : adapter.exhibitorList.search(constraint.toString());
        results.values = items;
        results.count = items.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Only the displayed set changes; exhibitorList stays as the source for later queries.
        adapter.exhibitors.setItems((ExhibitorSet) results.values);
        adapter.notifyDataSetChanged();
    }
}
