/*
 * Robolectric tests that drive the "my" tab and the screens it opens through AppHost, checking
 * what the screens show and what the test server stores. Each test starts at AppHost.home with a
 * login. It gets each launched activity from AppHost.next after a click, and waits for text to
 * appear before asserting, because the data loads asynchronously. Effects on the server are read
 * back from AppHost.serverState() as Gson objects. After a test replaces the server data with
 * resetServer, it logs in again before any further request.
 */
package com.ixtatix.borchserve.my;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;
import android.widget.TextView;

import com.common.gallery.model.PhotoInfo;
import com.google.gson.JsonObject;

import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.my.AboutUsActivity;
import com.ixtatix.borchserve.activity.my.CertificateInfoActivity;
import com.ixtatix.borchserve.activity.my.CusInfoActivity;
import com.ixtatix.borchserve.activity.my.CusInfoEditActivity;
import com.ixtatix.borchserve.app.Params;
import com.ixtatix.borchserve.widget.picgrid.PreviewActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" page and the screens it opens. */
public class MyPageTest extends AppTest {

    /**
     * Reads a view's text by id; the cast throws if the id is not a TextView, and a missing view
     * fails with a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void myPageShowsTheProfileAndCountsAndAPullReloadsThem() {
        Activity home = AppHost.home("engineer", "123456");
        // The total is awaited first because the counts arrive from the server; the seeded data
        // gives 21 bills, which is 15 installs plus 6 repairs.
        AppHost.waitFor(() -> text(home, R.id.tv_all_num).equals("21"));
        assertEquals("张明", text(home, R.id.tv_name));
        assertEquals("15", text(home, R.id.tv_install_num));
        assertEquals("6", text(home, R.id.tv_maintain_num));

        // Emptying only repairBills should leave installs alone in the total, 15 + 0 = 15, which
        // the wait after the pull checks.
        AppHost.resetServer("{\"repairBills\": []}");
        AppHost.login("engineer", "123456");
        AppHost.pullToRefresh((SwipeRefreshLayout) home.findViewById(R.id.srl_my));
        AppHost.waitFor(() -> text(home, R.id.tv_all_num).equals("15"));
        assertEquals("0", text(home, R.id.tv_maintain_num));
    }

    @Test
    public void customerInfoIsShownAndItsEditIsSavedAndShown() {
        Activity home = AppHost.home("fresh", "123456");
        AppHost.click(home, R.id.iv_head);
        Activity info = AppHost.next();
        assertEquals(CusInfoActivity.class, info.getClass());
        AppHost.waitForText(info, "13800000003");
        assertTrue(AppHost.shows(info, "fresh"));

        shadowOf(info).clickMenuItem(R.id.edit_cus_info);
        Activity edit = AppHost.next();
        assertEquals(CusInfoEditActivity.class, edit.getClass());
        AppHost.waitFor(() -> AppHost.field(edit, "手机号码").getText().toString().equals("13800000003"));
        // Saving with the name, gender and ID number still empty must flag each of them; the phone
        // is prefilled from the loaded info, so it is not checked.
        AppHost.click(edit, R.id.btn_save);
        assertNotNull(AppHost.field(edit, "真实姓名").getError());
        assertNotNull(AppHost.field(edit, "性别").getError());
        assertNotNull(AppHost.field(edit, "身份证号").getError());

        AppHost.field(edit, "真实姓名").setText("刘洋");
        AppHost.field(edit, "手机号码").setText("13800000099");
        AppHost.field(edit, "性别").performClick();
        AppHost.tapInDialog("女");
        AppHost.field(edit, "身份证号").setText("330106199001019999");
        AppHost.click(edit, R.id.btn_save);
        // The edit screen finishing marks a successful save, and the info screen beneath must then
        // show the new phone without being reopened.
        AppHost.waitFor(edit::isFinishing);
        AppHost.waitForText(info, "13800000099");
        // The third entry of accounts is read as the "fresh" login's record, and choosing 女 must
        // store gender 2.
        JsonObject saved = AppHost.serverState().getAsJsonArray("accounts").get(2).getAsJsonObject().getAsJsonObject("cusInfo");
        assertEquals("刘洋", saved.get("username").getAsString());
        assertEquals(2, saved.get("gender").getAsInt());
    }

    @Test
    public void certificationInfoShowsTheProfileAndAPhotoTapPreviewsIt() {
        Activity home = AppHost.home("engineer", "123456");
        AppHost.click(home, R.id.iv_head);
        Activity info = AppHost.next();
        assertEquals(CertificateInfoActivity.class, info.getClass());
        AppHost.waitForText(info, "已认证");
        for (String shown : new String[]{"张明", "浙江省 杭州市 西湖区文三路100号", "安装维修工", "制冷设备,空压机", "企业", "民营企业", "杭州明达设备服务有限公司"}) {
            assertTrue(shown, AppHost.shows(info, shown));
        }

        AppHost.click(info, R.id.iv_add_real_head);
        Activity preview = AppHost.next();
        assertEquals(PreviewActivity.class, preview.getClass());
        // The extra is cast unchecked to a list of PhotoInfo; the first path is the stored name
        // e0head prefixed with Params.PIC_URL.
        List<PhotoInfo> photos = (List<PhotoInfo>) preview.getIntent().getSerializableExtra("photo_list");
        assertEquals(Params.PIC_URL + "e0head", photos.get(0).getPhotoPath());
    }

    @Test
    public void feedbackIsRefusedEmptyAndStoredWhenSent() {
        Activity home = AppHost.home("engineer", "123456");
        AppHost.click(home, R.id.tv_feedback);
        Activity feedback = AppHost.next();
        AppHost.click(feedback, R.id.btn_submit);
        AppHost.waitForText(feedback, feedback.getString(R.string.feedback_hint));

        AppHost.type(feedback, R.id.et_content, "希望能按区域筛选工单");
        AppHost.click(feedback, R.id.btn_submit);
        AppHost.waitFor(feedback::isFinishing);
        // Only the first stored feedback is read, so the test expects no feedback stored before
        // this one.
        JsonObject stored = AppHost.serverState().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("engineer", stored.get("owner").getAsString());
        assertEquals("希望能按区域筛选工单", stored.get("content").getAsString());
    }

    @Test
    public void aboutUsShowsTheAboutPage() throws Exception {
        Activity home = AppHost.home("engineer", "123456");
        AppHost.click(home, R.id.tv_about_us);
        Activity about = AppHost.next();
        assertEquals(AboutUsActivity.class, about.getClass());
        String url = shadowOf((WebView) about.findViewById(R.id.wv_about)).getLastLoadedUrl();
        assertEquals("file:///android_asset/about/about.html", url);
        // Opening the asset throws IOException if it is not packaged, which is why the test
        // declares throws Exception.
        assertNotNull(about.getAssets().open("about/about.html"));
    }
}
