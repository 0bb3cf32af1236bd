/*
 * Drives the profile-area screens end to end under Robolectric against the test server that
 * ServerTestBase provides. The flows covered are editing the profile, connecting Facebook and
 * logging out; adding and editing contacts and uploading them; scanning the signed-in user's QR
 * code into contacts; and listing connections and chatting. Each new screen is built from the
 * intent the previous screen started, so a click must come before the started intent is read.
 * Server effects are checked by polling until the requests recorded for a path reach the expected
 * count.
 */
package io.aida.carrot.activities.profile;

import static io.aida.carrot.activities.login.LoginScreensTest.facebookUser;
import static io.aida.carrot.activities.login.LoginScreensTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.Request;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.activities.login.EmailPinLoginActivity;
import io.aida.carrot.camera.CameraFrames;
import io.aida.carrot.models.Contact;
import io.aida.carrot.services.ConnectService;
import io.aida.carrot.services.ContactService;
import io.aida.carrot.tasks.EmailPinLoginTask;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest extends ServerTestBase {

    /**
     * Runs before every test and downloads the event before signing in, so ActivityUtils already
     * holds a user id and session token when each test starts.
     */
    @Before
    public void signedIn() {
        downloadEvent();
        signIn();
    }

    /**
     * Casts to TextView, so an id that resolves to any other kind of view throws
     * ClassCastException.
     */
    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void profileEditFacebookConnectAndLogout() {
        // setup() takes the activity through create, start and resume, so the name field is
        // already bound when it is read.
        ActivityController<MyProfileActivity> controller = Robolectric.buildActivity(MyProfileActivity.class).setup();
        MyProfileActivity profile = controller.get();
        assertEquals("Asha Rao", text(profile.findViewById(R.id.name)));
        profile.findViewById(R.id.edit_profile).performClick();
        // The editor is built from the intent the profile started for a result, so it receives
        // whatever extras the profile put in it.
        EditProfileActivity editor = Robolectric.buildActivity(EditProfileActivity.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup().get();
        type(editor, R.id.organization, "Rao and Sons");
        editor.findViewById(R.id.save).performClick();
        // The save posts in the background, so the test polls until exactly one profiles request
        // is recorded before it reads that request's organization field.
        waitFor(() -> server.received("profiles").size() == 1);
        assertEquals("Rao and Sons", server.received("profiles").get(0).get("organization").getAsString());
        // Pausing and resuming the same instance, rather than building a new one, checks that the
        // resume path shows the saved organization.
        controller.pause().resume();
        assertEquals("Rao and Sons", text(profile.findViewById(R.id.organization)));

        // Fixes the Facebook user that the connect click receives; its last argument, fb7, is the
        // value that must arrive as facebook_id.
        Request.setMe(facebookUser("Asha", "", "Rao", "asha@example.com", "fb7"));
        profile.findViewById(R.id.facebook_connect).performClick();
        waitFor(() -> server.received("facebook_connects").size() == 1);
        assertEquals("fb7", server.received("facebook_connects").get(0).get("facebook_id").getAsString());

        // Logout must clear the stored user id, start the email-pin login screen and send a
        // login-status broadcast; the broadcast is searched for among all sent intents because
        // others may come before it.
        profile.findViewById(R.id.logout).performClick();
        assertNull(ActivityUtils.getUserId(context));
        assertEquals(EmailPinLoginActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(profile.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "ACTION_LOGIN_STATUS_CHANGE".equals(i.getAction())));
    }

    /**
     * Builds a fresh contact editor from the same intent on each call, types both fields and
     * saves, then returns the latest toast text, which is how callers learn the result of the
     * save.
     */
    private String saveContact(Intent intent, String name, String mobile) {
        EditContactActivity editor = Robolectric.buildActivity(EditContactActivity.class, intent).setup().get();
        type(editor, R.id.name, name);
        type(editor, R.id.mobile, mobile);
        editor.findViewById(R.id.save).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void contactsAddEditAndSync() {
        ActivityController<MyContactsActivity> controller = Robolectric.buildActivity(MyContactsActivity.class).setup();
        MyContactsActivity contacts = controller.get();
        contacts.findViewById(R.id.add_contact).performClick();
        Intent add = shadowOf(contacts).getNextStartedActivity();
        // A mobile made of a single space counts as missing, so the required-fields toast appears;
        // note that its text ends with a space.
        assertEquals("Name and Mobile required ", saveContact(add, "Niran", " "));
        assertEquals("New contact added to your contact list.", saveContact(add, "Niran", "+66822222222"));
        // Saving the same mobile again under a new name updates the earlier contact instead of
        // adding a second one.
        assertEquals("Existing contact with same mobile number has been updated.",
                saveContact(add, "Niran Chai", "+66822222222"));
        // Adds a second distinct mobile, which gives the two contacts that the upload at the end
        // must carry.
        saveContact(add, "Mali Suk", "+66833333333");

        // The grid is read after a pause and resume cycle, because the contacts were saved in
        // separate editor activities.
        controller.pause().resume();
        // Skips leading positions where the adapter returns null and assumes a non-null item
        // follows; for example, if position 0 is null and position 1 holds a contact, first ends
        // at 1.
        int first = 0;
        while (contacts.contactsGrid.getAdapter().getItem(first) == null) {
            first++;
        }
        // Mali Suk, the contact saved last, is expected as the first contact item.
        assertEquals("Mali Suk", contacts.contactsGrid.getAdapter().getItem(first).toString());
        // Clicking the item opens the editor for a result with that contact, so the save there
        // reports an update rather than an addition.
        contacts.contactsGrid.performItemClick(null, first, 0);
        assertEquals("Contact updated.", saveContact(shadowOf(contacts).getNextStartedActivityForResult().intent,
                "Mali S", "+66833333333"));
        controller.pause().resume();
        assertEquals("Mali S", contacts.contactsGrid.getAdapter().getItem(first).toString());
        // Uploads directly with the session token; the first contacts request must hold exactly
        // two entries, because the duplicate-mobile save merged into Niran's contact instead of
        // adding one.
        new ContactService(context).uploadContacts(ActivityUtils.getSessionToken(context), 10);
        assertEquals(2, server.received("contacts").get(0).getAsJsonArray("contacts").size());
    }

    @Test
    public void qrCodeScannedIntoContacts() {
        // The bitmap shown on the QR screen is captured so it can be fed back to the scanner as a
        // camera frame.
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class).setup().get();
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class).setup().get();
        // A blank 50 by 50 frame holds no code, so the scanner must stay open; only the real code
        // finishes it and adds the contact.
        CameraFrames.deliver(Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888));
        assertFalse(scanner.isFinishing());
        CameraFrames.deliver(code);
        assertTrue(scanner.isFinishing());
        assertEquals("New contact added to your contact list.", ShadowToast.getTextOfLatestToast());
        // The first stored contact must carry the name, mobile and organization read from the
        // scanned code.
        Contact contact = new ContactService(context).getContacts(1).get(0);
        assertEquals("Asha Rao +66811111111 Rao Timepieces",
                contact.getName() + " " + contact.getMobile() + " " + contact.getOrganization());
    }

    /**
     * Polls until a view holder is bound at the position, since rows exist only after the list has
     * laid them out; the second lookup then returns that bound holder.
     */
    private static View row(RecyclerView list, int position) {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void connectionsAndChat() {
        ConnectsActivity connects = Robolectric.buildActivity(ConnectsActivity.class).setup().get();
        // The two lists receive their adapters separately, so the test waits for both before it
        // reads item 0 of either.
        waitFor(() -> connects.connectionsList.getAdapter() != null && connects.requestsList.getAdapter() != null);
        assertEquals("Mali Suk", connects.requestsList.getAdapter().getItem(0).toString());
        assertEquals("Niran Chai", connects.connectionsList.getAdapter().getItem(0).toString());
        // Clicking the first connection starts the chat screen, and the intent it started is used
        // to build ChatActivity.
        connects.connectionsList.performItemClick(null, 0, 0);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(connects).getNextStartedActivity())
                .setup().get();
        RecyclerView list = chat.getMessageList();
        // Row 0 is the signed-in user's own message and row 1 is another person's; only own rows
        // show the self avatar and use the self bubble background.
        View own = row(list, 0), other = row(list, 1);
        assertEquals(View.VISIBLE, own.findViewById(R.id.self_avatar).getVisibility());
        assertEquals(View.GONE, other.findViewById(R.id.self_avatar).getVisibility());
        assertEquals(R.drawable.rounded_corner_chat_self,
                shadowOf(own.findViewById(R.id.bubble).getBackground()).getCreatedFromResId());
        // The stored message's time text must include the year checked here, whereas a message
        // just sent shows only clock time.
        assertTrue(text(own.findViewById(R.id.time)).contains("2025"));

        type(chat, R.id.message_input, "See you there");
        chat.findViewById(R.id.send).performClick();
        // The sent message is appended as row 2 with an hour-and-minute time such as 3:07 PM, and
        // it is also posted to the server as text.
        assertEquals("See you there", text(row(list, 2).findViewById(R.id.message)));
        assertTrue(text(row(list, 2).findViewById(R.id.time)).matches("\\d+:\\d\\d [AP]M"));
        assertEquals("See you there", server.received("messages").get(0).get("text").getAsString());

        // Signs in as another account through the login task and waits until the stored user id
        // becomes 8; the message sent under that session must appear in the open chat once the
        // connect_message broadcast with id 501 arrives.
        new EmailPinLoginTask(10, "niran@example.com", "5678", context, (ok, message) -> { }).execute();
        waitFor(() -> "8".equals(ActivityUtils.getUserId(context)));
        new ConnectService(context).sendMessage(501, "Great");
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("connect_message").putExtra("id", 501));
        assertEquals("Great", text(row(list, 3).findViewById(R.id.message)));
    }
}
