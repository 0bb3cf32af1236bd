package io.aida.carrot.adapters;

import android.widget.Filter;

class ExhibitorFilter extends Filter {
    ExhibitorFilter(ExhibitorAdapter adapter) {
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        return new FilterResults();
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
    }
}
