package io.aida.carrot.adapters;

import android.widget.TextView;

/**
 * Caches an exhibitor section header's category view, stored as the header view's tag.
 */
class HeaderViewHolder {
    TextView categoryView;
}
