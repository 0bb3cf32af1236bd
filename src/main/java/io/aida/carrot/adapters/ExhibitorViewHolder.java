package io.aida.carrot.adapters;

import android.widget.TextView;

class ExhibitorViewHolder {
    TextView nameView, hallView, stallView;
}
