/*
 * Shows the library card from values stored in the session preferences, with no network call. show
 * first hides the codice fiscale views, then shows only the guest label when there are no
 * credentials. Otherwise it fills in the holder's name, picks the stored code that
 * Profile.fieldToUse names and draws it as a barcode. The codice fiscale and its barcode appear
 * only when one is stored and the profile enables it. setBarcode sizes the barcode from the screen
 * width and renders it pixel by pixel into a bitmap.
 */
package it.zalrotia.mylib.activities;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code39Writer;

import it.zalrotia.mylib.R;
import it.zalrotia.mylib.base.MSActivity;
import it.zalrotia.mylib.control.Credentials;
import it.zalrotia.mylib.control.Profile;
import it.zalrotia.mylib.databinding.TesseraBinding;
import it.zalrotia.mylib.databinding.TesseraBodyBinding;

/**
 * The library card: holder, code and its Code 39 barcode, plus the codice fiscale when the profile
 * asks for it. Everything comes from the session written by the user check, as on the card page of
 * the home screen.
 */
public class ATessera extends MSActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TesseraBinding binding = TesseraBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.backButton.setOnClickListener(v -> finish());
        show(binding.includeTessera);
    }

    private void show(TesseraBodyBinding card) {
        SharedPreferences pref = Profile.getSession();
        // Hidden up front so they stay hidden for guests and whenever the codice fiscale is not
        // shown.
        card.codiceFiscaleImage.setVisibility(View.GONE);
        card.codiceFiscaleText.setVisibility(View.GONE);
        if (!Credentials.hold()) {
            card.cardCode.setText(getString(R.string.ospite));
            return;
        }
        card.cardName.setText(pref.getString("user_card_name", ""));
        // il campo mostrato (e codificato) lo sceglie configurations.tessera.utente
        String code;
        // altroCodice and username select their own stored keys, and any other value falls back to
        // user_card_number. A missing key gives an empty string, which setBarcode skips.
        if (Profile.fieldToUse().equals("altroCodice"))
            code = pref.getString("user_card_altrocodice", "");
        else if (Profile.fieldToUse().equals("username"))
            code = pref.getString("user_card_code", "");
        else
            code = pref.getString("user_card_number", "");
        card.cardCode.setText(code);
        setBarcode(card.cardImage, code);

        String codiceFiscale = pref.getString("user_codice_fiscale", "");
        if (!codiceFiscale.isEmpty() && Profile.showCodiceFiscale()) {
            card.codiceFiscaleText.setText(codiceFiscale);
            setBarcode(card.codiceFiscaleImage, codiceFiscale);
            card.codiceFiscaleImage.setVisibility(View.VISIBLE);
            card.codiceFiscaleText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws str as a Code 39 barcode, 10/9 of the screen width by 1/3 of it (as AHome does).
     */
    private void setBarcode(ImageView image, String str) {
        // Nothing is drawn for an empty code, so the image keeps whatever it showed before.
        if (str == null || str.isEmpty())
            return;
        try {
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            // For example, a screen 1080 pixels wide asks for 1200 by 360. The writer can return a
            // wider matrix when the code needs it, so the bitmap is built from bm's actual size.
            BitMatrix bm = new Code39Writer().encode(str, BarcodeFormat.CODE_39,
                    (point.x * 10) / 9, point.x / 3, null);
            int w = bm.getWidth();
            int h = bm.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++)
                for (int x = 0; x < w; x++)
                    pixels[y * w + x] = bm.get(x, y) ? Color.BLACK : Color.WHITE;
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            image.setImageBitmap(bitmap);
        } catch (Exception e) {
            Log.e("Tessera", "Errore generazione immagine tessera", e);
        }
    }
}
