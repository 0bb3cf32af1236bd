/*
 * Filters the sponsor list for SponsorAdapter: the search runs on the full allSponsors list, and
 * the result is written into the adapter's visible list, which is then redrawn.
 */
package io.aida.carrot.adapters;

import android.widget.Filter;

import io.aida.carrot.models.SponsorList;

class SponsorFilter extends Filter {
    final SponsorAdapter adapter;

    SponsorFilter(SponsorAdapter adapter) {
        super();

        this.adapter = adapter;
    }

    /**
     * A null or empty query returns a copy of every sponsor. Otherwise the result is
     * allSponsors.search of the query.
     */
    @Override
    protected FilterResults performFiltering(final CharSequence constraint) {
        FilterResults results = new FilterResults();
        // The unfiltered copy is the default result and is replaced below when there is a query.
        SponsorList items = adapter.allSponsors.copy();
        results.values = items;
        results.count = items.size();
        if (constraint != null && constraint.length() != 0) {
            items = adapter.allSponsors.search(constraint.toString());

            results.values = items;
            results.count = items.size();
        }

        return results;
    }

    @Override
    protected void publishResults(final CharSequence constraint, final FilterResults filterResults) {
        if (filterResults.values != null) {
            SponsorAdapter.logger.warning("New size :: " + filterResults.count);

            // Rewrites the list the ArrayAdapter already holds instead of replacing it, so getItem
            // and getCount see the result.
            adapter.sponsors.setItems((SponsorList) filterResults.values);
            adapter.notifyDataSetChanged();
        }
    }
}
