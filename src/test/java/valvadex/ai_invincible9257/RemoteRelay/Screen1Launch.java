/*
 * Starts the app the way a launcher does and prints what it built. The package manager's launch
 * intent names the launcher activity class, and Robolectric creates, starts and resumes it through
 * setup. The resulting Screen1's title, Image1 picture and content view tree are then written to
 * standard output. Nothing is asserted, so the test fails only when launching or printing throws.
 */
package valvadex.ai_invincible9257.RemoteRelay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: launches the app's launcher activity the way Android does from the manifest, then prints the
 * screen it built. Run with: mvn -q test -Dtest=Screen1Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Screen1Launch {
    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Screen1 screen = (Screen1) Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Window title: " + screen.getTitle());
        System.out.println("Picture:      " + screen.Image1.Picture());
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "");
    }

    /**
     * Walks the tree depth-first, indenting each child two spaces more than its parent. TextViews,
     * buttons included, also show their text in quotes.
     */
    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
