/*
 * Robolectric tests cover signing in with email and PIN, signing in with phone and PIN, email
 * sign-up and Facebook sign-in against the fake server. The tests fill fields with type, click the
 * action buttons, and use waitFor until each activity finishes. They then check the stored user id
 * or profile, any sound or next activity started, and the drawer on the landing screen.
 * facebookUser supplies a Facebook GraphUser without contacting Facebook, and Request.setMe hands
 * that user to the sign-in flow.
 */
package io.aida.carrot.activities.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.Request;
import com.facebook.model.GraphUser;

import io.aida.carrot.ServerTestBase;
import io.aida.carrot.activities.InfoActivity;
import io.aida.carrot.models.NavigationItem;
import io.aida.carrot.models.UserProfile;
import io.aida.carrot.services.GroupService;
import io.aida.carrot.titanbam.R;
import io.aida.carrot.utils.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest extends ServerTestBase {

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Builds a GraphUser from a dynamic proxy. Each interface call returns the map entry named
     * after the method, asMap returns the whole map, and any other method gets null. The "email"
     * entry is therefore reached through asMap or a lookup by key.
     */
    public static GraphUser facebookUser(String first, String middle, String last, String email, String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("getFirstName", first);
        map.put("getMiddleName", middle);
        map.put("getLastName", last);
        map.put("email", email);
        map.put("getId", id);
        return (GraphUser) Proxy.newProxyInstance(GraphUser.class.getClassLoader(), new Class<?>[] {GraphUser.class},
                (proxy, method, args) -> method.getName().equals("asMap") ? map : map.get(method.getName()));
    }

    @Test
    public void emailPinLogin() {
        downloadEvent();
        EmailPinLoginActivity login = Robolectric.buildActivity(EmailPinLoginActivity.class).setup().get();
        // Clicking login with empty fields must show a toast and send no request.
        login.findViewById(R.id.login).performClick();
        assertEquals("Fill email and pin to login", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.why_login).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The explanation dialog must close when its negative button is clicked.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> !dialog.isShowing());

        type(login, R.id.email, "asha@example.com");
        type(login, R.id.pin, "9999");
        login.findViewById(R.id.login).performClick();
        // A wrong PIN must show "Invalid pin" and hide the progress indicator again.
        waitFor(() -> "Invalid pin".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, login.findViewById(R.id.progress).getVisibility());
        type(login, R.id.pin, "1234");
        login.findViewById(R.id.login).performClick();
        // The correct PIN stores user id "7", finishes the screen and lands on InfoActivity, whose
        // drawer must then end with a Profile entry.
        waitFor(login::isFinishing);
        assertEquals("7", ActivityUtils.getUserId(context));
        Intent landing = shadowOf(login).getNextStartedActivity();
        assertEquals(InfoActivity.class.getName(), landing.getComponent().getClassName());
        ListAdapter drawer = ((ListView) Robolectric.buildActivity(InfoActivity.class, landing).setup().get()
                .findViewById(R.id.left_drawer)).getAdapter();
        assertEquals("Profile", ((NavigationItem) drawer.getItem(drawer.getCount() - 1)).getTitle());

        // When the login is opened with the STARTED_FROM extra, it only finishes and starts no
        // screen, returning the user to the screen that asked.
        Intent asked = new Intent(context, EmailPinLoginActivity.class).putExtra("STARTED_FROM", "quizzes");
        EmailPinLoginActivity fromDialog = Robolectric.buildActivity(EmailPinLoginActivity.class, asked).setup().get();
        type(fromDialog, R.id.email, "niran@example.com");
        type(fromDialog, R.id.pin, "5678");
        fromDialog.findViewById(R.id.login).performClick();
        waitFor(fromDialog::isFinishing);
        assertNull(shadowOf(fromDialog).getNextStartedActivity());
    }

    @Test
    public void phoneLoginSignUpAndFacebook() {
        downloadEvent();
        PhonePinLoginActivity phone = Robolectric.buildActivity(PhonePinLoginActivity.class).setup().get();
        type(phone, R.id.phone, "+66822222222");
        type(phone, R.id.pin, "5678");
        phone.findViewById(R.id.login).performClick();
        // The sign-in sound starts as soon as login is clicked, before the server answers.
        assertEquals(R.raw.sound_sign_in, shadowOf(phone).getNextStartedService().getIntExtra("soundId", 0));
        waitFor(phone::isFinishing);
        assertEquals("8", ActivityUtils.getUserId(context));

        EmailSignUpActivity signUp = Robolectric.buildActivity(EmailSignUpActivity.class).setup().get();
        type(signUp, R.id.name, "Lek Dee");
        type(signUp, R.id.email, "lek@example.com");
        signUp.findViewById(R.id.sign_up).performClick();
        waitFor(signUp::isFinishing);
        // Sign-up must create a profile with the entered name for the new user.
        assertEquals("Lek Dee", new GroupService(context).getUserProfile(ActivityUtils.getUserId(context)).getName());

        Request.setMe(facebookUser("Somchai", "K", "Wong", "somchai@example.com", "fb42"));
        SocialSignInActivity social = Robolectric.buildActivity(SocialSignInActivity.class).setup().get();
        waitFor(social::isFinishing);
        UserProfile profile = new GroupService(context).getUserProfile(ActivityUtils.getUserId(context));
        // The profile name joins the first, middle and last names with spaces, followed here by
        // the email and the Facebook id.
        assertEquals("Somchai K Wong somchai@example.com fb42",
                profile.getName() + " " + profile.getEmail() + " " + profile.getFacebookId());
    }
}
