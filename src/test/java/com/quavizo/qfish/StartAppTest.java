package com.quavizo.qfish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavizo.qfish.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The app's start (README): HomeActivity through the real Application against the local server;
 * the home lists load, and a screenshot of the home screen goes to target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h1500dp-xhdpi") // tall enough to show the three lists in one picture
public class StartAppTest extends AppTest {

    @Test
    public void homeListsFillFromServer() throws Exception {
        HomeActivity home = startHome();
        RecyclerView newGames = home.findViewById(R.id.rlv_new);
        RecyclerView hot = home.findViewById(R.id.rlv_hot);
        RecyclerView recommended = home.findViewById(R.id.rlv_import);
        waitFor(() -> newGames.getAdapter() != null && hot.getAdapter() != null && recommended.getAdapter() != null);
        assertEquals(3, newGames.getAdapter().getItemCount());
        assertEquals(12, hot.getAdapter().getItemCount());
        assertTrue(recommended.getAdapter().getItemCount() > 0);

        Thread.sleep(1500); // let the icons arrive
        idle();
        View v = home.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/home.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
