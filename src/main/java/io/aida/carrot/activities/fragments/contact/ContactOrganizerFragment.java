/*
 * Dialog offering to call or email an organiser, created through newInstance from a number, an
 * email and a title stored as fragment arguments. onCreateView inflates the layout and wires the
 * number row, email row and cancel button to this fragment's onClick. It then fills the texts and
 * the dialog title from the arguments. Tapping a row opens the dialer or an email app when that
 * value is non-empty. Tapping either row or cancel also dismisses the dialog.
 */
package io.aida.carrot.activities.fragments.contact;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.aida.carrot.titanbam.R;

import java.util.logging.Logger;

public class ContactOrganizerFragment extends DialogFragment implements View.OnClickListener {

    private String title;
    private String email;
    private String number;
    private View rootView;
    private static final Logger LOG = Logger.getLogger(ContactOrganizerFragment.class.getSimpleName());
    private TextView emailView;
    private TextView numberView;


    /**
     * Values travel in the argument bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static ContactOrganizerFragment newInstance(String number, String email, String title) {
        ContactOrganizerFragment frag = new ContactOrganizerFragment();

        Bundle bundle = new Bundle();
        bundle.putString("NUMBER", number);
        bundle.putString("EMAIL", email);
        bundle.putString("TITLE", title);
        frag.setArguments(bundle);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contact_organizer,
                container, false);

        // bindViews must run before populate, because populate writes into the text views that
        // bindViews looks up.
        bindViews();
        populate();

        return rootView;

    }

    private void bindViews() {
        LinearLayout numberLayout = (LinearLayout)rootView.findViewById(R.id.layout_number);
        LinearLayout emailLayout = (LinearLayout) rootView.findViewById(R.id.layout_email);
        numberLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);

        numberView = (TextView)rootView.findViewById(R.id.contact_number);
        emailView = (TextView)rootView.findViewById(R.id.contact_email);

        Button btnCancel = (Button)rootView.findViewById(R.id.btn_contact_organizer_cancel);
        btnCancel.setOnClickListener(this);

    }

    private void populate() {
        Bundle bundle = getArguments();
        number = bundle.getString("NUMBER");
        email = bundle.getString("EMAIL");
        title = bundle.getString("TITLE");

        // Concatenating with "" turns a null argument into the text "null" instead of passing null
        // to setText.
        numberView.setText(("")+number);
        emailView.setText(("")+email);
        // DialogFragment creates its dialog before onCreateView, so getDialog is available here
        // when the fragment is shown as a dialog.
        getDialog().setTitle(title);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.layout_number:
                callNumber();
                break;

            case R.id.layout_email:
                sendEmail();
                break;

            case R.id.btn_contact_organizer_cancel:
                getDialog().dismiss();
                break;

            default:
                break;
        }
    }

    private void callNumber() {
        LOG.info("Action call selected");
        // An empty or null number skips the dialer but still dismisses the dialog.
        if ((null!=number) && (number.length()>0)) {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call,
            // so no call permission is involved.
            callIntent.setData(Uri.parse("tel:"+number));
            getActivity().startActivity(callIntent);
        }
        getDialog().dismiss();
    }

    private void sendEmail() {
        LOG.info("Action email selected");
        if ((null!=email) && (email.length()>0)) {
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setData(Uri.parse("mailto:"+email));
            // The message/rfc822 type asks for apps that handle email, and the recipient is also
            // passed in EXTRA_EMAIL.
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Your subject");
            emailIntent.putExtra(Intent.EXTRA_TEXT, "Email message goes here");
            getActivity().startActivity(emailIntent);
        }
        getDialog().dismiss();
    }
}
