/*
 * Stand-in for ScrollGalleryView (com.veinhorn.scrollgalleryview), written for this build: the
 * library is not served here. A swipeable gallery (androidx ViewPager) of photos with a thumbnail
 * strip; the photos are loaded by the app through MediaLoader.
 */
package com.veinhorn.scrollgalleryview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.veinhorn.scrollgalleryview.builder.GalleryBuilder;
import com.veinhorn.scrollgalleryview.loader.MediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout: a {@link HackyViewPager} with one (optionally zoomable) photo per item, and a
 * horizontal strip of square thumbnails under it; tapping a thumbnail shows its photo, the current
 * photo's thumbnail is highlighted. Without an exact height the gallery takes all the height it
 * may have (a square pager when the height is unbounded).
 * <p>
 * The pager gets the app's resource id "viewPager" (R.id.viewPager, looked up by name), so
 * {@code findViewById(R.id.viewPager)} finds it.
 */
public class ScrollGalleryView extends LinearLayout {

    private static final float UNSELECTED_ALPHA = 0.5f;

    private final HackyViewPager viewPager;
    private final HorizontalScrollView thumbnailScroll;
    private final LinearLayout thumbnailContainer;
    private final List<MediaInfo> media = new ArrayList<>();
    private final MediaPagerAdapter adapter = new MediaPagerAdapter();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int thumbnailSize = 100;
    private boolean zoomEnabled;
    private FragmentManager fragmentManager;

    public ScrollGalleryView(Context context) {
        this(context, null);
    }

    public ScrollGalleryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);

        viewPager = new HackyViewPager(context);
        int pagerId = getResources().getIdentifier("viewPager", "id", context.getPackageName());
        viewPager.setId(pagerId != 0 ? pagerId : View.generateViewId());
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        thumbnailScroll = new HorizontalScrollView(context);
        thumbnailScroll.setHorizontalScrollBarEnabled(false);
        thumbnailContainer = new LinearLayout(context);
        thumbnailContainer.setOrientation(HORIZONTAL);
        thumbnailScroll.addView(thumbnailContainer, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(thumbnailScroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                highlightThumbnail(position);
            }
        });
    }

    /** Starts configuring this view: {@code from(view).settings(...).add(list).build()}. */
    @NonNull
    public static GalleryBuilder from(@NonNull ScrollGalleryView galleryView) {
        return new GalleryBuilder(galleryView);
    }

    /** Thumbnail width and height in px, for thumbnails added from now on. */
    public ScrollGalleryView setThumbnailSize(int thumbnailSize) {
        this.thumbnailSize = thumbnailSize;
        return this;
    }

    /** Whether photos can be pinch- and double-tap-zoomed (pages created from now on). */
    public ScrollGalleryView setZoom(boolean zoomEnabled) {
        this.zoomEnabled = zoomEnabled;
        return this;
    }

    /** Kept for compatibility; pages are plain views. */
    public ScrollGalleryView setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    /** Appends the items: one page and one thumbnail each. */
    public ScrollGalleryView addMedia(@NonNull List<MediaInfo> infos) {
        for (MediaInfo info : infos) {
            addThumbnail(media.size(), info);
            media.add(info);
        }
        adapter.notifyDataSetChanged();
        highlightThumbnail(viewPager.getCurrentItem());
        return this;
    }

    /** Removes every item. */
    public ScrollGalleryView clearGallery() {
        media.clear();
        thumbnailContainer.removeAllViews();
        adapter.notifyDataSetChanged();
        return this;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public ScrollGalleryView setCurrentItem(int position) {
        viewPager.setCurrentItem(position, false);
        return this;
    }

    public int getItemCount() {
        return media.size();
    }

    @NonNull
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY);
        } else if (mode == MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            if (width == 0) {
                width = getResources().getDisplayMetrics().widthPixels;
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width + thumbnailSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void addThumbnail(final int position, MediaInfo info) {
        ImageView thumbnail = new ImageView(getContext());
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        thumbnail.setBackgroundColor(Color.DKGRAY);
        thumbnail.setAlpha(UNSELECTED_ALPHA);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
        int margin = Math.max(1, thumbnailSize / 20);
        lp.setMargins(margin, margin, margin, margin);
        thumbnail.setOnClickListener(v -> viewPager.setCurrentItem(position, true));
        thumbnailContainer.addView(thumbnail, lp);
        info.getLoader().loadThumbnail(getContext(), thumbnail, () -> { });
    }

    private void highlightThumbnail(int position) {
        for (int i = 0; i < thumbnailContainer.getChildCount(); i++) {
            thumbnailContainer.getChildAt(i).setAlpha(i == position ? 1f : UNSELECTED_ALPHA);
        }
        if (position >= 0 && position < thumbnailContainer.getChildCount()) {
            final View selected = thumbnailContainer.getChildAt(position);
            thumbnailScroll.post(() -> thumbnailScroll.smoothScrollTo(
                    selected.getLeft() - (thumbnailScroll.getWidth() - selected.getWidth()) / 2, 0));
        }
    }

    /** One page per item: the photo with a progress indicator until the loader reports success. */
    private final class MediaPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return media.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Context context = container.getContext();
            FrameLayout page = new FrameLayout(context);

            ImageView image = zoomEnabled ? new ZoomableImageView(context) : new ImageView(context);
            if (!zoomEnabled) {
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            page.addView(image, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            final ProgressBar progress = new ProgressBar(context);
            progress.setIndeterminate(true);
            page.addView(progress, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            MediaLoader.SuccessCallback done = () -> mainHandler.post(() -> progress.setVisibility(View.GONE));
            media.get(position).getLoader().loadMedia(context, image, done);

            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Pages are rebuilt after the items change.
            return POSITION_NONE;
        }
    }
}
