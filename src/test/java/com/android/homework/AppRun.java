/*
 * Points the article API, the OCR API and the object store at local services through system
 * properties, then launches StartActivity. It opens the page that StartActivity starts and waits
 * until the home section list holds at least six children. If a dialog is still showing at that
 * point, its texts are printed and it is dismissed. The home window's visible texts are then
 * printed, and the window is drawn into a PNG under target.
 */
package com.android.homework;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.homework.api.ArticleApi;
import com.android.homework.api.OrcApi;
import com.android.homework.stub.OcrServer;
import com.android.homework.stub.SiteServer;
import com.android.homework.ui.StartActivity;
import com.fingertip.homework.R;
import com.garvarel.library.activity.ReuseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Not a test: starts the app under Robolectric with the stand-ins running, as a person would, and
 * shows its home screen. Run it with: mvn test -Dtest=AppRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h860dp-mdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        // Set before the first activity is built, so every page and request in this run sees the
        // local addresses.
        System.setProperty(ArticleApi.BASE_URL_PROPERTY, SiteServer.start(SiteServer.defaultFolder()).getBaseUrl());
        System.setProperty(OrcApi.BASE_URL_PROPERTY, OcrServer.start());
        System.setProperty("cos.store.dir", new File("target/object-store").getAbsolutePath());

        Robolectric.buildActivity(StartActivity.class).setup();
        // StartActivity only records the next launch; openNext builds that ReuseActivity from the
        // recorded intent.
        ReuseActivity home = TestPages.openNext();
        LinearLayout sections = home.findViewById(R.id.main_item);
        // Pumps the main looper in 20 ms steps and throws AssertionError if the list is still
        // short after about thirty seconds.
        TestPages.idleUntil(() -> sections.getChildCount() >= 6);
        // getLatestDialog can be null when no dialog ever appeared, and an earlier dialog may
        // already be closed; both cases skip the print.
        Dialog policy = ShadowDialog.getLatestDialog();
        if (policy != null && policy.isShowing()) {
            System.out.println("== privacy prompt ==");
            print(policy.getWindow().getDecorView());
            policy.dismiss();
        }
        View screen = home.getWindow().getDecorView();
        System.out.println("== home screen ==");
        print(screen);

        // Exact specs of 400×860 match the qualifier: at mdpi 1 dp is 1 px, so the layout fills
        // the whole bitmap below.
        screen.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(860, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 400, 860);
        Bitmap bitmap = Bitmap.createBitmap(400, 860, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }

    /**
     * Walks the tree depth-first and prints each non-empty TextView text, which includes buttons
     * and edit fields. A view that is not shown returns at once, so its whole subtree is skipped.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
