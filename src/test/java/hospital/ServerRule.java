package hospital;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lanrelor.resource.AppConfig;

import org.junit.rules.ExternalResource;

import uk.co.senab.bitmapcache.CacheableBitmapDrawable;

import java.util.concurrent.Callable;

/** Starts the server stand-in on a free port for a test and points the app at it. */
public class ServerRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        AppConfig.serverUrl = "http://127.0.0.1:" + HospitalServer.start(0);
    }

    @Override
    protected void after() {
        HospitalServer.stop();
    }

    /** Runs the main looper until done holds (requests answer on a worker thread). */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out");
    }

    /** Runs the main looper until the image view holds a picture downloaded from the server. */
    public static void idleUntilPicture(View image) throws Exception {
        idleUntil(() -> ((ImageView) image).getDrawable() instanceof CacheableBitmapDrawable);
    }
}
