/*
 * Displays one saved image, whose path arrives as the image_path extra and is decoded straight
 * from the file. Each button gets its own click listener. Sharing to a named app sends ACTION_SEND
 * with a content Uri from this app's FileProvider, so the receiving app reads the file through a
 * granted permission.
 */
package app.browser.Francebrowser;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shows one saved image, with back, delete, set-as and sharing to Facebook or Instagram.
 */
public class PreviewActivity extends AppCompatActivity {
    /**
     * Set in onCreate and read by shareTo, so sharing works only after onCreate has run.
     */
    String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        imagePath = getIntent().getStringExtra("image_path");
        ((ImageView) findViewById(R.id.imgPreview)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        findViewById(R.id.btnBack).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.btnDelete).setOnClickListener(new DeleteClickListener(this));
        findViewById(R.id.btnSetAs).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.btnFacebook).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.btnInstagram).setOnClickListener(new InstagramClickListener(this));
    }

    public void Facebook(View view) {
        shareTo("com.facebook.katana");
    }

    public void Instagram(View view) {
        shareTo("com.instagram.android");
    }

    /**
     * Sends the image to the app with the given package.
     */
    private void shareTo(String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        // The authority is the package name plus .fileprovider. It must match the provider this
        // app declares, or getUriForFile throws.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(imagePath)));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Naming one package skips the chooser. If that app is not installed, startActivity throws
        // ActivityNotFoundException.
        intent.setPackage(packageName);
        startActivity(intent);
    }
}
