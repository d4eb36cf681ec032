/*
 * Support.startServer runs first. The launcher intent is then resolved through the package
 * manager, and its activity class is built by reflection. The run waits for the ticker text,
 * advances the main looper in small steps, walks the view tree to gather visible texts and draws
 * the decor view twice into one bitmap. Robolectric's native graphics mode makes the drawing
 * produce real pixels.
 */
package com.obdavex.youyaohui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not part of the test run: boots the app in Robolectric as Android does (the
 * Application, then the manifest's launcher activity) against the stub server, waits until the
 * home screen has loaded, prints the texts it shows and writes target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Support.startServer();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.obdavex.youyaohui");
        // setup takes the activity through create, start and resume before get returns it.
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Support.waitUntil(() -> ((TextView) activity.findViewById(R.id.home_scrolltextview)).getText().length() > 0);
        // 图片在后台线程加载：给它们三秒，时钟随之走过淡入动画
        for (int i = 0; i < 150; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        View decor = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder("首页显示的文字:\n");
        collectTexts(decor, texts);
        System.out.println(texts);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // 第一次绘制开始图片的淡入，时钟走过它后再画一次
        decor.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("截图: target/home.png");
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.isShown()) {
            // An empty text falls back to the hint. A null hint adds nothing, and other text is
            // added indented by two spaces.
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            texts.append(text == null ? "" : "  " + text + "\n");
        }
        // Children are visited only while their group is shown, so hidden subtrees add no text.
        for (int i = 0; view instanceof ViewGroup && view.isShown() && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
