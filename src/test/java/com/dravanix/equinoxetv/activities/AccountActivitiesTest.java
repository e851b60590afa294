/*
 * Drives the login, registration and change-password screens by filling their EditText fields and
 * clicking their buttons. It then reads the field errors, the DialogX message dialogs, the started
 * intents and the SessionManager state. Field checks are expected to stop at the first bad field.
 * Only when all fields pass does a request reach the back end, whose refusals show as a dialog
 * titled after the screen.
 */
package com.dravanix.equinoxetv.activities;

import static com.dravanix.equinoxetv.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.EditText;
import android.widget.TextView;

import com.dravanix.equinoxetv.R;
import com.dravanix.equinoxetv.TestSupport;
import com.dravanix.equinoxetv.managers.SessionManager;
import com.dravanix.equinoxetv.models.User;
import com.kongzue.dialogx.dialogs.MessageDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/** Login, registration and change password against the back end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountActivitiesTest {

    @Rule
    public final TestSupport.Backend backend = new TestSupport.Backend();

    private static void type(Activity activity, int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /**
     * The error sits on the EditText itself and is read straight after the click, without waiting.
     */
    private static CharSequence error(Activity activity, int field) {
        return ((EditText) activity.findViewById(field)).getError();
    }

    private static void assertLoggedInAndOnMain(Activity activity, String username) {
        // A one-element array lets the lambda hand the found intent out of the wait.
        Intent[] main = new Intent[1];
        await(() -> (main[0] = TestSupport.started(activity, MainActivity.class)) != null);
        // The main screen must start as the root of a cleared task, so the account screens behind
        // it are gone.
        assertTrue((main[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(activity.isFinishing());
        assertTrue(SessionManager.get().isLogin());
        // A successful login or registration is expected to turn notifications on.
        assertTrue(SessionManager.get().isNotificationOn());
        assertEquals(username, SessionManager.get().getUserModel().getUsername());
    }

    private static void assertDialog(String title, String message) {
        MessageDialog dialog = TestSupport.messageDialog();
        assertEquals(title, dialog.getTitle().toString());
        assertEquals(message, dialog.getMessage().toString());
    }

    /**
     * Returns right after the click without waiting; callers wait for the outcome.
     */
    private LoginActivity login(String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, R.id.txtUsername, username);
        type(activity, R.id.txtPassword, password);
        activity.findViewById(R.id.btnLogin).performClick();
        return activity;
    }

    @Test
    public void loginWithGoodCredentialsStoresUserAndOpensMain() {
        assertLoggedInAndOnMain(login("demo", "demo123"), "demo");
    }

    @Test
    public void refusalOverEthernetShowsTheServersMessage() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reports the active network as ethernet only. The refusal dialog must still show, so an
        // ethernet link counts as being online.
        NetworkCapabilities ethernet = ShadowNetworkCapabilities.newInstance();
        shadowOf(ethernet).addTransportType(NetworkCapabilities.TRANSPORT_ETHERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ethernet);
        login("demo", "wrong");
        // The dialog title names the screen, and its message is the back end's text.
        assertDialog("Login", "Invalid username or password");
    }

    @Test
    public void loginChecksFieldsThenShowsServerRefusal() {
        LoginActivity activity = login("", "x");
        assertEquals(activity.getString(R.string.err_username_not_found), error(activity, R.id.txtUsername));
        // A password of a single space is refused like an empty one.
        activity = login("demo", " ");
        assertEquals(activity.getString(R.string.err_password), error(activity, R.id.txtPassword));
        // Neither bad form may have opened the main screen.
        assertNull(TestSupport.started(activity, MainActivity.class));

        login("demo", "wrong");
        assertDialog("Login", "Invalid username or password");
        // A refused login leaves the session logged out.
        assertFalse(SessionManager.get().isLogin());

        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.btnRegistration).performClick();
        assertNotNull(TestSupport.started(activity, RegistrationActivity.class));
    }

    private RegistrationActivity register(String username, String email, String password) {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        type(activity, R.id.txtUsername, username);
        type(activity, R.id.txtEmail, email);
        type(activity, R.id.txtPassword, password);
        activity.findViewById(R.id.btnRegistration).performClick();
        return activity;
    }

    @Test
    public void registerCreatesTheUserAndLogsIn() {
        assertLoggedInAndOnMain(register("newbie", "newbie@example.com", "secret"), "newbie");
        assertEquals("newbie@example.com", SessionManager.get().getUserModel().getEmail());
        // The users list grows from one entry to two, so the data file starts with a single user.
        assertEquals(2, backend.data().getAsJsonArray("users").size());
    }

    @Test
    public void registerChecksFieldsInOrderThenShowsServerRefusal() {
        // Each call fills one more field, so the errors show the order of the checks: username,
        // email present, email format, then password.
        RegistrationActivity activity = register("", "", "");
        assertEquals(activity.getString(R.string.err_username_not_found), error(activity, R.id.txtUsername));
        activity = register("newbie", "", "");
        assertEquals(activity.getString(R.string.err_email_not_found), error(activity, R.id.txtEmail));
        // "newbie@example" is refused as an invalid address.
        activity = register("newbie", "newbie@example", "");
        assertEquals(activity.getString(R.string.err_invalid_email), error(activity, R.id.txtEmail));
        activity = register("newbie", "newbie@example.com", "");
        assertEquals(activity.getString(R.string.err_password), error(activity, R.id.txtPassword));

        // "demo" is already taken, so the back end refuses and the user count stays at one.
        register("demo", "other@example.com", "secret");
        assertDialog("Register", "Username already exists");
        assertEquals(1, backend.data().getAsJsonArray("users").size());
    }

    private ChangePasswordActivity changePassword(String old, String fresh, String confirm) {
        // The screen reads the logged-in user from SessionManager, which is set here before launch
        // so the labels show its email and @username.
        User user = new User();
        user.username = "demo";
        user.email = "demo@example.com";
        SessionManager.get().setUserModel(user);
        SessionManager.get().setLogin(true);
        ChangePasswordActivity activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(activity, R.id.txtOldPassword, old);
        type(activity, R.id.txtNewPassword, fresh);
        type(activity, R.id.txtConfirmPassword, confirm);
        activity.findViewById(R.id.btnUpdate).performClick();
        return activity;
    }

    @Test
    public void changePasswordChangesItOnTheServer() {
        ChangePasswordActivity activity = changePassword("demo123", "fresh1", "fresh1");
        assertEquals("demo@example.com", ((TextView) activity.findViewById(R.id.lblEmail)).getText().toString());
        assertEquals("@demo", ((TextView) activity.findViewById(R.id.lblUsername)).getText().toString());
        MessageDialog dialog = TestSupport.messageDialog();
        assertEquals("Password changed successfully", dialog.getMessage().toString());
        // Pressing OK on the success dialog closes the screen.
        dialog.getOkButtonClickListener().onClick(dialog, null);
        assertTrue(activity.isFinishing());
        assertEquals("demo", SessionManager.get().getUserModel().getUsername());
        // The success dialog must be gone before the next lookup, since messageDialog returns the
        // first running MessageDialog and would otherwise find this one.
        TestSupport.dismissDialogs();

        // The old password must now fail and the new one succeed, which shows the change reached
        // the back end.
        login("demo", "demo123");
        assertDialog("Login", "Invalid username or password");
        TestSupport.dismissDialogs();
        assertLoggedInAndOnMain(login("demo", "fresh1"), "demo");
    }

    @Test
    public void changePasswordChecksFieldsThenShowsServerRefusal() {
        // Each call sets the user and opens a fresh screen. The errors show the order of the
        // checks: old, new, confirm, and finally a mismatch flagged on the confirm field.
        ChangePasswordActivity activity = changePassword("", "a", "a");
        assertEquals(activity.getString(R.string.err_old_password), error(activity, R.id.txtOldPassword));
        activity = changePassword("demo123", "", "a");
        assertEquals(activity.getString(R.string.err_new_password), error(activity, R.id.txtNewPassword));
        activity = changePassword("demo123", "a", "");
        assertEquals(activity.getString(R.string.err_confirm_password), error(activity, R.id.txtConfirmPassword));
        activity = changePassword("demo123", "a", "b");
        assertEquals(activity.getString(R.string.err_both_password), error(activity, R.id.txtConfirmPassword));

        // With a wrong old password the back end refuses, and the screen stays open.
        activity = changePassword("wrong", "fresh1", "fresh1");
        assertDialog("Change Password", "Old password is incorrect");
        assertFalse(activity.isFinishing());
    }
}
