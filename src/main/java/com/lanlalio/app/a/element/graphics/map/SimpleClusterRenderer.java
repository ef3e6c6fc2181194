/*
 * Draws map markers for clusterable items: a single item gets an icon rasterised from its picture
 * drawable, and a group of more than three items gets a round badge showing the base renderer's
 * bucketed count text. The base renderer calls the four render and update callbacks, while
 * `shouldRenderAsCluster` decides which path a group takes. The constructor configures one icon
 * generator with a padded square text view, a text style and a two-layer oval background. Both
 * cluster callbacks then reuse that generator, so its setup must come before any icon is made.
 */
package com.lanlalio.app.a.element.graphics.map;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.model.map.MapClusterItem;
import com.lanlalio.app.a.util.DrawableUtils;
import com.lanlalio.app.a.util.AppUtils;

public class SimpleClusterRenderer extends DefaultClusterRenderer<MapClusterItem> {

    /**
     * Padding in dp, scaled by density in `makeSquareTextView`; at density 2 this gives 24 px on
     * each side.
     */
    private static final int CLUSTER_PADDING = 12;

    private final float mDensity;
    private final IconGenerator mIconClusterGenerator;
    private final Context context;

    public SimpleClusterRenderer(Context context, GoogleMap map, ClusterManager<MapClusterItem> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;

        // Kept so dp values for the badge padding and ring width can be converted to pixels.
        this.mDensity = context.getResources().getDisplayMetrics().density;
        // Built once with the application context and shared by every cluster icon.
        this.mIconClusterGenerator = new CachedIconGenerator(context.getApplicationContext());

        // The content view must be set before the text appearance so the style has a text view to
        // apply to.
        mIconClusterGenerator.setContentView(makeSquareTextView(context, CLUSTER_PADDING));
        mIconClusterGenerator.setTextAppearance(R.style.AppTheme_ClusterIcon_TextAppearance);
        // The colour is chosen once here, so a later switch between night and day mode does not
        // recolour badges made by this renderer.
        mIconClusterGenerator.setBackground(makeClusterBackground(getClusterColor()));
    }

    @Override
    protected void onBeforeClusterItemRendered(MapClusterItem item, MarkerOptions markerOptions) {
        // The picture is turned into a drawable and rasterised again on every render; no bitmap is
        // kept between calls.
        markerOptions.icon(getMarkerIconFromDrawable(DrawableUtils.getDrawable(context, item.getPicture())));
    }

    @Override
    protected void onClusterItemUpdated(MapClusterItem item, Marker marker) {
        // Uses the same path as the first render so an updated marker looks the same as a new one.
        marker.setIcon(getMarkerIconFromDrawable(DrawableUtils.getDrawable(context, item.getPicture())));
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<MapClusterItem> cluster, MarkerOptions markerOptions) {
        // The bucket, not the raw size, is passed to the text, so clusters of nearby sizes can
        // share one label.
        int bucket = getBucket(cluster);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(mIconClusterGenerator.makeIcon(getClusterText(bucket)));
        markerOptions.icon(descriptor);
    }

    @Override
    protected void onClusterUpdated(Cluster<MapClusterItem> cluster, Marker marker) {
        int bucket = getBucket(cluster);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(mIconClusterGenerator.makeIcon(getClusterText(bucket))));

    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster<MapClusterItem> cluster) {
        // Four or more items form a badge; a group of exactly three is drawn as three separate
        // item markers.
        return cluster.getSize() > 3;
    }

    private boolean isNightModeIsActive() {
        // Masks out the other `uiMode` bits so only the night flag is compared.
        int nightModeFlags = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return (nightModeFlags == Configuration.UI_MODE_NIGHT_YES);
    }

    private int getClusterColor() {
        int color;
        if (isNightModeIsActive()) {
            color = AppUtils.getColor(context, R.color.primary_green_light);
        } else {
            // Day colour built from HSV: hue 124 degrees, saturation 0.74, and 0.53 as the third
            // HSV component (value).
            float hue = 124f;
            float saturation = 0.74f;
            float light = 0.53f;
            color = Color.HSVToColor(new float[]{hue, saturation, light});
        }
        return color;
    }

    private BitmapDescriptor getMarkerIconFromDrawable(Drawable drawable) {
        Canvas canvas = new Canvas();
        // Requires a drawable with a positive intrinsic size, because `createBitmap` rejects zero
        // or negative dimensions.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        // Bounds must match the bitmap, otherwise the drawable paints into an empty or mismatched
        // area.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    private LayerDrawable makeClusterBackground(int outlineColor) {
        ShapeDrawable outline = new ShapeDrawable(new OvalShape());
        outline.getPaint().setColor(outlineColor);
        ShapeDrawable background = new ShapeDrawable(new OvalShape());
        // Alpha 0x80 makes this bottom layer half-transparent white.
        background.getPaint().setColor(0x80FFFFFF);

        LayerDrawable drawable = new LayerDrawable(new Drawable[]{
                background,
                outline,
        });

        // A 3 dp ring; at density 2 this is 6 px.
        int strokeWidth = (int) (mDensity * 3);

        // Layer 1 is the coloured disc; insetting it on all four sides leaves the white layer
        // showing as a ring of `strokeWidth` around it.
        drawable.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        return drawable;
    }

    private SquareTextView makeSquareTextView(Context context, int padding) {
        SquareTextView squareTextView = new SquareTextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        squareTextView.setLayoutParams(layoutParams);
        // `IconGenerator` finds the text view by this id when it sets the badge text.
        squareTextView.setId(R.id.amu_text);
        int paddingDpi = (int) (padding * mDensity);
        squareTextView.setPadding(paddingDpi, paddingDpi, paddingDpi, paddingDpi);
        return squareTextView;
    }

}
