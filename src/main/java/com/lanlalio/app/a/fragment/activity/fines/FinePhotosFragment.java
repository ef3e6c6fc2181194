/*
 * Shows a fine's photos in a scrollable, zoomable gallery and offers a share action for the photo
 * on screen. The fine comes from the navigation arguments in onViewCreated, and is also written to
 * and read from the saved-state bundle as mFine. Its photo list feeds both the gallery and the
 * share lookup. Sharing runs from the menu item to sharePhoto, then an asynchronous image load,
 * then a content Uri for the disk-cached file, then a chooser intent. getCurrentItem indexes the
 * same list the gallery was built from, so the two must stay in the same order.
 */
package com.lanlalio.app.a.fragment.activity.fines;

import com.lanlalio.app.a.api.ServerUrl;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.fragment.NavHostFragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.fines.response.FinePhoto;
import com.lanlalio.app.a.api.model.fines.response.MVDResponse;
import com.lanlalio.app.a.databinding.FragmentFinePhotosBinding;
import com.lanlalio.app.a.element.ui.loader.MediaLoaderImpl;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.AppUtils;
import com.veinhorn.scrollgalleryview.HackyViewPager;
import com.veinhorn.scrollgalleryview.MediaInfo;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;
import com.veinhorn.scrollgalleryview.builder.GallerySettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FinePhotosFragment extends BaseFragment<FragmentFinePhotosBinding> {

    /**
     * Bundle key that onSaveInstanceState writes mFine under and onCreate reads it back from.
     */
    private static final String DETAIL_FINE_KEY = "key_detail_fine";

    ScrollGalleryView _gallery;
    MVDResponse mFine;

    @Override
    protected FragmentFinePhotosBinding getBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentFinePhotosBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a value of type MVDResponse is restored; anything else leaves mFine null until
        // onViewCreated assigns it.
        if (savedInstanceState != null) {
            Object savedFine = savedInstanceState.getSerializable(DETAIL_FINE_KEY);

            if (savedFine instanceof MVDResponse) {
                mFine = (MVDResponse) savedFine;
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mFine != null) {
            outState.putSerializable(DETAIL_FINE_KEY, mFine);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The navigation argument replaces whatever onCreate restored, so each time the view is
        // created the fine shown is the one passed in the arguments.
        mFine = FineDetailsFragmentArgs.fromBundle(getArguments()).getDetail();

        // With no fine there is nothing to display, so the user gets a toast and this screen is
        // popped off the back stack before any gallery code runs.
        if (mFine == null) {
            AppUtils.showToast(activity, "Требуется передать детали штрафа в качестве параметра");
            NavHostFragment.findNavController(this).popBackStack();
            return;
        }

        // Reverses the fine's own list in place rather than a copy; both the gallery pages built
        // below and getCurrentItem rely on this reversed order.
        Collections.reverse(mFine.photosUrls);

        // One MediaInfo per photo, in list order, so gallery page i shows photosUrls.get(i).
        final List<MediaInfo> infos = new ArrayList<>(mFine.photosUrls.size());
        for (FinePhoto p : mFine.photosUrls) {
            infos.add(MediaInfo.mediaLoader(new MediaLoaderImpl(p)));
        }

        // Builds the gallery inside the layout's container, using the activity's fragment manager
        // for its pages and with zoom enabled.
        _gallery = ScrollGalleryView
                .from(binding.finesScrollGalleryView)
                .settings(
                        GallerySettings
                                .from(activity.getSupportFragmentManager())
                                .thumbnailSize(100)
                                .enableZoom(true)
                                .build()
                )
                .add(infos)
                .build();

        // Registered after the gallery exists, so the share action always has a pager to read the
        // position from.
        setupMenu();
    }

    private void setupMenu() {
        // Bound to the view lifecycle at CREATED, so the menu entry is removed when this view is
        // destroyed and added again when it is recreated.
        requireActivity().addMenuProvider(new MenuProvider() {
            @Override
            public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater menuInflater) {
                menuInflater.inflate(R.menu.menu_fine_share, menu);
            }

            @Override
            public boolean onMenuItemSelected(@NonNull MenuItem menuItem) {
                // Only the share item is consumed; returning false leaves other items to other
                // menu providers.
                if (menuItem.getItemId() == R.id.menu_fine_share_action) {
                    sharePhoto();
                    return true;
                }

                return false;
            }
        }, getViewLifecycleOwner(), Lifecycle.State.CREATED);
    }

    /**
     * Loads the full-size image of the current page, then shares the cached file rather than the
     * decoded bitmap.
     */
    private void sharePhoto() {
        // A missing or finishing activity can neither resolve handlers nor start the chooser, so
        // nothing is done.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // The address is the server base joined with the photo's orig path; onLoadingComplete
        // later looks the file up in the loader's disk cache by the same URI.
        ImageLoader
                .getInstance()
                .loadImage(
                        ServerUrl.of("https://online.bank.example/") + getCurrentItem().orig,
                        AppUtils.getCacheImageOptions(),
                        new ImageLoadingListener() {
                            // Start, failure and cancellation are ignored, so a failed load simply
                            // shares nothing.
                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // A screen left before the load completes shares nothing.
                                if (!isAdded()) {
                                    return;
                                }
                                // The cached file for the loaded URI is turned into a content Uri
                                // that other apps can open.
                                final Uri uri = getUri(ImageLoader
                                        .getInstance()
                                        .getDiskCache()
                                        .get(imageUri));

                                final Intent intent = new Intent();

                                intent.setAction(Intent.ACTION_SEND);
                                // Read and write flags travel with the intent for the app that
                                // finally receives it.
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                intent.putExtra(Intent.EXTRA_STREAM, uri);
                                intent.setType("image/*");

                                // Each package able to handle the send intent is also granted
                                // access explicitly, because the chooser wraps this intent in
                                // another one.
                                List<ResolveInfo> resolvedIntentActivities = activity.getPackageManager()
                                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                for (ResolveInfo resolvedIntentInfo : resolvedIntentActivities) {
                                    String packageName = resolvedIntentInfo.activityInfo.packageName;
                                    activity.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                                }

                                // Wrapping in a chooser makes the user pick the target app, with
                                // the share menu title as its heading.
                                startActivity(Intent.createChooser(intent, activity.getString(R.string.menu_item_share)));
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        }
                );
    }

    /**
     * The authority string must match a FileProvider declared by the app;
     * FileProvider.getUriForFile throws IllegalArgumentException for a file outside its configured
     * paths.
     */
    private Uri getUri(File pictureFile) {
        return FileProvider.getUriForFile(activity, "com.lanlalio.app.provider", pictureFile);
    }

    /**
     * Finds the gallery's pager by id in the activity and returns the photo at its current page
     * index in the reversed list; with photos A, B, C received, page 0 is C.
     */
    public FinePhoto getCurrentItem() {
        HackyViewPager mHackyViewPager = (HackyViewPager) activity.findViewById(R.id.viewPager);
        return mFine.photosUrls.get(mHackyViewPager.getCurrentItem());
    }
}
