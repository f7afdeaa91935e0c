package com.drabetro.cloud;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.drabetro.cloud.officialaccount.entity.PlatformCommon;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

/** Shared steps of the tests: who is signed in, the server's state, the main looper, screenshots. */
public final class TestSupport {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the member id as sign-in would; the server keeps follows per member for the whole run. */
    public static void signIn(String memberId) {
        // commit() writes before it returns, so an activity built right after already reads this
        // member id.
        context().getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("memberid", memberId).commit();
    }

    /** Sends one request to the server stand-in and returns its answer. */
    public static <T> T request(Class<T> type, BiConsumer<Class<T>, CmsSubscriber<T>> call) {
        // Collects the answer the subscriber delivers once the looper runs.
        final List<T> answers = new ArrayList<>();
        call.accept(type, new CmsSubscriber<T>(context()) {
            @Override
            public void onSuccess(T result) {
                answers.add(result);
            }

            @Override
            public void onFailure(String message) {
                // A failed request fails the test at once instead of leaving the list empty.
                throw new AssertionError(message);
            }
        });
        // The answer is only delivered while idling; get(0) throws when none arrived.
        idle();
        return answers.get(0);
    }

    /** Follows the account on the server; 1 when newly followed, 0 when it already was. */
    public static int follow(String memberId, String accountId) {
        return request(PlatformCommon.class, (type, subscriber) -> CTMediaCloudRequest.getInstance().subscribeOA(memberId, accountId, type, subscriber)).getData();
    }

    /** Runs what is posted, delayed posts included. */
    public static void idle() {
        // Advances the clock 200 ms, so posts delayed longer than that stay queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    public static void screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size; an activity not yet laid out has zero
        // width or height and createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The target directory must already exist; PNG is lossless, so the quality of 100 has no
        // effect.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
