package com.pelrilix.xltx.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric: the backend stand-in with the replies of the folder given as the first
 * argument, then MallApplication and the launcher. Prints what the first screen shows and writes its PNG.
 */
public class AppStart {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("xltx.replies", args[0]);
        if (args.length > 1) System.setProperty("xltx.png", args[1]);
        Result r = new JUnitCore().run(StartScreen.class);
        for (Failure f : r.getFailures()) System.out.println(f.getTrace());
        // Robolectric leaves its main thread running: end the JVM here.
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
