package io.aida.carrot.adapters;

import android.widget.TextView;

class HeaderViewHolder {
    TextView categoryView;
}
