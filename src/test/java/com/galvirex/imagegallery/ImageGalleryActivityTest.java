/*
 * Runs ImageGalleryActivity under Robolectric against a local HTTP server that draws each
 * requested image, then checks which grid tiles got a picture and a background colour. The server
 * turns a file name into a solid 16×16 PNG of that hex colour. The test routes http traffic to it
 * through the JVM proxy properties, so the URLs can name any host. The activity gets three
 * addresses, the middle one unreadable as a colour, and the test advances the main looper until
 * the two good tiles are coloured.
 */
package com.galvirex.imagegallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.galvirex.imagegallery.library.activities.ImageGalleryActivity;
import com.galvirex.imagegallery.library.enums.PaletteColorType;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageGalleryActivityTest {

    /** Serves /gallery/RRGGBB.png as a solid picture of that colour, and nothing else. */
    private static HttpServer imageHost() throws Exception {
        // Port 0 lets the system pick a free port, which the test reads back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gallery/", exchange -> {
            // Only the path is used, so /gallery/d02020.png yields d02020.png even when the
            // request arrives as a full proxy URL.
            String name = exchange.getRequestURI().getPath().substring("/gallery/".length());
            try {
                int[] pixels = new int[16 * 16];
                // The name without .png is read as base-16 RGB, so d02020 fills all 256 pixels
                // with 0xD02020. A name like missing.png throws NumberFormatException and is
                // answered with a 404 and no body.
                Arrays.fill(pixels, Integer.parseInt(name.replace(".png", ""), 16));
                BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
                image.setRGB(0, 0, 16, 16, pixels, 0, 16);
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(image, "png", png);
                // The declared length is the exact PNG byte count written just below.
                exchange.sendResponseHeaders(200, png.size());
                exchange.getResponseBody().write(png.toByteArray());
            } catch (NumberFormatException e) {
                exchange.sendResponseHeaders(404, -1);
            }
            // The exchange is closed on both the 200 and the 404 path, which ends each response.
            exchange.close();
        });
        server.start();
        return server;
    }

    @Test
    public void showsEachLoadedImageInOrderOnItsVibrantColour() throws Exception {
        HttpServer server = imageHost();
        // Both proxy properties point at the local server, so the plain-http requests for
        // media-host.example are sent there and that name need not resolve.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        ArrayList<String> images = new ArrayList<>(Arrays.asList(
                "http://media-host.example/gallery/d02020.png",
                "http://media-host.example/gallery/missing.png",
                "http://media-host.example/gallery/2040d0.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGalleryActivity.class)
                .putStringArrayListExtra("images", images)
                .putExtra("palette_color_type", PaletteColorType.VIBRANT);
        ImageGalleryActivity activity =
                Robolectric.buildActivity(ImageGalleryActivity.class, intent).setup().get();
        GridView grid = (GridView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        // Polls at most 100 times. Each round sleeps 50 ms of real time for the loader threads,
        // then advances the main looper by 250 ms so their callbacks run. It stops once all three
        // tiles exist and the first and third have a background. The middle tile is not waited
        // for, since its load fails.
        for (int i = 0; i < 100 && (grid.getChildCount() < 3
                || grid.getChildAt(0).getBackground() == null
                || grid.getChildAt(2).getBackground() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
        // stop(0) shuts the server at once; the assertions below read only the views.
        server.stop(0);

        // The test expects the vibrant swatch of a solid picture to be that same colour at full
        // alpha, so the first tile shows 0xFFD02020.
        assertEquals(0xFFD02020, ((ColorDrawable) grid.getChildAt(0).getBackground()).getColor());
        assertNotNull(((ImageView) grid.getChildAt(0)).getDrawable());
        // The 404 sends Picasso to onError, so the middle tile keeps the null background set in
        // getView and gets no drawable.
        assertNull(grid.getChildAt(1).getBackground());
        assertNull(((ImageView) grid.getChildAt(1)).getDrawable());
        assertEquals(0xFF2040D0, ((ColorDrawable) grid.getChildAt(2).getBackground()).getColor());
        assertNotNull(((ImageView) grid.getChildAt(2)).getDrawable());
    }
}
