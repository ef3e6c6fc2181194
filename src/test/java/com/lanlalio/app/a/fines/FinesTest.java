/*
 * Exercises the fines screens against the test server, opening FinesActivity through the fines
 * deep link after signing in. Each test reaches a screen through a fine row's buttons: details
 * with the map, the photo gallery and sharing, the law article, and payment. The started intents
 * are checked and, for the map and payment screens, built into activities of their own; the image
 * loader singleton is reset around every test.
 */
package com.lanlalio.app.a.fines;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.activity.FinesActivity;
import com.lanlalio.app.a.activity.MapsActivity;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.element.ui.loader.ProgressLoader;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.InputStream;

import bankserver.BankServer;

public class FinesTest extends ServerTestBase {

    @Before
    @After
    public void freshImageLoader() {
        // The loader is a process-wide singleton; each test has its own cache directory.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    private FinesActivity open(String login, String password) throws Exception {
        signIn(login, password);
        // setClass makes the deep-link intent explicit, so FinesActivity receives the fines URI
        // without intent resolution.
        return Robolectric.buildActivity(FinesActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("lanlalio-app://fines"))
                .setClass(context(), FinesActivity.class)).setup().get();
    }

    private static View fine(FinesActivity a, int position) {
        // Waits in two steps: for the list view to exist, then until the adapter holds more than
        // position items and that row is laid out, so findViewHolderForAdapterPosition returns a
        // holder.
        await(() -> a.findViewById(R.id.fines_list) != null);
        RecyclerView list = a.findViewById(R.id.fines_list);
        await(() -> list.getAdapter().getItemCount() > position && list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** F1: the fines deep link lists the client's unpaid fines. */
    @Test
    public void listsMyFines() throws Exception {
        FinesActivity a = open(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        View speeding = fine(a, 0);
        assertEquals("Превышение установленной скорости движения на 20–40 км/ч", text(speeding, R.id.description));
        assertEquals("150.00 RUP", text(speeding, R.id.amount));
        // The first fine's image view is gone; the second fine shows one.
        assertEquals(View.GONE, speeding.findViewById(R.id.image).getVisibility());
        assertEquals("75.00 RUP", text(fine(a, 1), R.id.amount));
        assertEquals(View.VISIBLE, fine(a, 1).findViewById(R.id.image).getVisibility());
        // isShown also looks at the ancestors, so the indicator counts as hidden if any parent is.
        assertFalse(a.findViewById(R.id.emptyFinesIndicator).isShown());
    }

    /** A client without fines sees the "no fines" indicator. */
    @Test
    public void noFinesShowsIndicator() throws Exception {
        // The second client has no fines.
        FinesActivity a = open(BankServer.SECOND_LOGIN, BankServer.SECOND_PASSWORD);
        // The indicator must exist and be shown before it is read.
        await(() -> a.findViewById(R.id.emptyFinesIndicator) != null && a.findViewById(R.id.emptyFinesIndicator).isShown());
        ProgressLoader empty = a.findViewById(R.id.emptyFinesIndicator);
        // The indicator is a ProgressLoader whose message view carries the no-fines string.
        assertEquals(a.getString(R.string.mvd_no_fines), text(empty, R.id.loader_message));
    }

    /** F2: a fine's details; its place opens on the map at street level. */
    @Test
    public void detailsShowPlaceOnMap() throws Exception {
        FinesActivity a = open(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        fine(a, 0).findViewById(R.id.action_more).performClick();
        // map_zoom appearing marks the details as shown.
        await(() -> a.findViewById(R.id.map_zoom) != null);
        assertTrue(text(a.findViewById(R.id.root_container), R.id.number).startsWith("Протокол АА 123456 от "));
        assertEquals("г. Тирасполь, ул. 25 Октября, 45", text(a.findViewById(R.id.root_container), R.id.place));
        a.findViewById(R.id.map_zoom).performClick();

        // The zoom click started this intent; MapsActivity is then built from it to check what the
        // map shows.
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        MapsActivity m = Robolectric.buildActivity(MapsActivity.class, map).setup().get();
        GoogleMap[] shown = new GoogleMap[1];
        ((SupportMapFragment) m.getSupportFragmentManager().findFragmentById(R.id.detail_map)).getMapAsync(g -> shown[0] = g);
        // The map arrives through a callback and its marker afterwards, so both are awaited.
        await(() -> shown[0] != null && !shown[0].getMarkers().isEmpty());
        assertEquals(new LatLng(46.8411, 29.6290), shown[0].getMarkers().get(0).getPosition());
        // Zoom 17 is compared within a small tolerance, since it is a float.
        assertEquals(17f, shown[0].getCameraPosition().zoom, 0.001f);
    }

    /** The map screen without coordinates closes. */
    @Test
    public void mapWithoutCoordinatesCloses() {
        // An intent without any extras.
        MapsActivity m = Robolectric.buildActivity(MapsActivity.class, new Intent(context(), MapsActivity.class)).setup().get();
        // Waits until the activity has called finish.
        await(m::isFinishing);
    }

    /** F3: the gallery shows the fine's photos; sharing one hands its cached file to another app. */
    @Test
    public void sharesPhotoFromGallery() throws Exception {
        FinesActivity a = open(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        fine(a, 1).findViewById(R.id.action_more).performClick();
        // Waits for both the photo and the map button before clicking the photo.
        await(() -> a.findViewById(R.id.image) != null && a.findViewById(R.id.map_zoom) != null);
        a.findViewById(R.id.image).performClick();
        await(() -> a.findViewById(R.id.viewPager) != null);
        // The pager holds two photos.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.viewPager)).getAdapter().getCount());

        shadowOf(a).clickMenuItem(R.id.menu_fine_share_action);
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The chooser carries the sharing intent in EXTRA_INTENT.
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri photo = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The photo is offered through the app's own provider authority rather than as a file
        // path.
        assertEquals("com.lanlalio.app.provider", photo.getAuthority());
        try (InputStream in = a.getContentResolver().openInputStream(photo)) {
            byte[] head = new byte[4];
            // A single read is expected to return all four bytes.
            assertEquals(4, in.read(head));
            // The first four bytes of the PNG file signature.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
        }
    }

    /** F4: the law article of a fine. */
    @Test
    public void showsLawArticle() throws Exception {
        FinesActivity a = open(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        fine(a, 0).findViewById(R.id.action_koap).performClick();
        await(() -> a.findViewById(R.id.punishment) != null);
        // Both texts are looked up in the root view of the shown article.
        assertEquals("12.9/2 Превышение установленной скорости движения", text(a.findViewById(R.id.punishment).getRootView(), R.id.title));
        assertEquals("Штраф 150 RUP", text(a.findViewById(R.id.punishment).getRootView(), R.id.punishment));
    }

    /** F5: paying hands the fine's UIN and payment kind on to the payment form, which finds the payment. */
    @Test
    public void payOpensPaymentForm() throws Exception {
        FinesActivity a = open(BankServer.TEST_LOGIN, BankServer.TEST_PASSWORD);
        fine(a, 1).findViewById(R.id.action_pay).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(PaymentFormActivity.class.getName(), pay.getComponent().getClassName());
        // safe_city tells the payment form which payment to search for; the predefined value is
        // the fine's UIN.
        assertEquals("safe_city", pay.getStringExtra(PaymentFormActivity.INTENT_PAYMENT_SEARCH_TAG));
        assertEquals("18810098765432109876", pay.getStringExtra(PaymentFormActivity.INTENT_PAYMENT_PREDEFINED_IN_VALUE));

        PaymentFormActivity form = Robolectric.buildActivity(PaymentFormActivity.class, pay).setup().get();
        androidx.appcompat.widget.Toolbar toolbar = form.findViewById(R.id.toolbar);
        // The title is awaited rather than read at once, since it changes only after the form
        // finds the payment.
        await(() -> "Штрафы «Безопасный город»".contentEquals(String.valueOf(toolbar.getTitle())));
        // The form is still open after the payment was found.
        assertFalse(form.isFinishing());
    }
}
