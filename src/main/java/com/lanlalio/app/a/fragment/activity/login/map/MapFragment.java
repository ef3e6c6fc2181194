/*
 * Shows offices on a Google map, with a bottom sheet for the office the user picks. When the map
 * is ready it draws offices from the MapMarkerHolder cache, fetches a fresh list from the API,
 * stores it in the cache and redraws from that cache. Tapping a marker fills the bottom sheet,
 * works out the office's opening status in a fixed time zone, and starts a timer that recomputes
 * the status every minute. The master item list, the selected office and the timer are shared
 * between map callbacks, menu handlers and the bottom sheet callback. The overflow menu shows or
 * hides marker types and switches the map type, and the back key steps the sheet down before
 * finishing the activity.
 */
package com.lanlalio.app.a.fragment.activity.login.map;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.ViewModelProvider;

import com.getkeepsafe.taptargetview.TapTarget;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.lanlalio.app.a.R;
import com.lanlalio.app.a.api.PublicServiceFactory;
import com.lanlalio.app.a.api.model.map.MapClusterItem;
import com.lanlalio.app.a.api.model.map.office.Branch;
import com.lanlalio.app.a.api.model.map.office.Filial;
import com.lanlalio.app.a.api.model.map.office.Office;
import com.lanlalio.app.a.api.model.map.office.WorkTime;
import com.lanlalio.app.a.api.model.map.util.PeriodDate;
import com.lanlalio.app.a.databinding.FragmentMapBinding;
import com.lanlalio.app.a.element.graphics.map.SimpleClusterRenderer;
import com.lanlalio.app.a.fragment.activity.BaseFragment;
import com.lanlalio.app.a.util.AppUtils;
import com.lanlalio.app.a.util.MapUtils;
import com.lanlalio.app.a.util.PermissionUtils;
import com.lanlalio.app.a.util.realm.holders.MapMarkerHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MapFragment extends BaseFragment<FragmentMapBinding> implements OnMapReadyCallback, ClusterManager.OnClusterClickListener<MapClusterItem>, ClusterManager.OnClusterItemClickListener<MapClusterItem>, GoogleMap.OnMapClickListener, View.OnKeyListener
{
	/**
	 * Prefix of the navigation URI; the FAB appends "lat,lng", so an office at 10.5, 20.25 gives
	 * "geo:?q=10.5,20.25".
	 */
	private static final String GEO_NAVIGATION_QUERY = "geo:?q=";

	/**
	 * Values for selectedPoint; only SELECTED_OFFICE lets the FAB build a route and lets
	 * SheetTimerTask refresh the sheet.
	 */
	private static final int SELECTED_NONE = 0;
	private static final int SELECTED_OFFICE = 1;

	/**
	 * Compared with Office.getOfficeTypeId() to pick marker icons and to match the menu toggles;
	 * RaE and EC share one icon and one toggle.
	 */
	private static final int MARKER_OFFICE_RaE = 5;
	private static final int MARKER_OFFICE_EC = 7;
	private static final int MARKER_OFFICE_ATM = 8;
	private static final int MARKER_OFFICE_MANAGER = 11;

	/**
	 * Checked and requested together, so either permission being granted is enough to show the
	 * my-location layer.
	 */
	private static final String[] REQUIRED_PERMISSIONS = new String[]{
			android.Manifest.permission.ACCESS_COARSE_LOCATION,
			android.Manifest.permission.ACCESS_FINE_LOCATION,
	};

	/**
	 * All "now" values and all parsing of dates and times use this zone, so the opening status
	 * does not depend on the device's zone. The formats are static and shared, and onViewCreated
	 * sets their zone before any parsing.
	 */
	private static final TimeZone timeZone = TimeZone.getTimeZone( "Europe/Kiev" );
	private static final DateFormat dateTimeFormat = new SimpleDateFormat( "dd.MM.yyyy HH:mm", Locale.getDefault() );
	private static final DateFormat dateFormat = new SimpleDateFormat( "dd.MM.yyyy", Locale.getDefault() );

	/**
	 * Created in onMapReady, so it is null before the map is ready; drawOffices, updateMap and
	 * filterMarkers use it without a check.
	 */
	private ClusterManager<MapClusterItem> _clusterManager;

	/**
	 * Master list of every drawn item, including those hidden by a menu filter; after filtering,
	 * the cluster manager receives only the visible subset built by getClusterItems.
	 */
	private final Collection<MapClusterItem> _clusterItems = new ArrayList<>();

	private GoogleMap _googleMap;
	private BottomSheetBehavior<?> _bottomSheetBehavior;
	private PublicServiceFactory _service;

	/**
	 * Last office shown in the sheet; onClusterItemClick compares against it with equals to skip
	 * refilling text and moving the camera.
	 */
	private Office selectedOffice;
	private int selectedPoint = SELECTED_NONE;
	private MapViewModel viewModel;

	private Animation growAnimation;
	private Animation shrinkAnimation;


	/**
	 * Periodic sheet refresh; runUpdateInfoTask cancels and replaces both, so at most one refresh
	 * schedule is live at a time.
	 */
	private SheetTimerTask task;
	private Timer timer;

	// Request permissions for check and control
	@SuppressWarnings ( "FieldCanBeLocal" )
	private final ActivityResultLauncher<String[]> locationPermissionRequest = registerForActivityResult(
			new ActivityResultContracts.RequestMultiplePermissions(),
			permissions -> {

				// A permission missing from the result map counts as denied (false), so an
				// interrupted request falls through to the explanation dialog.
				final Boolean finePermission = MapUtils.getOrDefault( permissions, android.Manifest.permission.ACCESS_FINE_LOCATION, false );
				final Boolean coursePermission = MapUtils.getOrDefault( permissions, android.Manifest.permission.ACCESS_COARSE_LOCATION, false );

				// Fine location is checked first and coarse is the fallback; either one turns on
				// the my-location layer, and the null check covers results that arrive before
				// onMapReady.
				if ( finePermission != null && finePermission )
				{
					// Precise location access granted.
					if ( _googleMap != null )
					{
						_googleMap.setMyLocationEnabled( true );
					}
				}
				else
				{
					if ( coursePermission != null && coursePermission )
					{
						// Only approximate location access granted.
						if ( _googleMap != null )
						{
							_googleMap.setMyLocationEnabled( true );
						}
					}
					else
					{
						// No location access granted.
						// Dialog with explanation
						if ( activity != null && !activity.isFinishing() )
						{
							// Shown only when both permissions are denied, and skipped when the
							// activity is finishing so the builder gets no dead window.
							new AlertDialog.Builder( activity )
									.setTitle( R.string.title_attention )
									.setMessage( R.string.dialog_explain_map )
									.setPositiveButton( R.string.action_understand, null )
									.show();
						}
					}
				}
			} );


	@Override
	protected FragmentMapBinding getBinding( LayoutInflater inflater, ViewGroup container )
	{
		// attachToParent is false because the fragment machinery adds the returned root view
		// itself.
		return FragmentMapBinding.inflate( inflater, container, false );
	}


	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Init api
		_service = new PublicServiceFactory( activity );

		// Get reference to viewModel
		viewModel = new ViewModelProvider( activity ).get( MapViewModel.class );

		// Both animations are loaded once here and reused on every sheet state change in
		// MapBottomSheetCallback.
		growAnimation = AnimationUtils.loadAnimation( activity, R.anim.simple_grow );
		shrinkAnimation = AnimationUtils.loadAnimation( activity, R.anim.simple_shrink );
	}


	@Override
	public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState )
	{
		super.onViewCreated( view, savedInstanceState );
		// The shared static formats get the fixed zone here, before any marker click can parse
		// times with them.
		dateFormat.setTimeZone( timeZone );
		dateTimeFormat.setTimeZone( timeZone );

		activity.setSupportActionBar( binding.toolbarBinding.toolbar );
		binding.toolbarBinding.toolbar.setTitle( R.string.bottom_nav_map );

		setupMenu();

		// Fragment from intent
		int fragment = activity.getIntent().getIntExtra( "fragment", 0 );
		// Special toolbar with navigation action
		if ( fragment == 1 || fragment == 2 )
		{
			// Only the intent extra values 1 and 2 show the up arrow; a missing extra reads as 0
			// and leaves the action bar as set above.
			ActionBar supportActionBar = activity.getSupportActionBar();
			if ( supportActionBar != null )
			{
				supportActionBar.setDisplayHomeAsUpEnabled( true );
				supportActionBar.setTitle( R.string.bottom_nav_map );
			}
		}

		// The root must be focusable in touch mode and hold focus to receive key events; without
		// this, onKey never sees the back key.
		binding.getRoot().setFocusableInTouchMode( true );
		binding.getRoot().requestFocus();
		binding.getRoot().setOnKeyListener( this );


		// Init fab behavior
		binding.mapBottomSheetFab.setOnClickListener( fabView -> {

			// A route is built only when an office is selected. ActivityNotFoundException means no
			// app handles the geo URI, so a dialog asks to install or update maps;
			// IllegalStateException from startActivity when the fragment is detached is dropped.
			if ( !activity.isFinishing() )
			{
				try
				{
					// Build navigation on office
					if ( selectedPoint == SELECTED_OFFICE )
					{
						Uri uri = Uri.parse( GEO_NAVIGATION_QUERY + selectedOffice.getLatitude() + "," + selectedOffice.getLongitude() );
						startActivity( new Intent( Intent.ACTION_VIEW, uri ) );
					}
				}
				catch ( ActivityNotFoundException e )
				{
					new AlertDialog.Builder( activity )
							.setTitle( R.string.title_attention )
							.setMessage( R.string.fragment_map_dialog_maps_install_or_update )
							.setNegativeButton( R.string.action_understand, null )
							.setCancelable( false )
							.show();
				}
				catch ( IllegalStateException ignore )
				{
				}
			}

		} );

		// The FAB is set GONE only when the shrink animation ends, so it stays visible while
		// shrinking; MapBottomSheetCallback checks for GONE before growing it again.
		shrinkAnimation.setAnimationListener( new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart( Animation animation )
			{
			}


			@Override
			public void onAnimationEnd( Animation animation )
			{
				binding.mapBottomSheetFab.setVisibility( View.GONE );
			}


			@Override
			public void onAnimationRepeat( Animation animation )
			{
			}
		} );

		// Init map view
		binding.officesMap.onCreate( savedInstanceState );
		// MapView needs onCreate with the saved state before getMapAsync; setup that needs the map
		// waits for onMapReady.
		binding.officesMap.getMapAsync( this );

		// noinspection unchecked
		_bottomSheetBehavior = BottomSheetBehavior.from( (View) binding.bottomSheetBinding.getRoot() );
		// The sheet starts hidden; every later state change also drives the FAB and the timer
		// through MapBottomSheetCallback.
		_bottomSheetBehavior.setState( BottomSheetBehavior.STATE_HIDDEN );
		_bottomSheetBehavior.addBottomSheetCallback( new MapBottomSheetCallback() );

		// Easter egg image after ten clicks
		viewModel.getClickCount().observe( getViewLifecycleOwner(), clickCount -> {
			// Integer.valueOf(10).equals copes with a null LiveData value. The count lives in the
			// activity-scoped view model, so the image is swapped again on each view recreation
			// once 10 has been reached.
			if ( Integer.valueOf( 10 ).equals( clickCount ) )
			{
				binding.bottomSheetBinding.pointerWorkImage.setImageResource( R.drawable.ic_easter_egg_serp );
			}
		} );

		binding.bottomSheetBinding.pointerWorkImage.setOnClickListener( viewImage -> onPointerImageClick() );

	}


	private void setupMenu()
	{
		// The MenuProvider is bound to the view lifecycle owner, so it is removed with the view
		// and added again on each onViewCreated.
		requireActivity().addMenuProvider( new MenuProvider()
		{
			@Override
			public void onCreateMenu( @NonNull Menu menu, @NonNull MenuInflater menuInflater )
			{
				menuInflater.inflate( R.menu.menu_fragment_map, menu );
			}


			@Override
			public boolean onMenuItemSelected( MenuItem menuItem )
			{
				// Menu actions need a ready map; while it is null every item returns false and is
				// left to other handlers.
				if ( _googleMap != null )
				{
					final int itemId = menuItem.getItemId();

					// The checked state before toggling is passed as hide: a checked ATM item
					// becomes unchecked and its markers are hidden, and the next click shows them
					// again.
					if ( itemId == R.id.menu_fragment_map_atm )
					{
						filterMarkers( MARKER_OFFICE_ATM, menuItem.isChecked() );
						menuItem.setChecked( !menuItem.isChecked() );
					}
					else
						if ( itemId == R.id.menu_fragment_map_manager )
						{
							filterMarkers( MARKER_OFFICE_MANAGER, menuItem.isChecked() );
							menuItem.setChecked( !menuItem.isChecked() );
						}
						else
							if ( itemId == R.id.menu_fragment_map_office )
							{
								// The office toggle covers both RaE and EC types in one filter
								// pass.
								filterMarkers( Arrays.asList( MARKER_OFFICE_RaE, MARKER_OFFICE_EC ), menuItem.isChecked() );
								menuItem.setChecked( !menuItem.isChecked() );
							}
							else
								if ( itemId == R.id.menu_fragment_map_type )
								{
									if ( !activity.isFinishing() )
									{
										new AlertDialog.Builder( activity )
												.setTitle( R.string.menu_fragment_map_type )
												.setItems( R.array.map_types, ( dialog, which ) -> {
													// which indexes R.array.map_types; only entries 0
													// and 1 map to a map type, and any other entry does
													// nothing.
													switch ( which )
													{
														case 0: // NORMAL
															_googleMap.setMapType( GoogleMap.MAP_TYPE_NORMAL );
															break;
														case 1: // HYBRID
															_googleMap.setMapType( GoogleMap.MAP_TYPE_HYBRID );
															break;
														default:
															break;
													}
												} )
												.show();
									}
								}
								else
								{
									return false;
								}

					return true;
				}

				return false;
			}
		}, getViewLifecycleOwner() );
	}


	@Override
	public void onPause()
	{
		super.onPause();
		if ( binding != null )
		{
			// MapView needs the pause forwarded. Cancelling the task stops refreshes while paused,
			// and they resume only when setInfo runs again on a marker click.
			binding.officesMap.onPause();
		}
		if ( task != null )
		{
			task.cancel();
		}
	}


	@Override
	public void onDestroy()
	{
		super.onDestroy();
		if ( binding != null )
		{
			// The Timer is cancelled here as well so its background thread ends with the fragment.
			binding.officesMap.onDestroy();
		}

		if ( task != null )
		{
			task.cancel();
		}

		if ( timer != null )
		{
			timer.cancel();
		}
	}


	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		super.onSaveInstanceState( outState );

		if ( binding != null )
		{
			// MapView keeps its own state in the bundle; the binding check covers calls that
			// arrive after the view is gone. The same holds for onLowMemory and onResume below.
			binding.officesMap.onSaveInstanceState( outState );
		}
	}


	@Override
	public void onLowMemory()
	{
		super.onLowMemory();

		if ( binding != null )
		{
			binding.officesMap.onLowMemory();
		}
	}


	@Override
	public void onResume()
	{
		super.onResume();

		if ( binding != null )
		{
			binding.officesMap.onResume();
		}
	}


	@Override
	public void onMapClick( LatLng latLng )
	{
		// Tapping empty map hides the sheet; the hidden state then shrinks the FAB and cancels the
		// refresh task.
		_bottomSheetBehavior.setState( BottomSheetBehavior.STATE_HIDDEN );
	}


	@Override
	public void onMapReady( @NonNull GoogleMap googleMap )
	{
		// remember
		_googleMap = googleMap;

		// Check for services access
		try
		{
			// If permission is already granted the layer is enabled now; otherwise a request is
			// made, with a rationale dialog first when the system asks for one, and the result
			// arrives in locationPermissionRequest.
			if ( PermissionUtils.checkIsPermissionsGranted( activity, REQUIRED_PERMISSIONS ) )
			{
				// You can use the API that requires the permission.
				googleMap.setMyLocationEnabled( true );
			}
			else
			{
				// Ask for the permission.
				// The registered ActivityResultCallback gets the result of this request.
				if ( PermissionUtils.shouldShowRequestPermissionsRationale( activity, REQUIRED_PERMISSIONS ) )
				{
					// Explain to the user why the permission is required before asking.
					PermissionUtils.requestPermissionsRationale( activity, locationPermissionRequest, REQUIRED_PERMISSIONS, R.string.title_attention, R.string.dialog_explain_map );
				}
				else
				{
					locationPermissionRequest.launch( REQUIRED_PERMISSIONS );
				}
			}
		}
		catch ( Exception e )
		{
			// Error
		}

		// Apply map style
		try
		{
			// The dark raw style is applied only in night mode; if loading fails, the default
			// style stays.
			if ( activity.isNightModeIsActive() )
			{
				googleMap.setMapStyle( MapStyleOptions.loadRawResourceStyle( activity, R.raw.map_style ) );
			}
		}
		catch ( Exception ignore )
		{
		}

		googleMap.setMapType( GoogleMap.MAP_TYPE_NORMAL );

		googleMap.getUiSettings().setMapToolbarEnabled( true );
		googleMap.getUiSettings().setZoomControlsEnabled( true );

		// Custom cluster graphics
		_clusterManager = new ClusterManager<>( activity, googleMap );
		// SimpleClusterRenderer draws the clusters and items; the fragment handles clicks on both
		// and returns true to consume them.
		_clusterManager.setRenderer( new SimpleClusterRenderer( activity, googleMap, _clusterManager ) );

		_clusterManager.setOnClusterClickListener( this );
		_clusterManager.setOnClusterItemClickListener( this );

		// Set listeners
		googleMap.setOnCameraIdleListener( _clusterManager );
		googleMap.setOnMapClickListener( this );


		// Draw cached offices
		drawCachedPoints();
		// Set Api resolver
		syncAll();

		// Initial camera position
		LatLng initialPosition = new LatLng( 47.368161, 29.291862 );
		// The camera jumps without animation to a fixed center at zoom 8.01. Cached markers are
		// drawn before the network sync, so something is on screen before the API answers.
		CameraPosition cameraPosition = new CameraPosition.Builder().target( initialPosition ).zoom( 8.01f ).build();
		googleMap.moveCamera( CameraUpdateFactory.newCameraPosition( cameraPosition ) );
	}


	@SuppressWarnings ( "Convert2MethodRef" )
	private void drawCachedPoints()
	{
		// Draw cached offices
		List<Office> offices = MapMarkerHolder.offices();
		if ( !offices.isEmpty() )
		{
			drawOffices( offices );
		}
	}


	private void updateMap()
	{
		// Both the master list and the manager are cleared because drawOffices appends to the list
		// and then adds the whole list; skipping this would double every marker.
		_clusterItems.clear();
		_clusterManager.clearItems();

		drawCachedPoints();

		// Trigger clustering by refresh
		_googleMap.animateCamera( CameraUpdateFactory.zoomTo( _googleMap.getCameraPosition().zoom - 0.001f ) );
	}


	/**
	 * Sync different types of information about bank offices etc.
	 */
	private void syncAll()
	{
		// Offices are currently the only synced type.
		syncOffices();
	}


	/**
	 * Handle events on markers drawing
	 */
	private void drawOffices( final List<Office> offices )
	{
		for ( Office office : offices )
		{
			// Offices flagged isPointless get no marker. The icon defaults to the generic marker,
			// and the central office flag overrides any type icon, so a central office of ATM type
			// still shows the head icon.
			if ( !office.isPointless() )
			{
				int markerIcon = R.drawable.ic_mapmarker_default;

				switch ( office.getOfficeTypeId() )
				{
					case MARKER_OFFICE_RaE:
					case MARKER_OFFICE_EC:
						markerIcon = R.drawable.ic_mapmarker_office;
						break;
					case MARKER_OFFICE_ATM:
						markerIcon = R.drawable.ic_mapmarker_atm;
						break;
					case MARKER_OFFICE_MANAGER:
						markerIcon = R.drawable.ic_mapmarker_manager;
						break;
				}

				if ( office.getCentralOffice() )
				{
					markerIcon = R.drawable.ic_mapmarker_office_head;
				}

				_clusterItems.add( new MapClusterItem( office, markerIcon ) );
			}
		}

		// The full master list goes to the manager, so callers must clear both before calling
		// again (updateMap does).
		_clusterManager.addItems( _clusterItems );
		_clusterManager.cluster();
	}


	/**
	 * Sync offices
	 */
	@SuppressWarnings ( "Convert2MethodRef" )
	private void syncOffices()
	{
		_service
				.getService()
				.getOffices()
				.enqueue( new Callback<List<Filial>>()
				{
					@Override
					public void onResponse( @NonNull Call<List<Filial>> call, @NonNull Response<List<Filial>> response )
					{
						// Retrofit delivers this on the main thread. A null body (for example an
						// error status) and onFailure both leave the cached markers in place.
						// Offices are flattened from filial to branch to office, cached, and then
						// redrawn from the cache, not from this list.
						if ( response.body() != null )
						{
							final List<Office> offices = new ArrayList<>();

							for ( Filial filial : response.body() )
							{
								for ( Branch branch : filial.branches )
								{
									offices.addAll( branch.offices );
								}
							}

							MapMarkerHolder.insertOffices( offices );

							updateMap();
						}
					}


					@Override
					public void onFailure( @NonNull Call<List<Filial>> call, @NonNull Throwable t )
					{
					}
				} );
	}


	/**
	 * Handle event on bottom sheet image click
	 */
	private void onPointerImageClick()
	{
		// A null count is never incremented, and counting stops at 10, the value the observer in
		// onViewCreated waits for.
		Integer click = viewModel.getClickCount().getValue();
		if ( click != null && click < 10 )
		{
			viewModel.incrementClickCount();
		}
	}


	/**
	 * Handle event on marker cluster click
	 */
	@Override
	public boolean onClusterClick( Cluster<MapClusterItem> cluster )
	{
		// The bounds cover every item in the cluster, and the camera fits them with 100 px
		// padding. newLatLngBounds can throw before the map is laid out, which is why the call is
		// wrapped.
		LatLngBounds.Builder builder = LatLngBounds.builder();
		for ( ClusterItem item : cluster.getItems() )
		{
			builder.include( item.getPosition() );
		}

		final LatLngBounds bounds = builder.build();
		try
		{
			_googleMap.animateCamera( CameraUpdateFactory.newLatLngBounds( bounds, 100 ) );
		}
		catch ( Exception e )
		{
			e.printStackTrace();
		}
		return true;
	}


	/**
	 * Handle event on marker click
	 */
	@Override
	public boolean onClusterItemClick( MapClusterItem clusterItem )
	{
		TextView pointerNumber = binding.bottomSheetBinding.pointerNumber;
		TextView pointerAddress = binding.bottomSheetBinding.pointerAddress;
		TextView pointerWork = binding.bottomSheetBinding.pointerWork;
		TextView pointerBreak = binding.bottomSheetBinding.pointerBreak;
		TextView pointerWeekend = binding.bottomSheetBinding.pointerWeekend;
		TextView pointerInfo = binding.bottomSheetBinding.pointerInfo;
		TextView pointerDiscount = binding.bottomSheetBinding.pointerDiscount;

		// The item id is resolved against the cache; if no office is found, nothing is shown but
		// the click is still consumed.
		Office officeMarker = MapMarkerHolder.office( clusterItem.getId() );

		// Get marker
		if ( officeMarker != null )
		{
			// Same office already selected
			if ( officeMarker.equals( selectedOffice ) )
			{
				setBottomSheetInfo( officeMarker );
				showBottomSheet();
				return true;
			}

			selectedPoint = SELECTED_OFFICE;
			selectedOffice = officeMarker;

			// Type "Office" with number "12" gives "Office №12"; trim removes the leading space
			// when the type is empty. The address place, if present, is added on a new line in
			// parentheses.
			pointerNumber.setText( String.format( "%s №%s", officeMarker.getOfficeType(), officeMarker.getNumber() ).trim() );
			AppUtils.setDetailInfo( pointerAddress, String.format( "%s%s", officeMarker.getAddress(), officeMarker.getAddressPlace() != null ? "\n(" + officeMarker.getAddressPlace() + ")" : "" ) );

			AppUtils.setDetailInfo( pointerWork, officeMarker.getWorkTimeMessage() );
			AppUtils.setDetailInfo( pointerBreak, officeMarker.getBreakTimeMessage() );
			AppUtils.setDetailInfo( pointerWeekend, officeMarker.getWeekEndMessage() );
			AppUtils.setDetailInfo( pointerDiscount, null );

			pointerInfo.setVisibility( View.VISIBLE );
			pointerNumber.setMaxLines( 1 );

			// Fills pointerInfo with the opening status; this call also starts the minute refresh
			// through setInfo.
			setBottomSheetInfo( officeMarker );

			// set position
			CameraPosition cameraPosition = new CameraPosition.Builder().target( new LatLng( officeMarker.getLatitude(), officeMarker.getLongitude() ) ).zoom( _googleMap.getCameraPosition().zoom ).build();
			// Centers on the office but keeps the current zoom.
			_googleMap.animateCamera( CameraUpdateFactory.newCameraPosition( cameraPosition ) );

			showBottomSheet();
		}
		return true;
	}


	private void showBottomSheet()
	{
		CardView bottomSheetTitle = binding.bottomSheetBinding.mapBottomSheetTitle;

		// Collapsing makes MapBottomSheetCallback grow the FAB; the TapTarget showcase points at
		// the sheet title and is handed to AppUtils.showCase.
		_bottomSheetBehavior.setState( BottomSheetBehavior.STATE_COLLAPSED );

		TapTarget target = TapTarget
				.forView(
						bottomSheetTitle,
						activity.getString( R.string.fragment_map_showcase_title ),
						activity.getString( R.string.fragment_map_showcase_text ) )
				.outerCircleColor( R.color.primary_green )
				.outerCircleAlpha( 0.96f )
				.cancelable( true )
				.tintTarget( false )
				.drawShadow( true );

		AppUtils.showCase( activity, target, 42 );
	}


	private void runUpdateInfoTask()
	{
		// With no selection nothing is scheduled. Old task and timer are cancelled first; the
		// first run comes after one minute (60000 ms) and then every minute. setInfo calls this on
		// every refresh, so each tick replaces the timer with a new one.
		if ( selectedOffice == null )
		{
			return;
		}

		if ( task != null )
		{
			task.cancel();
		}

		if ( timer != null )
		{
			timer.cancel();
		}

		task = new SheetTimerTask();
		timer = new Timer();

		timer.schedule( task, TimeUnit.MILLISECONDS.convert( 1, TimeUnit.MINUTES ), TimeUnit.MILLISECONDS.convert( 1, TimeUnit.MINUTES ) );
	}


	private void setInfo( String workTimeBegin, String workTimeEnd ) throws ParseException
	{
		runUpdateInfoTask();

		Date begin;
		Date end;
		Calendar calendar = Calendar.getInstance( timeZone );
		// Today's date in the fixed zone, formatted as "dd.MM.yyyy " and later joined with "HH:mm"
		// times, so begin and end become instants today.
		final String dayFormat = dateFormat.format( calendar.getTime() ) + " ";
		TextView pointerInfo = binding.bottomSheetBinding.pointerInfo;

		// Identical begin and end strings, such as "00:00" and "00:00", are shown as open round
		// the clock, and no parsing happens.
		if ( workTimeBegin.equals( workTimeEnd ) )
		{
			pointerInfo.setTextColor( AppUtils.getColor( this.activity, R.color.primary_green_light ) );
			pointerInfo.setText( R.string.fragment_map_bottom_work_whole );
			return;
		}

		begin = dateTimeFormat.parse( dayFormat + workTimeBegin );
		end = dateTimeFormat.parse( dayFormat + workTimeEnd );

		if ( end != null && begin != null )
		{
			// With hours 09:00 to 18:00: at 17:10 there are 50 minutes left (at most 60), so a
			// closing-soon text; at 08:00 the office opens later, so "open in 09:00"; at 12:00 a
			// from-to text; at 18:30 now is after end, so a closed text. Exactly at 18:00 there
			// are 0 minutes left, which goes to closing-soon.
			if ( !calendar.getTime().after( end ) )
			{
				long until = end.getTime() - calendar.getTime().getTime();
				if ( until <= TimeUnit.MILLISECONDS.convert( 60, TimeUnit.MINUTES ) )
				{
					determineUntilClosing( pointerInfo, until );
				}
				else
				{
					if ( begin.getTime() - calendar.getTime().getTime() > 0 )
					{
						pointerInfo.setText( String.format( this.activity.getString( R.string.fragment_map_bottom_work_open_in ), workTimeBegin ) );
					}
					else
					{
						pointerInfo.setText( String.format( this.activity.getString( R.string.fragment_map_bottom_work_from_to ), workTimeBegin, workTimeEnd ) );
					}

					pointerInfo.setTextColor( AppUtils.getColor( this.activity, R.color.primary_green_light ) );
				}
			}

			else
			{
				pointerInfo.setTextColor( AppUtils.getColor( this.activity, R.color.text_color_error_secondary ) );
				pointerInfo.setText( R.string.fragment_map_bottom_work_end );
			}
		}
		else
		{
			pointerInfo.setTextColor( AppUtils.getColor( this.activity, R.color.text_color_error_secondary ) );
			pointerInfo.setText( R.string.fragment_map_bottom_work_end );
		}
	}


	private void setBottomSheetInfo( Office officeMarker )
	{
		Calendar calendar = Calendar.getInstance( timeZone );

		TextView pointerInfo = binding.bottomSheetBinding.pointerInfo;
		// isWeekday stays true unless an applicable entry lists today's weekday. currentDay turns
		// true when any entry's day-of-month range covers today or the entry has no begin.
		boolean isWeekday = true;
		boolean currentDay = false;

		// Determine work time
		for ( WorkTime workTimeHolder : officeMarker.getWorkTime() )
		{
			// Begin and end are parsed as day-of-month numbers; with begin "1" and end "15", an
			// entry is skipped on the 20th. A null begin applies the entry to every day.
			if ( workTimeHolder.getPeriodDate().getBegin() != null && ( calendar.get( Calendar.DAY_OF_MONTH ) < Integer.parseInt( workTimeHolder.getPeriodDate().getBegin() ) || calendar.get( Calendar.DAY_OF_MONTH ) > Integer.parseInt( workTimeHolder.getPeriodDate().getEnd() ) ) )
			{
				continue;
			}

			// Work time entry applies to the current date
			currentDay = true;

			List<Integer> workDays = workTimeHolder.getWorkDays();
			// If currentDay is workDay, than we found details for current day
			if ( workDays.contains( getRealDayOfWeek( calendar.get( Calendar.DAY_OF_WEEK ) ) ) )
			{
				isWeekday = false;
				try
				{
					setInfo( workTimeHolder.getPeriodTime().getBegin(), workTimeHolder.getPeriodTime().getEnd() );
				}
				catch ( ParseException e )
				{
					e.printStackTrace();
				}
			}
		}

		// If holiday
		if ( officeMarker.getTempClosed() || isWeekday || !currentDay )
		{
			pointerInfo.setTextColor( AppUtils.getColor( this.activity, R.color.text_color_error_secondary ) );
		}

		// If has temporary closed time
		if ( officeMarker.getTempClosed() )
		{
			pointerInfo.setText( R.string.fragment_map_bottom_work_closed_temp );
		}

		if ( isWeekday )
		{
			pointerInfo.setText( R.string.fragment_map_bottom_work_weekend );
		}

		if ( !currentDay )
		{
			pointerInfo.setText( R.string.fragment_map_bottom_work_closed );
		}

		// No work time info (e.g. for ATM)
		if ( officeMarker.getWorkTime() == null || officeMarker.getWorkTime().isEmpty() )
		{
			// When the work time list is empty, the loop set weekend and closed texts first; this
			// block replaces them with round-the-clock for ATMs and a "no data" text in orange for
			// every other type.
			if ( MARKER_OFFICE_ATM == officeMarker.getOfficeTypeId() )
			{
				pointerInfo.setTextColor( AppUtils.getColor( this.activity, R.color.primary_green_light ) );
				pointerInfo.setText( R.string.fragment_map_bottom_work_whole );
			}
			else
			{
				pointerInfo.setTextColor( AppUtils.getColor( this.activity, R.color.primary_orange ) );
				pointerInfo.setText( R.string.fragment_map_bottom_work_not_exist );
			}
		}

		// If has temporary closed days
		if ( officeMarker.getExcludedDays() != null && !officeMarker.getExcludedDays().isEmpty() )
		{
			for ( PeriodDate periodDate : officeMarker.getExcludedDays() )
			{
				try
				{
					// Both bounds parse to midnight in the fixed zone and both comparisons are
					// strict, so a period matches only between those two instants. Unparseable
					// entries are skipped after logging.
					if ( calendar.getTime().after( dateFormat.parse( periodDate.getBegin() ) ) && calendar.getTime().before( dateFormat.parse( periodDate.getEnd() ) ) )
					{
						pointerInfo.setTextColor( AppUtils.getColor( this.activity, R.color.text_color_error_secondary ) );
						pointerInfo.setText( String.format( this.activity.getString( R.string.fragment_map_bottom_work_closed_temp_until ), periodDate.getEnd() ) );
					}
				}
				catch ( ParseException e )
				{
					e.printStackTrace();
				}
			}
		}
	}


	private void determineUntilClosing( TextView info, long until )
	{
		// Milliseconds are truncated to whole minutes. From 5 minutes up, the string is chosen by
		// the last digit and by whether the value is below 20: 11, 12 and 45 use the default
		// string, 21 uses the accusative one, 23 the genitive one. Below 5 minutes a generic
		// string without a number is shown.
		if ( TimeUnit.MINUTES.convert( until, TimeUnit.MILLISECONDS ) >= 5 )
		{
			// until is at most 60 minutes here (setInfo checks this), so converting the long
			// minutes to Integer cannot overflow.
			Integer minUntilClose = Integer.parseInt( String.valueOf( TimeUnit.MINUTES.convert( until, TimeUnit.MILLISECONDS ) ) );
			// close in -> 1 минуту
			// close in -> 2,3,4 минуты
			// close in -> 5.+
			switch ( minUntilClose % 10 )
			{
				case 1:
					if ( minUntilClose < 20 )
						info.setText( String.format( this.activity.getString( R.string.fragment_map_bottom_work_close_in_def ), minUntilClose ) );
					else
						info.setText( String.format( this.activity.getString( R.string.fragment_map_bottom_work_close_in_accusative ), minUntilClose ) );
					break;
				case 2:
				case 3:
				case 4:
					if ( minUntilClose < 20 )
						info.setText( String.format( this.activity.getString( R.string.fragment_map_bottom_work_close_in_def ), minUntilClose ) );
					else
						info.setText( String.format( this.activity.getString( R.string.fragment_map_bottom_work_close_in_genitive ), minUntilClose ) );
					break;
				default:
					info.setText( String.format( this.activity.getString( R.string.fragment_map_bottom_work_close_in_def ), minUntilClose ) );
					break;
			}
		}
		else
		{
			info.setText( this.activity.getString( R.string.fragment_map_bottom_work_close_in ) );
		}

		// Every closing-soon text uses orange, whichever branch picked the wording.
		info.setTextColor( AppUtils.getColor( this.activity, R.color.primary_orange ) );
	}


	private void filterMarkers( Integer type, Boolean hide )
	{
		// Wraps a single type so both menu paths share one filter routine.
		filterMarkers( Collections.singletonList( type ), hide );
	}


	private void filterMarkers( List<Integer> type, Boolean hide )
	{
		// Only items of the listed types change visibility; other items keep their previous state.
		// The manager is then rebuilt from the visible subset, and the tiny zoom nudge fires the
		// camera-idle reclustering.
		for ( MapClusterItem clusterItem : _clusterItems )
		{
			if ( type.contains( clusterItem.getTypeId() ) )
			{
				clusterItem.setVisible( !hide );
			}
		}

		_clusterManager.clearItems();
		_clusterManager.addItems( getClusterItems() );
		_clusterManager.cluster();

		// Trigger clustering by refresh
		_googleMap.animateCamera( CameraUpdateFactory.zoomTo( _googleMap.getCameraPosition().zoom - 0.001f ) );
	}


	private Collection<MapClusterItem> getClusterItems()
	{
		// A new list is built on each call, so the manager never holds a live view of the master
		// list.
		Collection<MapClusterItem> items = new ArrayList<>();
		for ( MapClusterItem clusterItem : _clusterItems )
		{
			if ( clusterItem.isVisible() )
			{
				items.add( clusterItem );
			}
		}

		return items;
	}


	@SuppressLint ( "SwitchIntDef" )
	@Override
	public boolean onKey( View v, int keyCode, KeyEvent event )
	{
		// Back steps the sheet down from expanded to collapsed to hidden, and finishes the
		// activity only from hidden. Back events in dragging or settling states are consumed with
		// no action.
		if ( keyCode == KeyEvent.KEYCODE_BACK )
		{
			switch ( _bottomSheetBehavior.getState() )
			{
				case BottomSheetBehavior.STATE_COLLAPSED:
					_bottomSheetBehavior.setState( BottomSheetBehavior.STATE_HIDDEN );
					break;
				case BottomSheetBehavior.STATE_EXPANDED:
					_bottomSheetBehavior.setState( BottomSheetBehavior.STATE_COLLAPSED );
					break;
				case BottomSheetBehavior.STATE_HIDDEN:
					activity.finish();
					break;
			}
			return true;
		}

		return false;
	}


	public int getRealDayOfWeek( int dow )
	{
		// Calendar numbers Sunday 1 to Saturday 7; this maps Sunday to 7, Monday (2) to 1 and
		// Saturday (7) to 6.
		if ( --dow == 0 )
		{
			dow = 7;
		}

		return dow;
	}

	/**
	 * Callback for bottom sheet
	 */
	private class MapBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback
	{
		@Override
		public void onStateChanged( @NonNull View bottomSheet, int newState )
		{
			switch ( newState )
			{
				// Show fab
				case BottomSheetBehavior.STATE_COLLAPSED:
					// The FAB grows only if it is GONE, so repeated collapsed events do not
					// restart the animation; expanding the sheet leaves it as it is.
					if ( binding.mapBottomSheetFab.getVisibility() == View.GONE )
					{
						binding.mapBottomSheetFab.setVisibility( View.VISIBLE );
						binding.mapBottomSheetFab.startAnimation( growAnimation );
					}
					break;
				case BottomSheetBehavior.STATE_HIDDEN:
					// Shrinking starts only when the FAB is not GONE; its end listener sets it
					// GONE. Cancelling the task stops refreshes for a sheet nobody sees.
					if ( binding.mapBottomSheetFab.getVisibility() != View.GONE )
					{
						binding.mapBottomSheetFab.startAnimation( shrinkAnimation );
					}

					if ( task != null )
					{
						task.cancel();
					}
					break;
			}
		}


		@Override
		public void onSlide( @NonNull View bottomSheet, float slideOffset )
		{
		}
	}


	/**
	 * Timertask for events on bottom sheet update
	 */
	private class SheetTimerTask extends TimerTask
	{
		@Override
		public void run()
		{
			// Runs on the Timer's thread; setBottomSheetInfo touches views, so it is posted to the
			// UI thread.
			if ( selectedPoint == SELECTED_OFFICE )
			{
				activity.runOnUiThread( () -> setBottomSheetInfo( selectedOffice ) );
			}
		}
	}

}
