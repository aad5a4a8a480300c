/*
 * Shows the image addresses passed in the starting intent under "images" as a grid of square
 * tiles, three to a row, and colours each tile's background with a swatch taken from its loaded
 * picture. The intent's "palette_color_type" value chooses which Palette target supplies that
 * colour. Picasso loads each tile in the background. Once a bitmap arrives, Palette analyses it,
 * and the colour is set on the same view that was handed back to the grid.
 */
package com.galvirex.imagegallery.library.activities;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageGalleryActivity extends AppCompatActivity {

    // region Lifecycle Methods
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        final PaletteColorType paletteColorType =
                (PaletteColorType) getIntent().getSerializableExtra("palette_color_type");
        // Tile side is a third of the screen width in whole pixels, so three columns fill the row.
        // For example, 1080 px gives 360 px tiles, and any remainder of the division is dropped.
        final int size = getResources().getDisplayMetrics().widthPixels / 3;

        GridView gridView = new GridView(this);
        gridView.setNumColumns(3);
        gridView.setAdapter(new ArrayAdapter<String>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                final ImageView imageView;
                // A view is built only when the grid has none to reuse; a recycled view already
                // carries its layout, padding and scale settings.
                if (convertView == null) {
                    imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    // Padding is a sixteenth of the side, for example 360 / 16 = 22 px on each
                    // edge, which leaves a coloured border round the cropped picture once the
                    // background is set.
                    imageView.setPadding(size / 16, size / 16, size / 16, size / 16);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                } else {
                    imageView = (ImageView) convertView;
                }
                // A recycled place keeps its plain colour until its new image has loaded.
                imageView.setBackground(null);
                Picasso.with(getContext()).load(getItem(position)).into(imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        Palette.Swatch swatch = Palette
                                .from(((BitmapDrawable) imageView.getDrawable()).getBitmap())
                                .generate().getSwatchForTarget(paletteColorType.target);
                        // Palette gives no swatch when no colour in the picture fits the chosen
                        // target, and then the background stays as cleared above.
                        if (swatch != null) {
                            imageView.setBackgroundColor(swatch.getRgb());
                        }
                    }

                    @Override
                    public void onError() {
                        // The place stays empty, the other images still load.
                    }
                });
                return imageView;
            }
        });
        setContentView(gridView);
    }
    // endregion
}
