package com.sydelia.wifix.ui.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** The start (see README): the server stand-in, then MainActivity for 30 s of its clock; prints its screen's texts. */
public class Start extends AppTest {
    @Test
    public void showScreen() throws InterruptedException {
        MainActivity activity = start();
        for (int i = 0; i < 60; i++) {
            idle(500);
            Thread.sleep(50);
        }
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("screen: " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
