package io.aida.carrot.adapters;

import android.widget.TextView;

/**
 * Caches an exhibitor row's name, hall and stall views, stored as the row's tag.
 */
class ExhibitorViewHolder {
    TextView nameView, hallView, stallView;
}
