/*
 * Runs the main screen of a 2048-style sliding puzzle, and starts ad and in-app billing setup
 * before it builds the board. onCreate sizes the board, score bar and level thumbnails from the
 * display metrics. It then reads the saved board and target level from the shared preferences and
 * decides whether to resume or start fresh. Button handlers change those preferences and call
 * recreate(), so every restart, next-level or undo-five action goes back through onCreate.
 * Overlays such as the options popup, palette and result panel are shown and hidden by view id.
 * onBackPressed picks which of them to close first.
 */
package com.meldatia.game.puzzle2048;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.d_2;
import androidx.core.content.FileProvider;

import app.ui.BillingAdActivity;
import app.ui.BillingResponseHandler;
import app.ui.ModeAdapter;
import app.ui.ModeClickListener;
import app.ui.PaletteTouchListener;
import app.ui.Tile;
import app.ui.TileAnimListener;
import app.ui.UiTask;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.pj0;
import com.google.android.gms.internal.play_billing.p_2;

import billing.BillingServiceConnection;
import billing.PurchaseReceiver;
import billing.StoreClient;
import billing.StoreResult;
import billing.StoreResults;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.tasks.ScoreUpdater;
import app.game.GameConstants;
import app.input.BoardTouchListener;

public class MainActivity extends BillingAdActivity
{
    /**
     * Kept so code that needs this activity as a Context can reach it through a field.
     */
    public final MainActivity activity = this;
    public int screenWidth;
    public int thumbSize;
	public int savedBkgColor;
	public AnimationDrawable helpAnimation;
    /**
     * Length in milliseconds of the options popup animations. hideOptions also uses it to delay
     * its follow-up task until the animation has ended.
     */
    public final int animDuration = 300;

    /**
     * Static so the static put helpers and other classes can reach it. It is assigned in onCreate,
     * so calling any put helper before that would fail on a null reference.
     */
    public static SharedPreferences prefs2;

	/**
	 * Each helper commits right away, so the value is written synchronously before the next line
	 * runs. This matters because recreate() often follows and onCreate reads the same keys.
	 */
	public static void putIntPref( String key, int value ) { SharedPreferences.Editor editor = prefs2.edit(); editor.putInt( key, value ); editor.commit(); }
	public static void putBooleanPref( String key, Boolean value ) { SharedPreferences.Editor editor = prefs2.edit(); editor.putBoolean( key, value ); editor.commit(); }
	public static void putStringPref( String key, String value ) { SharedPreferences.Editor editor = prefs2.edit(); editor.putString( key, value ); editor.commit(); }
    public boolean modeAnimating = false;

	/**
	 * Cleared together with the HISTORY preference whenever onCreate finds no board it can resume.
	 */
	public static final ArrayList history = new ArrayList();
	public static int score = 0;
	public static String gameMode;
    /**
     * Set in the constructor, so it always points to the most recently created instance, including
     * after recreate().
     */
    public static MainActivity instance = null;

    /**
     * The three overlays that are hidden together whenever one popup replaces another.
     */
    public final int[] popupIds = new int[]{ R.id.popupOptions, R.id.popupClickGuard, R.id.layoutPalette };
    public final ArrayList levelViews = new ArrayList();
    public GridView optionsGrid;
    public LinearLayout progressLayout;
    public RelativeLayout container = null;
    public TextView scoreView, bestScoreView;
    public GameView gameView;
    public AnimLayer animLayer = null;
    public ImageView snapshotView;
	public int nextLevel;
	public boolean firstTime;
    /**
     * Compared with the newly reached tile in updateLevelProgress so the fly-in animation plays
     * only when the highest tile grows.
     */
    public int lastReachedNum = 2; // initialize as the smallest
    /**
     * Remembers the last page shown by showPage. onBackPressed uses it to decide whether the
     * result panel may be dismissed.
     */
    public int currentPage = 0;

    public MainActivity()
    {
        // Every new instance, including those made by recreate(), replaces the static reference.
        instance = this;
    }

