package standin;

import com.garrorix.wifi86.jedi.controller.LoginActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): runs the app under Robolectric the way Android would, with the stand-in
 * server: the Application, then the manifest's launcher activity, then what it opens. A fresh
 * install has no user, so the app asks for a login: the host logs in as the seeded account with
 * the code the stand-in server sent. It prints the texts of the screen it reaches and saves a PNG
 * of it to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static final String PHONE = "13800138000";

    @Test
    public void start() throws Exception {
        Host host = Host.start();
        host.launch();
        if (host.top() instanceof LoginActivity) {
            System.out.println("== " + host.top().getClass().getSimpleName() + ": " + host.texts());
            host.login(PHONE);
        }
        System.out.println("== " + host.top().getClass().getSimpleName() + ":");
        for (String text : host.texts()) {
            System.out.println(text);
        }
        File png = new File("target/start.png");
        host.screenshot(png);
        System.out.println("== saved " + png);
    }
}
