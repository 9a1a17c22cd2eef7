package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/**
 * Starts the app from its manifest, then does the engine's part: each line of the file named by
 * -Dscript is "class method [argument]", a static call as the script bridge makes it. Prints what
 * each call returned, what the app logged meanwhile (scripts that reached the engine among it)
 * and any toast shown. Not run by the plain test command:
 * mvn -q test -Dtest=StartExample -Dscript=examples/start.txt
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
            String[] parts = line.trim().split(" ", 3);
            if (parts.length < 2) {
                continue;
            }
            System.out.println("> " + line.trim());
            int logged = ShadowLog.getLogs().size();
            int toasts = ShadowToast.shownToastCount();
            Class<?> type = Class.forName(parts[0]);
            Object value = parts.length == 3
                    ? type.getMethod(parts[1], String.class).invoke(null, parts[2])
                    : type.getMethod(parts[1]).invoke(null);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
            for (ShadowLog.LogItem item : logs.subList(logged, logs.size())) {
                System.out.println("  log " + item.tag + ": " + item.msg);
            }
            if (ShadowToast.shownToastCount() > toasts) {
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            System.out.println("  returned: " + value);
        }
    }
}