    /**
     * A width or height of zero or less leaves that dimension unchanged, and a text size of zero
     * or less leaves the text alone. Text sizes are given in raw pixels, not scaled units.
     */
    public static void setViewSize( View view, int w, int h, int textSize )
    {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if( w > 0 )	layoutParams.width = w;
        if( h > 0 )	layoutParams.height = h;
        view.setLayoutParams( layoutParams );
        if( textSize > 0 )
        {
            if( view instanceof TextView ) ((TextView) view).setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
            else if (view instanceof Button) ((Button) view).setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
            else if (view instanceof EditText) ((EditText) view).setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
            else if (view instanceof AutoCompleteTextView) ((AutoCompleteTextView) view).setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
            else if (view instanceof CheckBox) ((CheckBox) view).setTextSize( TypedValue.COMPLEX_UNIT_PX, textSize );
        }
    }

    public final void setViewsSize( int w, int h, int textSize, int...ids )
    {
        // Applies the same size to each id in turn. For example, onCreate sizes the four option
        // icons to screenWidth/8 square with one call.
        for( int id : ids ) setViewSize( findViewById( id ), w, h, textSize );
    }

    // Button handler methods..
    public void btnNewGameClicked( View view ) // open the close/new panel
    {
        // Page 1 shows the result panel with the New and Close buttons.
        showPage( 1 );
    }

    public void btnHelpClicked( View view )
    {
        showHelp();
    }

    public void btnRateClicked( View view )
    {
        try
        {
            // If the string lookup fails, the URL stays empty. Any failure while launching is then
            // swallowed by the outer catch, so the options popup is hidden either way.
            String url = "";
            try { url = getResources().getString( R.string.rate_url ); } catch( Exception e ){}
            Uri uri = Uri.parse( url );
            Intent intent = new Intent( Intent.ACTION_VIEW, uri );
            activity.startActivity( intent ); // show rate market page
        }
        catch( Exception e ){}
        hideOptions( null );
    }

    public void closePalette( View view )
    {
        ImageView imgPalette = findViewById( R.id.imgPalette );
        // Clearing the image releases the palette drawable while the layout is hidden.
        imgPalette.setImageResource( 0 );
        hideViews( R.id.layoutPalette );
    }

    public void undoPalette( View view )
    {
        // Restores the colour captured in showThemeOptions, both in memory and in the BKG_COLOR
        // preference, so the restore also survives a recreate().
        GameConstants.bkgColor = savedBkgColor;
        putIntPref( "BKG_COLOR", savedBkgColor );
        container.setBackgroundColor( savedBkgColor );
        closePalette( null );
    }

    public final void updateLevelProgress()
    {
        // Thumbnail i shows tile image i+1, because onCreate skips image 0. So the first `level`
        // thumbnails cover the images reached so far.
        int reachedNum = gameView.getReachedNum();
        int level = Tile.levelOf( reachedNum );

        // thumbnails of levels not reached yet are shown in gray scale
        ColorMatrix cm = new ColorMatrix();
        // A saturation of 0 turns the thumbnail into grayscale. Reached levels get a null filter
        // and a green background instead.
        cm.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);

        for(int i = 0; i < levelViews.size(); i++)
        {
            ((ImageView)levelViews.get(i)).setColorFilter( i < level ? null : filter );
            ((ImageView)levelViews.get(i)).setBackgroundColor(i<level ? 0xff00aa00 : 0xffcccccc);
        }

        // fly the newly reached tile into its thumbnail
        if(reachedNum > lastReachedNum && level > 1 && level < levelViews.size())
        {
            final ImageView flyingTile = new ImageView( activity );
            flyingTile.setBackgroundResource( R.drawable.cell );
            container.addView( flyingTile );

            final int sw = screenWidth, tileSize = GameConstants.tileSize;
            int[] pos = gameView.getReachedNumPos();
            final int tileNumLeft = pos[0] * tileSize;
            // This mirrors the layout used to centre the 4x4 board vertically. On a
            // 1080-pixel-wide screen the bar term is (135+90)/2 = 112. Half the board, 2*tileSize,
            // is then subtracted before adding the row offset.
            final int tileNumTop =
                    GameConstants.screenHeight / 2 + (sw / 8 + sw / 12) / 2 - tileSize * 4 / 2
                    + pos[1] * tileSize;

            final int thumbLeft = (level-1) * sw / 12;
            final int thumbTop = sw / 8;
            final int thumbSize = sw / 12;
            // Scale factor from tile size to thumbnail size. With sw=1080 and tileSize=270, f =
            // 90/270 ≈ 0.33.
            final float f = thumbSize * 1.0f / tileSize;

            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) flyingTile.getLayoutParams();
            lp.leftMargin = tileNumLeft;
            lp.topMargin = tileNumTop;
            lp.width = tileSize; lp.height = tileSize;
            flyingTile.setLayoutParams( lp );

