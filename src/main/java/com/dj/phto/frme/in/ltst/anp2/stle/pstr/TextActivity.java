/*
 * Lets the user type text and choose its font from a gallery of assets, along with its style, size
 * and colour. The EditText is then turned into a bitmap, handed to EditActivity.addStickerView,
 * and the screen closes. setupTextInput and bindButtons look up the views that onCreate configures
 * next, so both must run before the gallery and seek bar are used. Taps inside the text area show
 * the cursor and taps on the outer layout hide it. The text starts black, in the first font in
 * FontAdapter.fontPaths.
 */
package com.dj.phto.frme.in.ltst.anp2.stle.pstr;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.kms.selfiphotoeditor.R;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextActivity extends Activity implements View.OnClickListener {

	ImageView boldButton, italicButton, boldItalicButton, regularButton, colorButton,addButton,cancelButton;

	/**
	 * Size in sp, kept as the seek bar's progress plus 10.
	 */
	int fontSize = 13;
	/**
	 * 0 regular, 1 bold, 2 italic, 3 bold italic, set by the style buttons.
	 */
	int styleIndex = 0;
	RelativeLayout textLayout;
    LinearLayout outerLayout;
	SeekBar fontSizeBar;
	Gallery fontGallery;
	int fontIndex = 0;
	/**
	 * Replaced by the colour chosen in the picker; until then the text is black, as set in
	 * onCreate.
	 */
	int textColor = 0xF80979;
	EditText textInput;

	Bitmap textBitmap;
	BitmapDrawable textDrawable;
	View targetView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		
		super.onCreate(savedInstanceState);
		// Must be requested before setContentView, which the platform requires for window
		// features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_text);
		
		AdHelper.countAndShowAd(this.getApplicationContext());
		
		setupTextInput();
		bindButtons(TextActivity.this);
		
		
		textInput = (EditText)findViewById(R.id.editText1);
		
		
		fontGallery.setSpacing(2);
		fontGallery.setAdapter(new FontAdapter(TextActivity.this));
		fontGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
				try {
					
					fontIndex = position;
					// Keeping the current style means a font change doesn't undo bold or italic.
					// If reading the style throws, the catch applies the font with no style.
					int currentStyle = textInput.getTypeface().getStyle();
					
					Typeface face = Typeface.createFromAsset(
							TextActivity.this.getApplicationContext().getAssets(),FontAdapter.fontPaths[position]);
					textInput.setTypeface(face, currentStyle);
					
				} catch (Exception e) {
					
					fontIndex = position;
					Typeface face = Typeface.createFromAsset(
							TextActivity.this.getApplicationContext()
							.getAssets(), FontAdapter.fontPaths[position]);
					textInput.setTypeface(face);

				}
			}
		});
		
		String filename = FontAdapter.fontPaths[0];
		Typeface face = Typeface.createFromAsset(this.getApplicationContext().getAssets(), filename);
		textInput.setTypeface(face);
		textInput.setTextColor(Color.BLACK);
		
	
		fontSizeBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				
				
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				
				// Progress 0 gives 10sp, and progress 30 gives 40sp; setTextSize takes sp when no
				// unit is given.
				fontSize = progress + 10;
				textInput.setTextSize(fontSize);
				
			}
		});

	}
	
	/**
	 * Also assigns fontSizeBar and fontGallery, which onCreate uses right after, so this must run
	 * first.
	 */
	private void bindButtons(Activity activity) {
		
		boldButton = (ImageView) activity.findViewById(R.id.btnbold);
		boldButton.setOnClickListener(this);
		
		italicButton = (ImageView) activity.findViewById(R.id.btnitalic);
		italicButton.setOnClickListener(this);
		
		boldItalicButton = (ImageView) activity.findViewById(R.id.btnbolditalic);
		boldItalicButton.setOnClickListener(this);
		
		regularButton = (ImageView) activity.findViewById(R.id.btnregular);
		regularButton.setOnClickListener(this);
		
		colorButton = (ImageView) activity.findViewById(R.id.btncolor);
		colorButton.setOnClickListener(this);
		
		addButton = (ImageView) activity.findViewById(R.id.btnadd);
		addButton.setOnClickListener(this);
		
		cancelButton = (ImageView) activity.findViewById(R.id.btncancel);
		cancelButton.setOnClickListener(this);
		
		fontSizeBar = (SeekBar) activity.findViewById(R.id.sbfontsize);
		fontGallery = (Gallery) activity.findViewById(R.id.fontgallery);

	}
	
	 public void setupTextInput() {

	        textLayout = (RelativeLayout) findViewById(R.id.rtextlayout1);

	        textLayout.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {

	                textLayout.setOnKeyListener(new View.OnKeyListener() {

	                    @Override
	                    public boolean onKey(View v, int keyCode, KeyEvent event) {

	                        boolean handled = false;
	                        textInput.setCursorVisible(true);


	                        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
	                            handled = true;

	                            Toast.makeText(TextActivity.this, textInput.getText(), Toast.LENGTH_LONG).show();
	                        }

	                        else if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_9)) {
	                            handled = true;

	                            Toast.makeText(TextActivity.this, "Number 9 is pressed!", Toast.LENGTH_LONG).show();
	                        }

	                        return handled;
	                    }
	                });

	            }
	        });

	        outerLayout = (LinearLayout)findViewById(R.id.ltextlayout1);
	        outerLayout.setOnClickListener(new View.OnClickListener() {

	            @Override
	            public void onClick(View v) {

	                textInput.setCursorVisible(false);


	            }


	        });

	        textLayout = (RelativeLayout) findViewById(R.id.rtextlayout1);


	        textLayout.setOnClickListener(new View.OnClickListener() {


	            @Override
	            public void onClick(View v) {

	                textInput.setCursorVisible(true);


	            }
	        });

	        textInput = (EditText) findViewById(R.id.editText1);


	        // Tapping the text itself shows the cursor again after an outside tap hid it.
	        textInput.setOnClickListener(new View.OnClickListener() {
	            @Override
	            public void onClick(View v) {

	                textInput.setCursorVisible(true);


	            }
	        });


	    }
	
	

	public void onClick(View v) {

		Typeface face;
		
		switch(v.getId()) {

		case R.id.btnbold:

			styleIndex = 1;
			face = textInput.getTypeface();
			// Given a style, setTypeface derives that style from the current face and fakes bold
			// or slant if the font lacks it.
			textInput.setTypeface(face, Typeface.BOLD);
			break;

		case R.id.btnitalic:

			styleIndex = 2;
			face = textInput.getTypeface();
			textInput.setTypeface(face, Typeface.ITALIC);
			break;

		case R.id.btnbolditalic:

			styleIndex = 3;
			face = textInput.getTypeface();
			textInput.setTypeface(face, Typeface.BOLD_ITALIC);
			break;

		case R.id.btnregular:

			styleIndex = 0;
			// NORMAL leaves a bold or italic typeface as it is, so the plain one is made from it.
			face = Typeface.create(textInput.getTypeface(), Typeface.NORMAL);
			textInput.setTypeface(face, Typeface.NORMAL);
			break;

		case R.id.btncolor:

			// The picker opens on the same fixed value each time. Cancelling changes nothing, and
			// OK stores and applies the chosen colour.
			AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, 0xF80979,
					new AmbilWarnaDialog.OnAmbilWarnaListener() {

				public final void onCancel(AmbilWarnaDialog dialog) {
					
				}

				public final void onOk(AmbilWarnaDialog dialog, int color) {
					textColor = color;
					textInput.setTextColor(textColor);
				}
			});
		
			dialog.show();
			
			break;
			
		case R.id.btnadd:
			
			
			// The cursor is hidden first so it isn't drawn into the bitmap. The old cache is
			// dropped so the capture shows the current text, font and colour.
			textInput.setCursorVisible(false);
			targetView =  textInput;
                        targetView.destroyDrawingCache();
			targetView.setDrawingCacheEnabled(true);
			textBitmap = Bitmap.createBitmap(targetView.getDrawingCache());
			textDrawable = new BitmapDrawable(getResources(), textBitmap);
			// The drawable goes to the editor as a sticker, and this screen then closes.
			EditActivity.addStickerView(this, textDrawable);
			finish();
			
		case R.id.btncancel:

			finish();
			
			break;
		}
		
	}
}
