/*
 * Shows one fine record passed as the navigation argument "detail": its amount, number, offence
 * date, description, place, the last photo and a map centred on its coordinates. onViewCreated
 * reads the argument into mFine, then render fills the views and attaches the click handlers, all
 * of which read mFine, so render must run only after mFine is set. Taps open a photo preview
 * destination through the nav controller, MapsActivity with the coordinates, or
 * PaymentFormActivity prefilled from the record. mFine is also written to and read back from the
 * saved-instance bundle under DETAIL_FINE_KEY.
 */
package com.lanlalio.app.a.fragment.activity.fines;

import com.lanlalio.app.a.api.ServerUrl;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.activity.MapsActivity;
import com.lanlalio.app.a.activity.PaymentFormActivity;
import com.lanlalio.app.a.api.model.fines.response.MVDResponse;
import com.lanlalio.app.a.databinding.FragmentFineDetailsBinding;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.F;
import com.lanlalio.app.a.util.AppUtils;

import java.io.Serializable;

@SuppressWarnings("unused")
public class FineDetailsFragment extends BaseFragment<FragmentFineDetailsBinding> {
    /**
     * Bundle key for mFine; onCreate and onSaveInstanceState must use the same key for the record
     * to survive recreation.
     */
    private static final String DETAIL_FINE_KEY = "key_detail_fine";

    private NavController mNavController;
    private SupportMapFragment mMapView;

    /**
     * The record on screen, assigned in onViewCreated and read by every render and click method
     * below.
     */
    private MVDResponse mFine;

    @Override
    protected FragmentFineDetailsBinding getBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentFineDetailsBinding.inflate(inflater, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up here, before onViewCreated, so both popBackStack on a missing record and the
        // photo preview navigation have a controller to use.
        mNavController = NavHostFragment.findNavController(this);
        if (savedInstanceState != null) {
            // A missing key gives null and a value of another type fails the instanceof check; in
            // both cases mFine stays null.
            Serializable detail = savedInstanceState.getSerializable(DETAIL_FINE_KEY);
            if (detail instanceof MVDResponse) {
                mFine = (MVDResponse) detail;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Skipped while mFine is null, for example when state is saved before onViewCreated has
        // assigned it.
        if (mFine != null) {
            outState.putSerializable(DETAIL_FINE_KEY, mFine);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // fromBundle throws IllegalArgumentException when "detail" is absent or null, so the
        // fragment must be opened with arguments that carry the record.
        FineDetailsFragmentArgs args = FineDetailsFragmentArgs.fromBundle(getArguments());

        // The argument value replaces any record that onCreate restored from saved state.
        mFine = args.getDetail();
        if (mFine == null) {
            AppUtils.showToast(activity, "Требуется передать детали штрафа в качестве параметра");
            // The return below keeps render from running with a null mFine after the screen is
            // popped.
            mNavController.popBackStack();
            return;
        }

        render();
    }

    /**
     * Details are filled before the map, and the pay button is wired last.
     */
    private void render() {
        renderDetails();
        renderMap();

        binding.pay.setOnClickListener(this::pay);
    }

    private void renderDetails() {
        // A null or empty photo list hides the image. Otherwise only the last photo is shown: with
        // three photos, index 3 - 1 = 2, and its orig path is appended to the ServerUrl base.
        if (mFine.photosUrls == null || mFine.photosUrls.isEmpty()) {
            binding.image.setVisibility(View.GONE);
        } else {
            ImageLoader.getInstance().displayImage(ServerUrl.of("https://portal.payments.example/") + mFine.photosUrls.get(mFine.photosUrls.size() - 1).orig, binding.image, AppUtils.getCacheImageOptions());
            // The preview handler is attached only when a photo exists, so tapping an image with
            // no photo does nothing.
            binding.image.setOnClickListener(this::preview);
        }
        // The amount goes through F.format and gets a fixed currency suffix; the discount line is
        // always hidden on this screen.
        binding.amount.setText(String.format("%s RUP", F.format(mFine.amount)));
        binding.amountDiscount.setVisibility(View.GONE);
        binding.number.setText(mFine.getNumberFormatted());
        binding.date.setText(mFine.getOffenceDateFormatted(true));
        binding.description.setText(mFine.description);

        binding.place.setText(mFine.place);
    }

    private void renderMap() {
        // Returns null if the layout holds no fragment with id detail_map, and that case is
        // handled below.
        mMapView = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.detail_map);

        // A missing latitude, a missing longitude or no map fragment hides the whole map block,
        // and the place row and zoom button then get no click handlers.
        if (mFine.latitude == null || mFine.longitude == null || mMapView == null) {
            binding.mapContainer.setVisibility(View.GONE);
        } else {
            // The callback runs later, once the map is ready, and reads the coordinates from mFine
            // at that point.
            mMapView.getMapAsync(googleMap -> {
                LatLng latLng = new LatLng(mFine.latitude, mFine.longitude);

                // In night mode a dark style is loaded from the raw map_style resource; day mode
                // keeps the default style.
                if (activity.isNightModeIsActive()) {
                    googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(activity, R.raw.map_style));
                }

                googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                // Jumps to the point at zoom level 17 without animating.
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(
                        new CameraPosition.Builder()
                                .target(latLng)
                                .zoom(17)
                                .build()
                ));
            });

            // The place row and the zoom button both open the full-screen map, and only when
            // coordinates exist.
            binding.placeContainer.setOnClickListener(this::showMap);
            binding.mapZoom.setOnClickListener(this::showMap);
        }
    }

    private void showMap(View view) {
        // A click can arrive after the fragment has detached or while the activity is finishing;
        // starting an activity then is skipped.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent i = new Intent(activity, MapsActivity.class);
        i.putExtra("lat", mFine.latitude);
        i.putExtra("lng", mFine.longitude);
        startActivity(i);
    }

    private void preview(View v) {
        // Follows action_photosFine and hands the same record on as the "detail" argument.
        mNavController.navigate(FineDetailsFragmentDirections.actionPhotosFine(mFine));
    }

    private void pay(View v) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The payment form gets a title from a string resource, the record's payment tag, its uin
        // as the prefilled input value, and its branch id.
        Intent intent = new Intent(activity, PaymentFormActivity.class);
        intent.putExtra("payment_name", activity.getString(R.string.mvd_fines_title));
        intent.putExtra("payment_search_tag", mFine.getPaymentTag());
        intent.putExtra("predefined_in_value", mFine.uin);
        intent.putExtra("payment_branch", mFine.branchId);

        startActivity(intent);
    }
}
