/*
 * Drives the direct-message screen opened from MainActivity. It covers choosing a country through
 * CountryActivity's search and result, checking the number and message with toasts, building the
 * chat link and its target package, and starting the insert-contact intent.
 */
package com.dorraro.saver.image.video.status.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.ContactsContract;

import com.dorraro.saver.image.video.status.downloader.ui.CountryActivity;
import com.dorraro.saver.image.video.status.downloader.ui.DirectMessageActivity;
import com.dorraro.saver.image.video.status.downloader.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The message to a number that is not a contact, and its country picker. */
public class DirectMessageTest extends AppTestBase {

    /**
     * Opens the screen from the main screen's button, the way a user reaches it.
     */
    DirectMessageActivity open() {
        MainActivity main = launch();
        main.findViewById(R.id.llDirectMes).performClick();
        return next(main, DirectMessageActivity.class);
    }

    /** WhatsApp can open https://api.whatsapp.com links. */
    static void installWhatsApp() {
        installPackage("com.whatsapp");
        ComponentName chat = new ComponentName("com.whatsapp", "com.whatsapp.Conversation");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        // Registering the activity with an https view filter lets intent resolution find an app
        // for the chat link.
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(chat);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(chat, filter);
    }

    @Test
    public void pickCountryAndSendMessage() throws Exception {
        installWhatsApp();
        DirectMessageActivity dm = open();
        // US +1 is the default shown before any pick.
        assertEquals("US +1", dm.countryCodeText.getText().toString());

        dm.countryCodeLayout.performClick();
        // The country screen is started for a result; the test builds it from that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(dm).getNextStartedActivityForResult();
        CountryActivity countries = Robolectric.buildActivity(CountryActivity.class, pick.intent).setup().get();
        int all = countries.countryAdapter.getItemCount();
        countries.searchEditText.setText("INDI");
        // Typing INDI narrows a list of more than 200 countries to a single row.
        assertEquals(1, countries.countryAdapter.getItemCount());
        assertTrue(all > 200);
        row(countries.countryList, 0).itemView.performClick();
        assertTrue(countries.isFinishing());
        // Hands the country screen's result back to the request, as the system does once it
        // finishes.
        shadowOf(dm).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("IN +91", dm.countryCodeText.getText().toString());

        dm.sendButton.performClick();
        // Send checks the fields in order: the number first, then the message.
        assertEquals("Enter Mobile Number", ShadowToast.getTextOfLatestToast());
        dm.mobileNumberInput.setText("9876543210");
        dm.sendButton.performClick();
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        dm.messageInput.setText("hello there & more");
        dm.sendButton.performClick();
        Intent chat = shadowOf(dm).getNextStartedActivity();
        assertEquals("com.whatsapp", chat.getPackage());
        // The phone parameter is the dial code followed by the digits. The message is
        // form-encoded: spaces become + and & becomes %26.
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210&text=hello+there+%26+more", chat.getDataString());

        dm.saveContactButton.performClick();
        Intent contact = shadowOf(dm).getNextStartedActivity();
        assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
        assertEquals("9876543210", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // Starting the insert-contact intent also clears the number field.
        assertEquals("", dm.mobileNumberInput.getText().toString());
    }

    @Test
    public void withoutWhatsAppOrNumberOnlyToasts() {
        DirectMessageActivity dm = open();
        dm.saveContactButton.performClick();
        // Save contact with an empty number only shows a toast.
        assertEquals("Enter mobile Number", ShadowToast.getTextOfLatestToast());
        dm.mobileNumberInput.setText("123");
        dm.messageInput.setText("hi");
        dm.sendButton.performClick();
        // Without the messaging app installed, send stops at a toast and starts nothing.
        assertEquals("Whatup not install", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(dm).getNextStartedActivity());
    }
}
