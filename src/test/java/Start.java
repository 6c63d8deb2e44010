import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.garsario.TestActivity;
import com.garsario.activity.GameWallActivity;
import com.ixsafen.EtceteraPlugin;
import com.ixsafen.TwitterPlugin;
import com.ixsafen.UnityMessages;

import java.io.File;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.DataServer;

/**
 * The start: `mvn test -Dtest=Start`. Android (here Robolectric) hosts the app: the data server
 * stand-in comes up, the launcher and TestActivity open, and this class plays the absent game
 * engine by handing the launched activity to the plug-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private static String page(GameWallActivity activity) {
		ViewGroup main = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		return shadowOf((WebView) main.getChildAt(3)).getLastLoadedUrl();
	}

	private static String image(View view) {
		BitmapDrawable image = (BitmapDrawable) view.getBackground();
		return image.getBitmap().getWidth() + "x" + image.getBitmap().getHeight();
	}

	@Test
	public void start() throws Exception {
		DataServer server = new DataServer(new File("src/main/assets/gamewall"));
		try {
			System.out.println("== GameWallActivity (launcher) ==");
			GameWallActivity wall = Robolectric.setupActivity(GameWallActivity.class);
			ViewGroup main = (ViewGroup) ((ViewGroup) wall.findViewById(android.R.id.content)).getChildAt(0);
			ViewGroup top = (ViewGroup) main.getChildAt(0);
			ViewGroup current = (ViewGroup) main.getChildAt(1);
			System.out.println("images: logo " + image(top.getChildAt(0)) + ", More " + image(top.getChildAt(1))
					+ ", current game " + image(current) + ", Play " + image(current.getChildAt(0))
					+ ", Info " + image(main.getChildAt(2)));
			System.out.println("page: " + page(wall));
			File pkg = new File(wall.getFilesDir(), "gamewall.zip");
			for (int i = 0; i < 100 && !pkg.exists(); i++)
				Thread.sleep(100);
			System.out.println("package fetched from the data server: " + pkg.length() + " bytes");
			System.out.println("next open, page: " + page(Robolectric.setupActivity(GameWallActivity.class)));

			System.out.println("== TestActivity ==");
			Robolectric.setupActivity(TestActivity.class);
			Map<String, String> received = server.received();
			for (int i = 0; i < 100 && received.isEmpty(); i++) {
				Thread.sleep(100);
				received = server.received();
			}
			System.out.println("statistics the data server received:");
			for (Map.Entry<String, String> field : received.entrySet())
				System.out.println("  " + field.getKey() + " = " + field.getValue());

			System.out.println("== engine: EtceteraPlugin ==");
			EtceteraPlugin.instance()._activity = wall;
			EtceteraPlugin.instance().showToast("Welcome to the game wall", true);
			System.out.println("showToast shows: " + ShadowToast.getTextOfLatestToast());

			System.out.println("== engine: TwitterPlugin ==");
			TwitterPlugin twitter = TwitterPlugin.instance();
			twitter._activity = wall;
			twitter.init("consumer-key", "consumer-secret");
			System.out.println("init sends: " + UnityMessages.waitFor("TwitterAndroidManager"));
		} finally {
			server.stop();
		}
	}
}
