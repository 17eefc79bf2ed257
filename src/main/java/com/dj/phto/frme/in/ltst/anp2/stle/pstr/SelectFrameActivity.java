/*
 * Lets the user take a photo with the camera or pick one from the gallery. The picture is decoded
 * into the static selectedBitmap, then EditActivity is started and this activity finishes. The
 * camera gets an output target before it starts, and captureUri and captureUriString keep that
 * target across a restart so that onActivityResult can find the file. From Android N the target is
 * a FileProvider content URI for a temp file in DCIM/Camera; earlier versions get a file URI under
 * Temp. onCreate also loads a native ad, and onResume registers for push messages.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.kms.selfiphotoeditor.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SelectFrameActivity extends AppCompatActivity {

	ImageView cameraButton, fileButton;
	String captureUriString;
	private Uri captureUri;
	/**
	 * Static so the decoded picture outlives this activity, which finishes right after starting
	 * the editor.
	 */
	public static Bitmap selectedBitmap;

	int pickRequestCode = 1;
	
	/**
	 * Only names the file, with a timestamp to the second, under Temp on external storage. It
	 * returns null for any type other than 1, or when the directory can't be made.
	 */
	private static File createMediaFile(int type) {

		File outFile = null;
		File sd = Environment.getExternalStorageDirectory();
		File dest = new File(sd.getAbsolutePath() + "/Temp/");

		if (dest.exists() || dest.mkdirs()) {

			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());

			if (type == 1) {
				outFile = new File(dest.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
			}
		}

		return outFile;
	}

	private File createCameraFile() throws IOException {

		String imageFileName = "temp";
		File tempFile = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
				"Camera");
		// createTempFile adds a generated part to the prefix and creates the empty file. It throws
		// IOException if it can't, for example when DCIM/Camera doesn't exist.
		File picFile = File.createTempFile(imageFileName, ".jpg", tempFile);
		// The file: scheme lets onActivityResult get the absolute path back with
		// Uri.parse(...).getPath().
		captureUriString = "file:" + picFile.getAbsolutePath();
		return picFile;
	}

	private void loadSelectedBitmap() {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes an eighth of each side, so 4000x3000 becomes 500x375.
			options.inSampleSize = 8;
			selectedBitmap = BitmapFactory.decodeFile(captureUri.getPath(), options);
		} catch (NullPointerException ne) {
			ne.printStackTrace();
		}

		Intent editIntent = new Intent(SelectFrameActivity.this, EditActivity.class);
		startActivity(editIntent);
		finish();
	}

	public Uri getOutputUri(int type) {

		return Uri.fromFile(createMediaFile(type));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A camera result comes in whatever its code, so that a cancel or failure is shown.
		if (resultCode == RESULT_OK || requestCode == 100) {

			Intent editIntent = new Intent(SelectFrameActivity.this, EditActivity.class);

			if (requestCode == pickRequestCode) {
				Uri selectedImageUri = data.getData();

				String[] projection = { MediaColumns.DATA };
				Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
				String selectedImagePath = null;

				// The DATA column holds the file path. A provider without it leaves the path null,
				// and the decode below gives null.
				int colIndex = cursor == null ? -1 : cursor.getColumnIndex(MediaColumns.DATA);
				if (colIndex >= 0) {
					cursor.moveToFirst();
					selectedImagePath = cursor.getString(colIndex);
				}

				 BitmapFactory.Options options = new BitmapFactory.Options();
			        options.inJustDecodeBounds = true;
			        
			        // With inJustDecodeBounds only the size is read into outWidth and outHeight.
			        // An unreadable file reports -1, which leaves scale at 1.
			        BitmapFactory.decodeFile(selectedImagePath,options);  
			        
			        // halve the sample size while both sides stay at least 700px
			        int scale = 1;
			        // Worked example for 4000x3000: 2000 and 1500 pass, so scale becomes 2; 1000
			        // and 750 pass, so it becomes 4; then 500 fails and the loop stops. The
			        // picture is decoded at 1000x750.
			        while (true) {
					 if ((options.outWidth / scale / 2 >= 700)
					 && (options.outHeight / scale/ 2 >= 700)) {
					 scale *= 2;
					 } else break;
			        }
			        
			        options.inSampleSize = scale;
			        options.inJustDecodeBounds = false;
			      
			        SelectFrameActivity.selectedBitmap = BitmapFactory.decodeFile(selectedImagePath,options);  
				if (SelectFrameActivity.selectedBitmap == null) {
					Toast.makeText(getApplicationContext(), "Problem in file", Toast.LENGTH_SHORT).show();
					// Returning keeps this screen open so another picture can be chosen.
					return;
				}
				
				startActivity(editIntent);
				finish();
			} else if (requestCode == 100) {

				if (resultCode == RESULT_OK) {

					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

						// On N captureUri is a content URI, so the file path comes from
						// captureUriString instead.
						Uri backUri = Uri.parse(captureUriString);
						
						File file = new File(backUri.getPath());

						FileInputStream fin;
						try {
							// Opening and closing the stream checks that the camera wrote a
							// readable file; if it throws, the catch ends the handler without
							// starting the editor.
							fin = new FileInputStream(file);
							fin.close();

							MediaScannerConnection.scanFile(SelectFrameActivity.this,
									new String[] { backUri.getPath() }, null,

									new MediaScannerConnection.OnScanCompletedListener() {

										public void onScanCompleted(String path, Uri uri) {

										}

									});

						
							if (file.exists()) {
								
								 // Decoded at 1/8 per side, as on older versions, so a full-size
								 // photo doesn't exhaust the heap.
								 BitmapFactory.Options options = new BitmapFactory.Options();
								 options.inSampleSize = 8;
								 selectedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
								
							} else {
								Toast.makeText(getApplicationContext(), "Problem in file",
										Toast.LENGTH_SHORT).show();
							}

							startActivityForResult(editIntent, 2);

							finish();

						} catch (IOException e) {

						}

					} else
						loadSelectedBitmap();

				} else if (resultCode == RESULT_CANCELED) {
					Toast.makeText(getApplicationContext(), "User cancelled image capture",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image",
							Toast.LENGTH_SHORT).show();
				}
			} // if (requestCode == 100) {
		} // if (resultCode == RESULT_OK || requestCode == 100) {
	} // onActivityResult

	@Override
	public void onBackPressed() {

		// super finishes this activity and MoreApps is then opened, so back from here always leads
		// there.
		super.onBackPressed();
		
		
			Intent moreAppsIntent = new Intent(SelectFrameActivity.this, MoreApps.class);
			 startActivity(moreAppsIntent);
			 finish();
		

		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectphoto);
		// The camera may outlive this activity; its output target comes back with the state.
		if (savedInstanceState != null) {
			captureUri = savedInstanceState.getParcelable("captureUri");
			captureUriString = savedInstanceState.getString("captureUriString");
		}
		AppSetup.init	(this, "kmsSPE", "Selfi PhotoEditor (Example Studio)");
		NativeExpressAdView adView = (NativeExpressAdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		
		

	


		cameraButton = (ImageView) findViewById(R.id.camera);
		fileButton = (ImageView) findViewById(R.id.file);
		cameraButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				
				// Each tap loads an interstitial that shows once loaded. The guarded second call
				// runs only while AdConfig.pendingAd is still true, and either button clears it.
				AdHelper.preloadInterstitial(SelectFrameActivity.this.getApplicationContext());

				if (AdConfig.pendingAd) {

					AdConfig.pendingAd = false;
					AdHelper.preloadInterstitial(SelectFrameActivity.this.getApplicationContext());
				}

				Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// createMediaFile must return a file here, since Uri.fromFile throws on null. The
				// result is the camera target only below N.
				File outputFile = new File(getOutputUri(1).getPath());

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

					// When no app can take pictures, this block is skipped and captureUri keeps
					// its earlier value.
					if (cameraIntent.resolveActivity(getPackageManager()) != null) {
					      // Create the File where the photo should go
					      try {
					        // The file shared is the one captureUriString names.
					        File picFile = createCameraFile();
					        if (picFile != null) {
					            captureUri = FileProvider.getUriForFile(getApplicationContext(),
					                getApplicationContext().getPackageName() + ".provider",picFile);
					            // Another app can open a content URI only with a grant, so every
					            // activity that could answer the capture intent is given one.
					            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);
					            for (ResolveInfo resolveInfo : resInfoList) {
					                String packageName = resolveInfo.activityInfo.packageName;
					                grantUriPermission(packageName, captureUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
					            }
					          }
					      } catch (IOException ex) {
					        // Error occurred while creating the File: the camera would have no target
					        Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image",
					                Toast.LENGTH_SHORT).show();
					        return;
					      }
					  }

				} else {
					captureUri = Uri.fromFile(outputFile);
				}

				// EXTRA_OUTPUT makes the camera write the full photo to captureUri instead of
				// returning a thumbnail.
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);

				startActivityForResult(cameraIntent, 100);
			}

		});

		fileButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				AdHelper.preloadInterstitial(SelectFrameActivity.this.getApplicationContext());

				if (AdConfig.pendingAd) {

					AdConfig.pendingAd = false;
					AdHelper.preloadInterstitial(SelectFrameActivity.this.getApplicationContext());
				}

				Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setType("image/*");
				// The result comes back with pickRequestCode and is read through the DATA column
				// in onActivityResult.
				startActivityForResult(intent, pickRequestCode);
			}

		});

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("captureUri", captureUri);
		outState.putString("captureUriString", captureUriString);
	}

	public void onResume() {
		super.onResume();
		// Each call has its own try, so a failure in one still lets the next run.
		try {
			PushRegistrar.register(this,
					"http://push.example/gcm/register.php",
					"Sample Photo Frame pr");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			PushRegistrar.init(this, this.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			PushRegistrar.update(this, this.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
