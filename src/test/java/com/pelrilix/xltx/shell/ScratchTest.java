package com.pelrilix.xltx.shell;

import android.app.Activity;
import com.pelrilix.xltx.AppTestBase;
import com.pelrilix.xltx.R;
import com.pelrilix.xltx.activity.home.MainActivity;
import com.pelrilix.xltx.stub.BackendStub;
import org.junit.Test;
import org.robolectric.Shadows;

public class ScratchTest extends AppTestBase {
    @Test
    public void explore() throws Exception {
        BackendStub.reply("isShowFind", "{\"success\":1,\"message\":\"ok\",\"data\":false}");
        MainActivity main = start(MainActivity.class);
        waitForRequest("isShowFind");
        idle();
        System.out.println("REQ " + BackendStub.last("isShowFind"));
        System.out.println("TEXT " + text(main));
        main.findViewById(R.id.tab_bottom3).performClick();
        System.out.println("NEXT " + Shadows.shadowOf(main).peekNextStartedActivity());
        main.findViewById(R.id.tab_bottom4).performClick();
        System.out.println("NEXT " + Shadows.shadowOf(main).peekNextStartedActivity());
        main.onBackPressed();
        System.out.println("TOAST " + toast());
    }
}
