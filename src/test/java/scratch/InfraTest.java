package scratch;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import androidx.appcompat.app.AppCompatActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfraTest {
    public static class A extends AppCompatActivity {}
    @Test public void starts() {
        A a = Robolectric.buildActivity(A.class).setup().get();
        assertNotNull(a.getWindow().getDecorView());
        System.out.println("INFRA OK " + a.getPackageName());
    }
}
