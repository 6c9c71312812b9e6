package com.zenvetec.welcome777;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.AppServer;

/**
 * The host's part of the start, not a test: Robolectric creates MyApp and the launcher activity that
 * the manifest names, against the stand-ins in stubs/, and this prints the texts that the screen
 * shows. The README's start command runs it; the default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        // Started before the activity is built, so the screen can reach a server from its first
        // request.
        AppServer.start();
        // setup runs create, start and resume, so the layout is attached before printing.
        ZENVETECLogin launcher = Robolectric.buildActivity(ZENVETECLogin.class).setup().get();
        System.out.println("== " + launcher.getClass().getSimpleName() + " in " + launcher.getApplication().getClass().getSimpleName());
        print(launcher.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Only visible text views print. An empty one prints its hint in brackets, such as an
        // unfilled input.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        // Walks every child depth first, in layout order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
