package com.dalvofen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import ratesite.RatesSite;

/** The host's part shared by StartApp and the tests: the site stand-in, the main looper, what a page shows. */
public final class TestHost {

    private TestHost() {
    }

    /** Serves folder as the rates site: the app's own http URLs reach it through the JVM's proxy settings. */
    public static RatesSite serve(File folder) throws IOException {
        RatesSite site = new RatesSite(folder);
        pointProxyAt(site.getPort());
        return site;
    }

    public static void pointProxyAt(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** Runs what the app posted to the main thread until done holds, for at most 10 s. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** The page the pager shows, once laid out: the one standing where the pager has scrolled to. */
    public static View currentPage(ViewPager pager) throws InterruptedException {
        View[] shown = new View[1];
        idleUntil(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (page.getWidth() > 0 && page.getLeft() == pager.getScrollX()) {
                    shown[0] = page;
                }
            }
            return shown[0] != null;
        });
        if (shown[0] == null) {
            throw new AssertionError("no page in view");
        }
        return shown[0];
    }

    public static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** A list page's row as shown: city, 24k 10g, 24k per Tola, 22k 10g. */
    public static String row(View page, int position) {
        ListView list = (ListView) page.findViewById(R.id.list);
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        return text(row, R.id.cityTextView) + " | " + text(row, R.id._24k_10g) + " | "
                + text(row, R.id._24k_per_Tola) + " | " + text(row, R.id._22k_10g);
    }
}
