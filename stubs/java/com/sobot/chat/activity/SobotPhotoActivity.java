// Stand-in for the Sobot customer-service chat SDK: shows a chat picture full screen (extra "imageUrL"); a tap closes it.
package com.sobot.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.sobot.chat.utils.ImageLoader;

public class SobotPhotoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(image);
        ImageLoader.loadImage(this, getIntent().getStringExtra("imageUrL"), image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