            flyingTile.setImageResource( GameConstants.getTileImages( gameMode )[ level ] );
            // The view scales around its centre, so its visible top-left corner moves inward by
            // this offset. Taking it off the translation lands the shrunken tile exactly on the
            // thumbnail. With tileSize=270 and f≈0.33 the offset is 90 pixels.
            final int offset = (int)(tileSize * (1 - f) / 2);

            flyingTile.animate()
                    .scaleX( f ).scaleY( f )
                    .translationX( thumbLeft - tileNumLeft - offset )
                    .translationY( thumbTop - tileNumTop - offset )
                    .setDuration( 2000 )
                    .setInterpolator( new BounceInterpolator() )
                    .setListener( new TileAnimListener( this, flyingTile ) )
                    .start();
        }

        // Updated on every call, even when no animation ran, so the next call compares against the
        // current highest tile.
        lastReachedNum = reachedNum;
    }

    public void closeClicked( View view )
    {
        hideViews( R.id.layoutWin );
    }

    public void newClicked( View view )
    {
        hideViews( R.id.layoutWin );
        // Stores "32" as the level. onCreate then raises the stored value back to 2048 and uses 32
        // in memory only when it finds no board to resume.
        putStringPref( "LEVEL", "32" );
        gameView.newGame();
        // recreate() runs onCreate again, which rebuilds the board from the preferences just
        // written.
        recreate();
    }

    public final void showHelp()
    {
        // Closes the options popup before the modal dialog opens over it.
        hideOptions( null );

        // Create a programmatic gif dialog..
        final LinearLayout content = new LinearLayout( this );
        content.setBackgroundColor( 0xffffffff );
        content.setGravity( Gravity.CENTER );
        content.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT ) );
        int pad = screenWidth / 16;
        content.setPadding( pad, pad, pad, pad );

        final ImageView img = new ImageView( this );
        content.addView( img );
        helpAnimation = (AnimationDrawable) getResources().getDrawable( R.drawable.help_anim );
        img.setBackground( helpAnimation );

        AlertDialog.Builder builder = new AlertDialog.Builder( new ContextThemeWrapper( activity, android.R.style.Theme_Holo_Light_Dialog) );
        builder.setCancelable( false );
        builder.setIcon( R.drawable.icon );
        builder.setTitle( R.string.app_name );
        // A null listener means OK only dismisses the dialog. With cancelable set to false, this
        // is the only way to close it.
        builder.setPositiveButton( android.R.string.ok, null );
        builder.setView( content );
        AlertDialog dlg = builder.create();
        dlg.show();

        // The image is sized only after show(), to half the board width, so it fits inside the
        // dialog's padded content.
        int h = GameConstants.boardSize / 2;
        setViewSize( img, h, h, 0 );
        // Both tasks are posted on the image view, so they run on the UI thread after the dialog
        // has been shown.
        img.post( new UiTask( this, 3 ) );
        img.post( new UiTask( this, 4 ) );
    }

	public void moreClicked( View view  )
    {
        try
        {
            Intent more = new Intent( Intent.ACTION_VIEW, Uri.parse( getString( R.string.more_url ) ) );
            startActivity( more ); // show more_url market page
            // RATED is set only if startActivity did not throw. showPage then shows the More
            // button instead of Rate.
            putBooleanPref( "RATED", true ); // likewise rateClicked..
        }
        catch( Exception e ) {}
	}

    public void rateClicked( View view )
	{
        try
		{
			Intent rate = new Intent( Intent.ACTION_VIEW, Uri.parse( getString( R.string.rate_url ) ) );
			startActivity( rate ); // show rate_url market page
			putBooleanPref( "RATED", true ); // Show 'More' button instead 'Rate' from now on.
        }
        catch( Exception e ) {}
	}

    public void undo5Clicked( View view )
    {
        hideViews( R.id.layoutWin );
        // The board steps back five moves, and the result panel is hidden first. The board state
        // is recorded before recreate() so that onCreate's resume check sees the rewound board.
        gameView.undo( 5 );
        gameView.saveState();
        recreate();
    }

    public void imgUndoClicked( View view )
	{
	    // Steps back one move without recreating the activity.
	    gameView.undo( 1 );
	}

	public void shareClicked( View view )
	{
		// The board is rendered at half the screen width. A null bitmap skips sharing entirely.
		Bitmap bmp = gameView.renderBitmap( screenWidth / 2 );
		if( bmp != null )
		{
			try
			{
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				bmp.compress( Bitmap.CompressFormat.PNG, 100, stream );
				// The same file name is reused, so each share overwrites the previous image in the
				// app's private files directory.
				File file = new File( getFilesDir(), "2048.png" );
				try
				{
					file.createNewFile();
					try( FileOutputStream fos = new FileOutputStream( file ) )
					{
						fos.write( stream.toByteArray() );
					}
				} catch( IOException e )
				{
					// If the file cannot be written, the share is dropped without any message.
					return;
				}
				Intent intent = new Intent( Intent.ACTION_SEND );
				intent.setType( "image/png" );
				intent.putExtra( Intent.EXTRA_SUBJECT, getString( R.string.app_name ) );
				intent.putExtra( Intent.EXTRA_TEXT, getString( R.string.share_url ) );
				Uri uri = FileProvider.b( this, file );
				intent.putExtra(Intent.EXTRA_STREAM, uri);
			    List<ResolveInfo> resInfoList = getPackageManager()
			            .queryIntentActivities( intent, PackageManager.MATCH_DEFAULT_ONLY );
			    // Every activity that can handle the send intent is granted read and write access
			    // to the file URI, since the file lives in private storage.
			    for( ResolveInfo resolveInfo : resInfoList )
			        grantUriPermission( resolveInfo.activityInfo.packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
			            | Intent.FLAG_GRANT_READ_URI_PERMISSION );

				Intent chooser = Intent.createChooser( intent, getString( R.string.app_name ) );
				startActivity( chooser );
			}
			catch( Exception e ){}
		}
	}

    public void nextClicked( View view )
    {
        hideViews( R.id.layoutWin );
        // nextLevel was chosen by showPage(2) as 2048 or 4096. onCreate reads it back as the new
        // target after recreate().
        putStringPref( "LEVEL", "" + nextLevel );
        recreate();
    }

	public void exitClicked( View view )
	{
        finish();
        System.exit( 0 );
    }

	@Override public final void onBackPressed()
	{
        // Back closes overlays in order: the options popup, then the palette, then the result
        // panel. Only when none is open does it show the final page.
        if( isVisible( R.id.popupOptions ) ) hideOptions( null );
        else if( isVisible( R.id.layoutPalette ) ) closePalette( null );
        else if( isVisible( R.id.layoutWin ) )
        {
            // The result panel can be dismissed with Back only when it shows page 6 or page 1. On
            // the other pages Back is ignored.
            if( currentPage==6 || currentPage==1 )
              hideViews( R.id.layoutWin );
        }
        else
        {
            showPage( 6 );
        }
	}

    public final void showPage( int action )
    {
        currentPage = action;
        // Pages that offer a store button show More once the user has opened a store link, and
        // Rate before that.
        final boolean rated = prefs2.getBoolean("RATED", false);

        switch( action )
        {
            case 0:
                throw new NullPointerException();

            case 1: // show 'close/new' page
                showResultPanel( R.id.imgNew, R.id.imgClose );
                break;

            case 2: // show 'next' page
                // The next target doubles 2048 to 4096. Any lower target leads to 2048.
                nextLevel = GameConstants.targetLevel >= 2048 ? 4096 : 2048;
                showResultPanel( rated ? R.id.imgMore : R.id.imgRate, R.id.imgNext );
                break;

            case 3: // show 'restart' page
                showResultPanel( rated ? R.id.imgMore : R.id.imgRate, R.id.imgNewRight );
                break;

            case 4: // show 'undo' page
                showResultPanel( R.id.imgNew, R.id.imgUndo5 );
                break;

            case 5: // show 'restart' page
                showResultPanel( rated ? R.id.imgMore : R.id.imgRate, R.id.imgNewRight );
                break;

            case 6: // show final page
                showResultPanel( rated ? R.id.imgMore : R.id.imgRate, R.id.imgExit );
                break;

            default:
                break;
        }
    }

    public final void addScore( int value )
    {
        score += value;
        scoreView.post( new UiTask( this, 2 ) );
        // The best score only ever rises. For example, with score 120 and a saved best of 100, 120
        // is stored. With a saved best of 150, 150 is written back unchanged.
        int savedHigh = prefs2.getInt("BEST_SCORE", 0);
        int high = Math.max( score, savedHigh );
        putIntPref( "BEST_SCORE", high );
        bestScoreView.post( new ScoreUpdater(high, 6, this) );
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override public final void onCreate( Bundle savedInstanceState )
    {
        // Window features must be requested before the content view is set, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature( Window.FEATURE_NO_TITLE );

        setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT );   // lock screen orientation
        // Assigned before anything below calls the static put helpers, which depend on it.
        prefs2 = getSharedPreferences( "com.meldatia.game.puzzle2048.prefs", MODE_PRIVATE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN );

        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_main );

	    overridePendingTransition( R.anim.fadein, R.anim.fadeout );         // smooth level-transition

        // Hands the same preferences object to the base class field.
        prefs = prefs2;
        MobileAds.initialize( self );

        adContainer = findViewById( R.id.adViewLayout );
        refreshProStatus();

        // connect to the billing service
        BillingAdActivity context = self;
        // Billing setup begins here. The labelled block lets a successful bind jump past the
        // shared failure handling at the end.
        if( context == null ) throw new IllegalArgumentException( "Please provide a valid Context." );
        StoreClient client = new StoreClient( context, this );
        billingClient = client;
        BillingResponseHandler setupHandler = new BillingResponseHandler( this );
        setup:
        {
            // connectionState is checked in order: ready, then connecting (1), then closed (3).
            // Each early case reports its result to the handler and does not bind again.
            if( client.isReady() )
            {
                p_2.d( "BillingClient", "Service connection is valid. No need to re-initialize." );
                client.logger.n( pj0.D0( 6 ) );
                setupHandler.onSetupFinished( StoreResults.CONNECTION_VALID );
            }
            else if( client.connectionState == 1 )
            {
                p_2.e( "BillingClient", "Client is already in the process of connecting to billing service." );
                d_2 logger = client.logger;
                StoreResult result = StoreResults.ALREADY_CONNECTING;
                logger.m( pj0.m0( 37, 6, result ) );
                setupHandler.onSetupFinished( result );
            }
            else if( client.connectionState == 3 )
            {
                p_2.e( "BillingClient", "Client was already closed and can't be reused. Please create another instance." );
                d_2 logger = client.logger;
                StoreResult result = StoreResults.CLIENT_CLOSED;
                logger.m( pj0.m0( 38, 6, result ) );
                setupHandler.onSetupFinished( result );
            }
            else
            {
                // Marked as connecting before registering and binding, so a second setup attempt
                // during this one takes the "already connecting" branch.
                client.connectionState = 1;
                d_2 broadcastManager = client.broadcastManager;
                IntentFilter filter = new IntentFilter( "com.android.vending.billing.PURCHASES_UPDATED" );
                filter.addAction( "com.android.vending.billing.ALTERNATIVE_BILLING" );
                PurchaseReceiver receiver = (PurchaseReceiver) broadcastManager.j;
                Context receiverContext = (Context) broadcastManager.i;
                // The registered flag stops the purchase receiver from being registered twice. On
                // SDK 33 and above a separate registration path is used.
                if( !receiver.registered )
                {
                    int sdk = Build.VERSION.SDK_INT;
                    d_2 manager = receiver.manager;
                    if( sdk >= 33 ) nk.j( receiverContext, (PurchaseReceiver) manager.j, filter );
                    else receiverContext.registerReceiver( (PurchaseReceiver) manager.j, filter );
                    receiver.registered = true;
                }
                p_2.d( "BillingClient", "Starting in-app billing setup." );
                client.serviceConnection = new BillingServiceConnection( client, setupHandler );
                Intent intent = new Intent( "com.android.vending.billing.InAppBillingService.BIND" );
                intent.setPackage( "com.android.vending" );
                List<ResolveInfo> services = client.context.getPackageManager().queryIntentServices( intent, 0 );
                int errorCode;
                // Binding is attempted only when a matching service exists, comes from
                // com.android.vending and has a class name. Each failing check sets its own error
                // code before the shared failure tail.
                if( services != null && !services.isEmpty() )
                {
                    ServiceInfo serviceInfo = services.get( 0 ).serviceInfo;
                    if( serviceInfo != null )
                    {
                        String packageName = serviceInfo.packageName;
                        String className = serviceInfo.name;
                        if( "com.android.vending".equals( packageName ) && className != null )
                        {
                            ComponentName component = new ComponentName( packageName, className );
                            Intent explicitIntent = new Intent( intent );
                            explicitIntent.setComponent( component );
                            explicitIntent.putExtra( "playBillingLibraryVersion", client.libraryVersion );
                            // An explicit component intent is bound with BIND_AUTO_CREATE. On
                            // success the block is left and the rest of setup continues through
                            // the service connection.
                            if( client.context.bindService( explicitIntent, client.serviceConnection, Context.BIND_AUTO_CREATE ) )
                            {
                                p_2.d( "BillingClient", "Service was bonded successfully." );
                                break setup;
                            }
                            p_2.e( "BillingClient", "Connection to Billing service is blocked." );
                            errorCode = 39;
                        }
                        else
                        {
                            p_2.e( "BillingClient", "The device doesn't have valid Play Store." );
                            errorCode = 40;
                        }
                    }
                    else errorCode = 1;
                }
                else errorCode = 41;
                // Reached only when binding did not happen. The state returns to 0 so a later
                // setup can try again, and the handler receives SERVICE_UNAVAILABLE.
                client.connectionState = 0;
                p_2.d( "BillingClient", "Billing service unavailable on device." );
                d_2 logger = client.logger;
                StoreResult result = StoreResults.SERVICE_UNAVAILABLE;
                logger.m( pj0.m0( errorCode, 6, result ) );
                setupHandler.onSetupFinished( result );
            }
        }

        (contentView = findViewById( android.R.id.content )).setKeepScreenOn( true );
	    run();

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics( metrics );
        // The board starts as wide as the screen, and thumbnails are a twelfth of the width.
        screenWidth = GameConstants.boardSize = metrics.widthPixels;
        thumbSize = screenWidth / 12;
        GameConstants.screenHeight = metrics.heightPixels;
        // Height left for the board after the top bar (two eighths of the width) and the thumbnail
        // row. On a 1080x1920 screen that is 1920 - 270 - 90 = 1560.
        GameConstants.availableHeight = GameConstants.screenHeight - (screenWidth * 2/8) - thumbSize; // for bottom bar with thumbnails

        // The ad banner's height is taken off too, unless the user is pro.
        int statusHeight = isPro ? 0 : getAdSize().getHeightInPixels(this);
        GameConstants.availableHeight -= statusHeight;
        // If the remaining height is smaller than the width, the square board shrinks to fit it.
        if( GameConstants.availableHeight < screenWidth ) GameConstants.boardSize = GameConstants.availableHeight;

	    gameMode = prefs2.getString( "MODE", "number" );

        // Any stored level under 2048 is raised to 2048 both in memory and in the preferences. The
        // resume check below therefore works with a target of at least 2048.
        GameConstants.targetLevel = Integer.parseInt( prefs2.getString( "LEVEL", "2048" ) );
	    if( GameConstants.targetLevel < 2048)
	    {
	       	putStringPref( "LEVEL", "2048" );
            GameConstants.targetLevel = 2048;
	    }

		GameConstants.bkgColor = prefs2.getInt( "BKG_COLOR", 0xfffbf8ef );

        optionsGrid = findViewById( R.id.gridOptions );
        container = findViewById( R.id.container );
        scoreView = findViewById( R.id.tvScore );
        bestScoreView = findViewById( R.id.tvBestScore );
        gameView = findViewById( R.id.gameView );
        animLayer = findViewById( R.id.animLayer );

        progressLayout = findViewById( R.id.layoutProgress );
        // The progress row is rebuilt from scratch, so a recreate() never adds thumbnails twice.
        progressLayout.removeAllViews();
        levelViews.clear();
        setViewSize( progressLayout, 0, thumbSize, 0 );

        final int[] images = GameConstants.getTileImages( gameMode );
        // Image 0 is skipped. Thumbnail k shows images[k+1], which updateLevelProgress relies on
        // when it picks colours and the fly-in target.
        for(int i = 1; i < images.length; i++ )
        {
            final Bitmap origin = BitmapFactory.decodeResource( getResources(), images[i] );
            ImageView thumbView = new ImageView( this );
            thumbView.setImageBitmap( ThumbnailUtils.extractThumbnail( origin, thumbSize, thumbSize ) );
            progressLayout.addView( thumbView );
            setViewSize( thumbView, thumbSize, thumbSize, 0 );
            levelViews.add( thumbView );
        }

        container.setBackgroundColor( GameConstants.bkgColor );
        int optSize = screenWidth / 8;
        setViewSize( findViewById(R.id.gameContainer), GameConstants.boardSize, GameConstants.boardSize, 0 );

        View popupOptions = findViewById( R.id.popupOptions );
        // For a 1080-wide screen, optSize is 135 and pad is 16.
        int pad = optSize / 8;
        popupOptions.setPadding( 0, pad, 0, pad );

        int[] optIds = new int[] { R.id.optMode, R.id.optTheme, R.id.imgUndo, R.id.btnNewGame };
        setViewsSize( optSize, optSize, 0, optIds );
        for( int id : optIds ) findViewById( id ).setPadding( pad, pad, pad, pad );

        int pad2 = screenWidth / 64;
        setViewsSize( 0, optSize / 2, optSize / 3, R.id.tvBestScore, R.id.digiclock );
        // The score text is 40% of the option size, for example 54 pixels when optSize is 135.
        setViewsSize( 0, optSize, (int)(optSize * 0.4f), R.id.tvScore );

	    hideViews( popupIds );

        snapshotView = findViewById( R.id.imgSnapshot );

        firstTime = prefs2.getBoolean( "FIRST_TIME", true );
        int reqNum = GameConstants.targetLevel;
        String saved = prefs2.getString( "SAVED", "" );
        boolean ngFlag = false;
        // SAVED holds comma-separated cell values read row by row into matrix[column][row]. The
        // labelled block lets any failed check leave early with ngFlag still false.
        check:
        if( !saved.equals( "" ) )
        {
            String[] chars = saved.split( "," );
            if( chars.length >= 16 )
            {
                int[][] matrix = new int[4][4];
                // Valid cells are empty (0) or a power of two up to 2048.
                int[] powers = new int[]{ 0, 2, 4, 8, 16, 32, 64, 128, 256, 512, 1024, 2048 };
                for( int i = 0; i < 4; i++ ) for( int j = 0; j < 4; j++ )
                {
                    matrix[j][i] = Integer.parseInt( chars[i*4 + j] );
                    boolean powerFound = false;
                    for( int p = 0; p < powers.length; p++ )
                        if( powers[p] == matrix[j][i] ) { powerFound = true; break; }

                    // A board is rejected if any cell is not in the list or has already reached
                    // the target. With a target of 2048, a saved 2048 tile forces a new game.
                    if( !powerFound || matrix[j][i] >= reqNum ) break check;
                }

                // The saved game is only resumed while a move is still possible..
                for( int i = 0; i < 4; i++ ) for( int j = 0; j < 4; j++ ) if( matrix[j][i] == 0 ||
                        j > 0 && matrix[j][i] == matrix[j-1][i] || j < 3 && matrix[j][i] == matrix[j+1][i] ||
                        i > 0 && matrix[j][i] == matrix[j][i-1] || i < 3 && matrix[j][i] == matrix[j][i+1] )
                { ngFlag = true; break check; }
            }
        }

        if( !ngFlag )   // no usable saved state found, start new game ..
        {
            // With no board to resume, the in-memory target drops to 32. The LEVEL preference
            // keeps its value of at least 2048.
            GameConstants.targetLevel = 32;

            // reset history and saved board..
            history.clear();
            putStringPref( "HISTORY", "" );
            putStringPref( "SAVED", "" );
        }

	    if( firstTime )
	    {
            putBooleanPref( "FIRST_TIME", false );
            // On the first launch the help dialog opens once, and FIRST_TIME is cleared before it
            // is shown.
            showHelp();
	    }

        findViewById( R.id.gameContainer ).setOnTouchListener( new BoardTouchListener( 2, this ) );
    }

    // show panel + selected..
    public final void showResultPanel( int...views )
    {
        // The seven optional buttons are all hidden first, so only those passed in stay visible on
        // the panel.
        hideOptions( null );
        hideViews( R.id.imgMore, R.id.imgRate, R.id.imgNew, R.id.imgNewRight, R.id.imgUndo5, R.id.imgClose, R.id.imgExit );
        showViews( views );
        // The snapshot is rendered fresh each time the panel opens, at half the screen width.
        snapshotView.setImageBitmap( gameView.renderBitmap( screenWidth / 2 ) );
        showViews( R.id.layoutWin );
    }

    public void doNothing( View view ){}

    public final boolean isVisible( int id ){ return findViewById(id).getVisibility() == View.VISIBLE; }
    public final void hideViews( int...ids )
    {
        for( int id : ids )
        {
            // A missing id is ignored, so callers can pass ids that the current layout lacks.
            try{ findViewById( id ).setVisibility( View.GONE ); }
            catch( Exception ignored ) { }
        }
    }
    public final void showViews( int...ids )
    {
        for( int id : ids )
        {
            try{ findViewById( id ).setVisibility( View.VISIBLE ); }
            catch( Exception ignored ) { }
        }
    }

    public void hideOptions( View view )
    {
        // Runs only while the popup is visible, so calling it when the popup is closed does
        // nothing.
        if( isVisible( R.id.popupOptions ) )
        {
            boolean portraitMode = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            if( portraitMode )
            {
                // In portrait the popup's height scales from 1 to 0 around its top edge. In
                // landscape the width collapses toward the left edge instead.
                ScaleAnimation scaleAnim = new ScaleAnimation( 1, 1, 1, 0, 0,0 );
                scaleAnim.setDuration(animDuration);
                findViewById( R.id.popupOptions ).startAnimation( scaleAnim );
            }
            else
            {
                ScaleAnimation scaleAnim = new ScaleAnimation( 1, 0, 1, 1, 0,0 );
                scaleAnim.setDuration(animDuration);
                findViewById( R.id.popupOptions ).startAnimation( scaleAnim );
            }
            // The follow-up task is posted to run once the animation has ended.
            new Handler().postDelayed( new UiTask( this, 0 ), animDuration );
        }
    }

    public void showThemeOptions( View view )
    {
        // Saves the current colour so undoPalette can restore it if the user backs out.
        savedBkgColor = GameConstants.bkgColor;

        hideViews( popupIds );
        final ImageView imgPalette = findViewById( R.id.imgPalette );
        imgPalette.setImageResource( R.drawable.palette );
        int w = screenWidth * 9/10;
        int h = w * 3/4;
        setViewSize( imgPalette, w, h, 0 );
        int pad = screenWidth / 20;
        findViewById( R.id.layoutPaletteContainer ).setPadding( pad, pad, pad, pad );
        setViewsSize( screenWidth, screenWidth, 0, R.id.layoutPaletteContainer );
        showViews( R.id.layoutPalette );

        // The listener gets the palette's displayed size, so touch positions can be matched to the
        // image.
        imgPalette.setOnTouchListener( new PaletteTouchListener( this, imgPalette, w, h ) );
    }

    public void showModeOptions( View view )
    {
        // The adapter and click listener are rebuilt on every tap, even when the animation guard
        // below ignores the rest.
        final ModeAdapter adapter = new ModeAdapter( this, GameConstants.modeThumbs, GameConstants.modeIds, gameMode, GameConstants.boardSize / 6 );
        optionsGrid.setNumColumns( 6 );
        optionsGrid.setAdapter( adapter );
        optionsGrid.setOnItemClickListener( new ModeClickListener( this ) );
        // While modeAnimating is true, further taps do not start another open or close. A task is
        // queued after 500 ms.
        if( !modeAnimating )
        {
            modeAnimating = true;
            new Handler().postDelayed( new UiTask( this, 1 ), 500 );
            if( isVisible( R.id.popupOptions ) )
                hideOptions( null );
            else
            {
                // Grows the popup downward from its top edge, from zero height to full height.
                ScaleAnimation scaleAnim = new ScaleAnimation( 1, 1, 0, 1, 0,0 );
                scaleAnim.setDuration(animDuration);
                findViewById( R.id.popupOptions ).startAnimation( scaleAnim );
                hideViews( popupIds );
                showViews( R.id.popupOptions, R.id.popupClickGuard );
            }
        }
    }
}
