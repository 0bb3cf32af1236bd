/*
 * Passes the search field's current text to the adapter's filter each time the text changes.
 */
package io.aida.carrot.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

/**
 * Filters the adapter's rows by the search field's text.
 */
class SearchTextWatcher implements TextWatcher {
    final Filterable adapter;

    SearchTextWatcher(Filterable adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Only this callback is used. Filter.filter runs asynchronously, and the adapter decides
        // which rows match.
        adapter.getFilter().filter(text);
    }
}
