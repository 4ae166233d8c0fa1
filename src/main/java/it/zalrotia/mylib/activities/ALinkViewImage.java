/*
 * Displays one image address full-width inside a WebView. The title and address come from the
 * "titolo" and "link" extras. The address is wrapped in a minimal HTML page whose viewport allows
 * zoom from 0.3 to 3.0. When offline, the cached copy is preferred. A horizontal progress dialog
 * tracks loading and is closed at 100 or in onDestroy; with no link the activity simply finishes.
 */
package it.zalrotia.mylib.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import it.zalrotia.mylib.R;

public class ALinkViewImage extends Activity {

	private ProgressDialog progressDialog;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		final Activity activity = this;
		setContentView( R.layout.link_image_webview );

		Intent t = getIntent( );

		String titolo = t.getStringExtra( "titolo" );
		String link = t.getStringExtra( "link" );

		TextView title = findViewById( R.id.scegliRitiro );
		title.setText( titolo );

		WebView webView = findViewById( R.id.webview );

		webView.getSettings( ).setAllowFileAccess( true );
		webView.getSettings( ).setBuiltInZoomControls( true );
		webView.getSettings( ).setCacheMode( WebSettings.LOAD_DEFAULT );

		// With no connected active network, LOAD_CACHE_ELSE_NETWORK serves a cached copy even if
		// it is stale.
		if ( !isNetworkAvailable( ) ) { // loading offline
			webView.getSettings( ).setCacheMode( WebSettings.LOAD_CACHE_ELSE_NETWORK );
		}

		getWindow( ).setFeatureInt( Window.FEATURE_PROGRESS, Window.PROGRESS_VISIBILITY_ON );
		progressDialog = new ProgressDialog( this );
		progressDialog.setProgressStyle( ProgressDialog.STYLE_HORIZONTAL );
		progressDialog.setCancelable( false );
		// On each callback show() leaves an already visible dialog alone, and the bar is reset to
		// 0 and then raised by the percent. The window scale runs to 10000, so 40 percent sets the
		// dialog to 40 and the window to 4000.
		webView.setWebChromeClient( new WebChromeClient( ) {
			public void onProgressChanged( WebView view, int progress ) {
				progressDialog.show( );
				progressDialog.setProgress( 0 );
				activity.setProgress( progress * 100 );
				progressDialog.incrementProgressBy( progress );
				if ( progress == 100 && progressDialog.isShowing( ) )
					progressDialog.dismiss( );
			}
		} );
		webView.setWebViewClient( new HelloWebViewClient( ) );

		if(link!=null) {
			// the link must not be able to close the src attribute
			String html = "<html><head><meta name=\"viewport\"   content=\"width=device-width,user-scalable=yes,minimum-scale=0.3,maximum-scale=3.0,initial-scale=1.0\" /></head><body><img width=\"100%%\" src=\""
					+ link.replace( "\"", "&quot;" ) + "\"></body></html>";

			webView.getSettings( ).setUseWideViewPort( true );
			// With a null base URL the page is loaded as inline data; only the image source
			// reaches the network.
			webView.loadDataWithBaseURL( null, html, "text/html", "utf-8", null );
		}else
		{
			finish();
		}

	}

	public void doClose( View v ) {
		finish( );
	}

	@Override
	protected void onDestroy( ) {
		if ( progressDialog != null && progressDialog.isShowing( ) )
			progressDialog.dismiss( );
		super.onDestroy( );
	}

	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable( ) {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService( Context.CONNECTIVITY_SERVICE );
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo( );
		return activeNetworkInfo != null && activeNetworkInfo.isConnected( );
	}

	public class HelloWebViewClient extends WebViewClient {
		/**
		 * Every navigation stays in this WebView instead of going to another app.
		 */
		public boolean shouldOverrideUrlLoading( WebView view, String url ) {
			view.loadUrl( url );
			return true;
		}

		@Override
		public void onPageFinished( WebView view, String url ) {
		}
	}

}
