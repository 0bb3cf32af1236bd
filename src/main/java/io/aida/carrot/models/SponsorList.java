package io.aida.carrot.models;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Sponsors grouped by category. Rows of one category share a section id.
 */
public class SponsorList extends ArrayList<Sponsor> {

    public SponsorList(Collection<Sponsor> sponsors) {
        super(sponsors);
    }

    public SponsorList copy() {
        return new SponsorList(this);
    }

    /**
     * The sponsors whose name contains the query, ignoring case.
     */
    public SponsorList search(String query) {
        SponsorList result = new SponsorList(new ArrayList<Sponsor>());
        for (Sponsor sponsor : this) {
            if (String.valueOf(sponsor.getName()).toLowerCase().contains(query.toLowerCase())) {
                result.add(sponsor);
            }
        }
        return result;
    }

    public void setItems(SponsorList sponsors) {
        clear();
        addAll(sponsors);
    }

    public long getSectionId(int position) {
        return String.valueOf(get(position).getCategory()).hashCode();
    }
}
