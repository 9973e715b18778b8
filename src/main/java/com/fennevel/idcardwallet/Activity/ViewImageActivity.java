package com.fennevel.idcardwallet.Activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fennevel.idcardwallet.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Full screen view of a card's images: path (front) and path1 (back), starting at position
 * (0 front, 1 back), titled NAME. A tap on the image turns the card over.
 */
public class ViewImageActivity extends AppCompatActivity {
    public List<String> paths = new ArrayList<>();
    public int current;
    public ImageView image;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        ((TextView) findViewById(R.id.view_title)).setText(getIntent().getStringExtra("NAME"));
        String front = getIntent().getStringExtra("path");
        String back = getIntent().getStringExtra("path1");
        if (front != null) {
            paths.add(front);
        }
        if (back != null) {
            paths.add(back);
        }
        // A card without a front holds only its back, at index 0.
        current = front == null ? 0 : Math.min(getIntent().getIntExtra("position", 0), paths.size() - 1);
        image = findViewById(R.id.view_image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                current = (current + 1) % paths.size();
                showImage();
            }
        });
        showImage();
    }

    public void showImage() {
        image.setImageBitmap(BitmapFactory.decodeFile(paths.get(current)));
    }
}
