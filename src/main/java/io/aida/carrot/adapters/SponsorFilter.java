package io.aida.carrot.adapters;

import android.widget.Filter;

import io.aida.carrot.models.SponsorList;

/**
 * Searches the adapter's unfiltered copy and writes the result into the list the adapter displays.
 */
class SponsorFilter extends Filter {
    final SponsorAdapter adapter;

    SponsorFilter(SponsorAdapter adapter) {
        super();

        this.adapter = adapter;
    }

    /**
     * A null or empty query returns a copy of every sponsor. Otherwise the result is
     * displayedItems.search of the query.
     */
    @Override
    protected FilterResults performFiltering(final CharSequence charSequence) {
        FilterResults results = new FilterResults();
        SponsorList items = adapter.displayedItems.copy();
        results.values = items;
        results.count = items.size();
        if (charSequence != null && charSequence.length() != 0) {
            items = adapter.displayedItems.search(charSequence.toString());

            results.values = items;
            results.count = items.size();
        }

        return results;
    }

    /**
     * Replaces the shown sponsors and redraws. Null values leave the list unchanged.
     */
    @Override
    protected void publishResults(final CharSequence incomingCharSequence, final FilterResults filterResults) {
        if (filterResults.values != null) {
            SponsorAdapter.logger.warning("New size :: " + filterResults.count);

            adapter.originalItems.setItems((SponsorList) filterResults.values);
            adapter.notifyDataSetChanged();
        }
    }
}
