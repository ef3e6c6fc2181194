/*
 * Tests the offices map of ReferenceActivity, its bottom sheet and its ATM filter. openMap builds
 * the activity, captures the GoogleMap through getMapAsync into the map field and waits for
 * markers. tap moves the camera onto a point and sends a touch at the view centre, after which the
 * tests read the sheet's text views. activity and map are shared by all helpers and hold values
 * only after openMap, which each test calls first. tellsOpenOrClosedNow builds office JSON with
 * office and hours and stores it through MapMarkerHolder, so the schedules are set relative to the
 * current time.
 */
package com.lanlalio.app.a.reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.ServerTestBase;
import com.lanlalio.app.a.activity.ReferenceActivity;
import com.lanlalio.app.a.util.realm.holders.MapMarkerHolder;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlalio.app.a.api.model.map.office.Office;

import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OfficesMapTest extends ServerTestBase {

    /**
     * markerAt compares positions with equals, so these points must match the offices' coordinates
     * exactly.
     */
    private static final LatLng CENTRAL = new LatLng(46.8406, 29.6305);
    private static final LatLng ATM = new LatLng(46.8371, 29.6205);

    private ReferenceActivity activity;
    /**
     * Written only by the getMapAsync callback, so it stays null until that callback runs.
     */
    private GoogleMap map;

    /** Opens the offices map of the reference screen and waits for the offices from the server. */
    private void openMap() {
        activity = Robolectric.buildActivity(ReferenceActivity.class,
                new Intent(context(), ReferenceActivity.class).putExtra("fragment", 1)).setup().get();
        MapView view = activity.findViewById(R.id.offices_map);
        view.getMapAsync(g -> map = g);
        // Once the offices arrive the map redraws and nudges the zoom from 8.01 to refresh clusters.
        await(() -> map != null && !map.getMarkers().isEmpty() && map.getCameraPosition().zoom < 8.0095f);
    }

    /** Pans to the point at street level and taps it, as the user does. */
    private void tap(LatLng point) {
        // Centres the camera on the point at zoom 17, so a touch at the middle of the view lands
        // on it.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(point).zoom(17).build()));
        await(() -> true);
        MapView view = activity.findViewById(R.id.offices_map);
        float x = view.getWidth() / 2f;
        // The touch point is the view centre moved up 4 pixels. DOWN and UP 50 ms apart make a
        // short tap.
        float y = view.getHeight() / 2f - 4;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances the main looper by 500 ms, so delayed work after the tap runs before the caller
        // reads the sheet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Picks the item from the toolbar's overflow menu. */
    private void menu(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
    }

    private boolean markerAt(LatLng point) {
        for (Marker m : map.getMarkers()) {
            // Only visible markers at exactly the point count, so a hidden ATM marker reads as
            // absent.
            if (m.isVisible() && m.getPosition().equals(point)) return true;
        }
        return false;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** R1 and R4: the offices from the public list, cached; an office's sheet; directions to it. */
    @Test
    public void showsOfficeAndDirections() {
        openMap();
        // Six offices are already in MapMarkerHolder once the map has its markers.
        assertEquals(6, MapMarkerHolder.offices().size());
        tap(CENTRAL);

        assertEquals("Отделение №001", text(R.id.pointer_number));
        assertEquals("г. Тирасполь, ул. 25 Октября, 101\n(вход с улицы)", text(R.id.pointer_address));
        assertEquals("Пн–Пт 08:00–17:00, Сб 09:00–14:00", text(R.id.pointer_work));
        assertTrue(activity.findViewById(R.id.map_bottom_sheet_fab).isShown());
        activity.findViewById(R.id.map_bottom_sheet_fab).performClick();
        Intent directions = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        // The directions intent is ACTION_VIEW with a geo URI whose query is the office's latitude
        // and longitude.
        assertEquals("geo:?q=46.8406,29.6305", directions.getDataString());
    }

    /** An office of the Tiraspol branch as the server sends it, with the given schedule. */
    private static String office(long id, int type, LatLng at, String workTime, String excludedDays) {
        // Locale.ROOT keeps a dot as the decimal separator in the coordinates. The id is written
        // as both id and number.
        return String.format(Locale.ROOT, "{\"id\":%d,\"number\":\"%d\",\"address\":\"г. Тирасполь\",\"officeTypeId\":%d,"
                        + "\"officeType\":\"Отделение\",\"latitude\":%s,\"longitude\":%s,\"isTempClosed\":false,"
                        + "\"isCentralOffice\":false,\"workTime\":[%s],\"excludedDays\":[%s]}",
                id, id, type, at.latitude, at.longitude, workTime, excludedDays);
    }

    private static String hours(String begin, String end, List<Integer> days) {
        // days is written with List.toString, for example [1, 2, 3], which is also valid JSON
        // array text.
        return String.format("{\"periodDate\":{},\"periodTime\":{\"begin\":\"%s\",\"end\":\"%s\"},\"workDays\":%s}", begin, end, days);
    }

    /** The sheet tells from the office's hours whether it is open now, in the bank's time zone. */
    @Test
    public void tellsOpenOrClosedNow() {
        openMap();
        ZonedDateTime now = ZonedDateTime.now(ZoneId.of("Europe/Kiev"));
        // The current day and hour are taken in Europe/Kiev, so the cases below follow the zone
        // the sheet judges by.
        int today = now.getDayOfWeek().getValue();
        List<Integer> everyDay = List.of(1, 2, 3, 4, 5, 6, 7);
        List<Integer> notToday = new ArrayList<>(everyDay);
        // Integer.valueOf makes remove delete the value today rather than the element at index
        // today.
        notToday.remove(Integer.valueOf(today));
        DateTimeFormatter dmy = DateTimeFormatter.ofPattern("dd.MM.yyyy");
        String tomorrow = now.plusDays(1).format(dmy);
        boolean morning = now.getHour() < 12;
        LatLng exchange = new LatLng(46.8399, 29.6431);
        LatLng manager = new LatLng(46.8302, 29.6117);
        // Four cases. CENTRAL works every day but today. The exchange office's only window lies
        // ahead at 23:00 in the morning, or has ended by 00:30 in the afternoon. The ATM has no
        // hours at all. The manager office has excluded days from yesterday to tomorrow.
        String json = "[" + office(101, 5, CENTRAL, hours("08:00", "17:00", notToday), "")
                + "," + office(102, 7, exchange, morning ? hours("23:00", "23:30", everyDay) : hours("00:00", "00:30", everyDay), "")
                + "," + office(103, 8, ATM, "", "")
                + "," + office(104, 11, manager, hours("00:00", "00:00", everyDay),
                "{\"begin\":\"" + now.minusDays(1).format(dmy) + "\",\"end\":\"" + tomorrow + "\"}") + "]";
        // Gson parses the JSON into Office objects, which are stored through MapMarkerHolder
        // before any tap.
        MapMarkerHolder.insertOffices(new Gson().fromJson(json, new TypeToken<List<Office>>() { }.getType()));

        tap(CENTRAL);
        assertEquals(activity.getString(R.string.fragment_map_bottom_work_weekend), text(R.id.pointer_info));
        tap(exchange);
        assertEquals(morning ? "Откроется в 23:00" : activity.getString(R.string.fragment_map_bottom_work_end), text(R.id.pointer_info));
        tap(ATM);
        assertEquals(activity.getString(R.string.fragment_map_bottom_work_whole), text(R.id.pointer_info));
        // contrastOnScreen must be at least 3 for the status text next to its background.
        assertTrue("the status can't be read", contrastOnScreen(activity.findViewById(R.id.pointer_info)) >= 3);
        tap(manager);
        assertEquals("Временно закрыто до " + tomorrow, text(R.id.pointer_info));
    }

    /** The ATM filter hides the ATMs and shows them again. */
    @Test
    public void filtersAtms() {
        openMap();
        // Moving onto ATM first makes its marker visible before the filter is used.
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder().target(ATM).zoom(17).build()));
        await(() -> markerAt(ATM));
        // The same menu item toggles: the first call hides the ATM marker and the second shows it
        // again.
        menu(R.id.menu_fragment_map_atm);
        await(() -> !markerAt(ATM));
        assertFalse(markerAt(ATM));
        menu(R.id.menu_fragment_map_atm);
        await(() -> markerAt(ATM));
    }
}
