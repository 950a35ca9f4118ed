/*
 * Exercises the profile editor opened from the me tab. It edits the name, changes gender, birthday
 * and region through picker dialogs, replaces the avatar through the image picker's result, and
 * saves. The first test follows one save into the backend's stored user, the uploaded file and the
 * base info endpoint, then back into the me tab and a second editor opened from it. The second
 * test shows how a bad phone number, an unreachable upload host and a blanked token each stop or
 * reroute the save. The helpers find the NumberPicker wheels in the latest dialog and fire their
 * change listener by hand.
 */
package com.fenravia.gold.jobs.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.fenravia.gold.Contacts;
import com.fenravia.gold.R;
import com.fenravia.gold.m_model.BaseUserInfoBean;
import com.fenravia.gold.stub.State;
import com.fenravia.gold.ui.activity.LoginActivity;
import com.fenravia.gold.ui.activity.MineInfoActivity;
import com.fenravia.gold.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile from the me tab, with the avatar from the picker's result. */
public class MineInfoTest extends MeTestBase {

    /**
     * The editor under test. Each test assigns it before text, pickAvatar or the editor's views
     * are used.
     */
    private MineInfoActivity mine;

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** The wheels of the picker dialog on screen, left to right. */
    private static List<NumberPicker> wheels() {
        List<NumberPicker> found = new ArrayList<>();
        // dialog() is the latest dialog and may be null, so this must only run once a picker
        // dialog has been shown.
        collect(dialog().getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View v, List<NumberPicker> found) {
        // A NumberPicker is collected but not descended into, so its own inner views never count
        // as wheels.
        if (v instanceof NumberPicker) {
            found.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), found);
            }
        }
    }

    /** Turns the wheel to the item, as a swipe does (the change reaches the wheel's listener). */
    private static void turn(NumberPicker wheel, String item) {
        String[] items = wheel.getDisplayedValues();
        // indexOf gives -1 for an item not on the wheel, which the assertion reports. The index is
        // used directly as the wheel value, which matches the displayed item only when the wheel's
        // minimum is 0.
        int value = java.util.Arrays.asList(items).indexOf(item);
        assertTrue(item + " not on the wheel", value >= 0);
        int old = wheel.getValue();
        // NumberPicker.setValue does not call the change listener, so the next line calls it by
        // hand with the old and new value, as a swipe would.
        wheel.setValue(value);
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, value);
    }

    /** A real PNG, as the gallery would hand one over. */
    private static File image(String name, int width, int height) throws Exception {
        // A 1600x900 image is large enough that the editor's compressed copy differs from the
        // picked file.
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Each channel is taken modulo 256 because Color rejects values outside 0..255. At
                // x = 1599 the red value is 63, and the varying pixels keep the PNG from being
                // uniform.
                img.setRGB(x, y, new Color(x % 256, y % 256, 120).getRGB());
            }
        }
        // The file goes under the app's files directory so the file Uri handed back points at a
        // readable file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        ImageIO.write(img, "png", file);
        return file;
    }

    /** Taps the avatar row and answers the picker with the file. */
    private void pickAvatar(File file) {
        click(mine.findViewById(R.id.rlHead));
        // Pops the picker request. The checks that follow require a GET_CONTENT for images under
        // request code 188, and receiveResult matches on that same intent.
        ShadowActivity.IntentForResult pick = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        assertEquals(188, pick.requestCode);
        // The picked image arrives as a file Uri in the result's data.
        shadowOf(mine).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private boolean loading() {
        // Any shown latest dialog counts as loading, so this only means the upload indicator once
        // the picker dialogs have closed.
        return dialog() != null && dialog().isShowing();
    }

    @Test
    public void editedProfileIsStoredAndReturnedToTheMeTab() throws Exception {
        // The token is kept to query the backend directly after the save.
        String token = signIn("13800000001").get("token").getAsString();
        openMeTab();
        waitFor(() -> "金友小李".equals(meText(R.id.tvName)));
        click(meFragment().getView().findViewById(R.id.clHead));
        // The tab starts the editor for a result, and this intent carries the profile it hands
        // over.
        ShadowActivity.IntentForResult head = shadowOf(main.get()).getNextStartedActivityForResult();

        // Built from the tab's own intent, so the editor reads exactly what the tab handed over.
        mine = Robolectric.buildActivity(MineInfoActivity.class, head.intent).setup().get();
        assertEquals("金友小李", text(R.id.etName));
        // The name is there at once, but the phone only shows after a load, hence the wait.
        waitFor(() -> "13800000001".equals(text(R.id.etPhone)));
        assertEquals("男", text(R.id.tvGender));
        assertEquals("1990-05-20", text(R.id.tvSelectBirthday));
        // Before any edit, the region shows province and city separated by a space.
        assertEquals("广东省 深圳市", text(R.id.tvSelectAddress));

        ((EditText) mine.findViewById(R.id.etName)).setText("金友老李");
        click(mine.findViewById(R.id.tvGender));
        // The gender dialog has a single wheel.
        turn(wheels().get(0), "女");
        tapInDialog("确定");
        assertEquals("女", text(R.id.tvGender));

        click(mine.findViewById(R.id.tvSelectBirthday));
        // The date dialog has three wheels, year, month and day, with two-digit month and day
        // items.
        List<NumberPicker> date = wheels();
        turn(date.get(0), "1985");
        turn(date.get(1), "03");
        turn(date.get(2), "07");
        tapInDialog("确定");
        assertEquals("1985-03-07", text(R.id.tvSelectBirthday));

        click(mine.findViewById(R.id.tvSelectAddress));
        // The region wheels fill in asynchronously, so the test waits until all three exist before
        // turning them.
        waitFor(() -> dialog() != null && dialog().isShowing() && wheels().size() == 3);
        List<NumberPicker> region = wheels();
        turn(region.get(0), "广东省");
        turn(region.get(1), "珠海市");
        turn(region.get(2), "金湾区");
        tapInDialog("确定");
        // Right after picking, the text is province, city and district run together with no
        // spaces. After a reload (see below) it shows only province and city with a space.
        assertEquals("广东省珠海市金湾区", text(R.id.tvSelectAddress));

        File picked = image("avatar.png", 1600, 900);
        // The picked file is 1600x900 and lies in the files directory.
        pickAvatar(picked);
        // The upload counts as done when the loading dialog closes.
        waitFor(() -> !loading());
        // The compressed copy is named after the picked file plus "_compressed.jpg" in the
        // editor's cache directory.
        File compressed = new File(mine.getCacheDir(), "avatar.png_compressed.jpg");
        assertTrue(compressed.isFile());

        click(mine.findViewById(R.id.btnSave));
        // A successful save finishes the editor.
        waitFor(mine::isFinishing);
        assertEquals("保存成功", toast());

        // the stand-in holds the profile, and a later getBaseUserInfo returns it
        State.User user = backend.state.users.get("13800000001");
        // The failure message is the stored avatar URL itself. It must lie under the backend's
        // file path.
        assertTrue(user.avatar, user.avatar.startsWith(backend.baseUrl() + "platform-api/api/oss/file/"));
        try (InputStream in = new URL(user.avatar).openStream()) {
            // The served bytes equal the compressed file, so the compressed copy was uploaded, not
            // the picked PNG.
            assertArrayEquals(Files.readAllBytes(compressed.toPath()), readAll(in));
        }
        JsonObject info = call("POST", "/platform-api/api/sys/base/info", "{}", token).getAsJsonObject("data");
        assertEquals("金友老李", info.get("nickname").getAsString());
        // Gender is stored as an integer, and 2 is what the wheel choice above produces.
        assertEquals(2, info.get("gender").getAsInt());
        assertEquals("1985-03-07", info.get("birthday").getAsString());
        assertEquals("广东省", info.get("province").getAsString());
        assertEquals("珠海市", info.get("city").getAsString());
        assertEquals(user.avatar, info.get("avatar").getAsString());

        // the me tab shows what came back, and hands it to the next edit
        assertEquals(Activity.RESULT_OK, shadowOf(mine).getResultCode());
        // Activities built one by one are not linked, so the editor's result is handed to the main
        // activity by hand.
        shadowOf(main.get()).receiveResult(head.intent, Activity.RESULT_OK, shadowOf(mine).getResultIntent());
        // settle lets the tab apply the returned profile before its views are read.
        settle();
        assertEquals("金友老李", meText(R.id.tvName));
        assertEquals("13800000001", meText(R.id.tvPhone));
        click(meFragment().getView().findViewById(R.id.clHead));
        // The second open is popped with getNextStartedActivity, which works for a
        // started-for-result intent too.
        Intent again = shadowOf(main.get()).getNextStartedActivity();
        // The profile travels as a Serializable extra under "data", now carrying the uploaded
        // avatar.
        BaseUserInfoBean handed = (BaseUserInfoBean) again.getSerializableExtra("data");
        assertEquals(user.avatar, handed.getAvatar());
        mine = Robolectric.buildActivity(MineInfoActivity.class, again).setup().get();
        assertEquals("金友老李", text(R.id.etName));
        assertEquals("女", text(R.id.tvGender));
        assertEquals("1985-03-07", text(R.id.tvSelectBirthday));
        assertEquals("广东省 珠海市", text(R.id.tvSelectAddress));
        // Opening with a handed profile ends with no loading dialog up.
        assertFalse(loading());
    }

    @Test
    public void refusedSavesAndAFailedUploadChangeNothing() throws Exception {
        signIn("13800000001");
        // A null "data" extra with only a "name" makes the editor load the profile itself, hence
        // the wait below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineInfoActivity.class)
                .putExtra("data", (BaseUserInfoBean) null).putExtra("name", "金友小李");
        mine = Robolectric.buildActivity(MineInfoActivity.class, intent).setup().get();
        waitFor(() -> "13800000001".equals(text(R.id.etPhone)));
        State.User user = backend.state.users.get("13800000001");

        // a phone that is no phone number
        ((EditText) mine.findViewById(R.id.etPhone)).setText("1380000");
        // A seven-digit phone is refused by the editor with a toast.
        click(mine.findViewById(R.id.btnSave));
        assertEquals("请输入正确的手机号码", toast());
        // A refused save leaves the editor open.
        assertFalse(mine.isFinishing());
        ((EditText) mine.findViewById(R.id.etPhone)).setText("13800000001");

        // the upload server out of reach: the upload fails and the avatar stays as it was
        System.setProperty("gold.baseUrl", "http://127.0.0.1:1/");
        try {
            pickAvatar(image("small.png", 64, 64));
            waitFor(() -> "上传失败".equals(toast()));
        } finally {
            // Restored in finally, so the save below and later tests reach the backend again even
            // if the wait times out.
            System.setProperty("gold.baseUrl", backend.baseUrl());
        }
        // A failed upload still closes the loading dialog.
        assertFalse(loading());
        click(mine.findViewById(R.id.btnSave));
        waitFor(mine::isFinishing);
        assertEquals("保存成功", toast());
        // The save goes through without an avatar, and the user's avatar stays null.
        assertNull(user.avatar);

        // signed out meanwhile: saving asks for the login instead
        mine = Robolectric.buildActivity(MineInfoActivity.class, intent).setup().get();
        // The token is blanked after setup, so the editor loads normally and only the save finds
        // no session.
        SPUtils.put(mine, Contacts.TOKEN, "");
        ((EditText) mine.findViewById(R.id.etName)).setText("别人");
        click(mine.findViewById(R.id.btnSave));
        // With no token, the save starts LoginActivity instead of sending anything.
        assertEquals(LoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
        // The backend nickname is unchanged by the refused save.
        assertEquals("金友小李", user.nickname);
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // Copies in 8 KiB chunks until read no longer returns a positive count.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
