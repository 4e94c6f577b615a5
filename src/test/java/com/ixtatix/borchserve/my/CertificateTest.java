/*
 * Fills the certification form by typing rows, picking dialog entries and answering photo pickers
 * with generated images. It then checks the cusInfo that the replacement server holds for the
 * account. Two seeded accounts are used. One opens the form from home's certificate link; the
 * other has a failed certification that it changes from its info page. Going by the asserted
 * values, status reads 2 after a submission, stays 4 when a picture cannot be read, and stays 1
 * when the form is refused.
 */
package com.ixtatix.borchserve.my;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixtatix.borchserve.AppHost;
import com.ixtatix.borchserve.AppTest;
import com.ixtatix.borchserve.R;
import com.ixtatix.borchserve.activity.my.CertificateActivity;
import com.ixtatix.borchserve.activity.my.CertificateInfoActivity;
import com.ixtatix.borchserve.activity.my.CertificateSuccessActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Certification: the form, its dialogs, the photos and the submission. */
public class CertificateTest extends AppTest {

    /**
     * Returns the cusInfo object of the server account with this account name, or null when no
     * account matches.
     */
    private static JsonObject cusInfo(String account) {
        for (JsonElement e : AppHost.serverState().getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get("account").getAsString().equals(account)) {
                return e.getAsJsonObject().getAsJsonObject("cusInfo");
            }
        }
        return null;
    }

    /**
     * Picks a province, a city and a district in turn, then confirms. The same steps serve the
     * base rows and the company rows, because the field lookup searches only within the given
     * view.
     */
    private static void pickArea(View rows) {
        AppHost.field(rows, "所在地区").performClick();
        AppHost.tapInDialog("浙江省");
        AppHost.tapInDialog("杭州市");
        AppHost.tapInDialog("西湖区");
        AppHost.tapInDialog("确定");
    }

    /**
     * Picks from the album, the usual source in these tests.
     */
    private static void pickPhoto(Activity screen, View slot, String name) {
        pickPhoto(slot, "从相册选择", name);
    }

    /**
     * Clicks the slot, chooses the source in its dialog, then answers the picker with a generated
     * image of the given name and colour.
     */
    private static void pickPhoto(View slot, String choice, String name) {
        slot.performClick();
        AppHost.tapInDialog(choice);
        AppHost.answerPicker(AppHost.image(name, 0x3366cc));
    }

    /**
     * The licence slot gets one image, and the certificate grid's add cell gets two images in a
     * single pick. Submitting must then lead to CertificateSuccessActivity.
     */
    private static void pickLicenceAndCertificatesAndSubmit(Activity form) {
        pickPhoto(form, form.findViewById(R.id.iv_add_business), "licence");
        form.findViewById(R.id.pic_grid).findViewById(R.id.ll_add).performClick();
        AppHost.tapInDialog("从相册选择");
        AppHost.answerPicker(AppHost.image("ccie1", 0xcc3333), AppHost.image("ccie2", 0x33cc33));
        AppHost.click(form, R.id.btn_certificate);
        assertEquals(CertificateSuccessActivity.class, AppHost.waitForNext().getClass());
    }

    @Test
    public void aNewAccountCertifiesAsACompanyWithItsPhotos() {
        Activity home = AppHost.home("fresh", "123456");
        AppHost.click(home, R.id.tv_to_certificate);
        Activity form = AppHost.next();
        assertEquals(CertificateActivity.class, form.getClass());

        // Base and service rows come first. Choosing the company certification type brings in the
        // company rows that are filled next.
        AppHost.field(form, "真实姓名").setText("王磊");
        AppHost.field(form, "身份证号").setText("330106199505051111");
        pickArea(form.findViewById(R.id.ll_base));
        AppHost.field(form, "详细地址").setText("文一路8号");
        AppHost.field(form, "人员分类").performClick();
        AppHost.tapInDialog("安装工");
        AppHost.field(form, "服务分类").performClick();
        AppHost.tapInDialog("制冷设备");
        // Service category takes several picks before the choice is confirmed.
        AppHost.tapInDialog("水泵");
        AppHost.tapInDialog("确定");
        AppHost.field(form, "工作经验").setText("3");
        AppHost.field(form, "认证类型").performClick();
        AppHost.tapInDialog("企业");
        AppHost.field(form, "公司性质").performClick();
        AppHost.tapInDialog("民营企业");
        AppHost.field(form, "公司名称").setText("杭州磊达机电");
        AppHost.field(form, "公司税号").setText("91330106MA27XY0099");
        pickArea(form.findViewById(R.id.ll_company));
        AppHost.field(form, "公司地址").setText("文二路9号");

        pickPhoto(form, form.findViewById(R.id.iv_add_real_head), "head");
        pickPhoto(form, form.findViewById(R.id.iv_add_card_front), "front");
        pickPhoto(form, form.findViewById(R.id.iv_add_card_back), "back");
        pickLicenceAndCertificatesAndSubmit(form);
        JsonObject info = cusInfo("fresh");
        assertEquals(2, info.get("status").getAsInt());
        assertEquals("王磊", info.get("username").getAsString());
        // The area is stored as names joined by spaces, and the service categories are joined by a
        // comma.
        assertEquals("浙江省 杭州市 西湖区", info.get("areaName").getAsString());
        assertEquals("制冷设备,水泵", info.get("serviceCateName").getAsString());
        assertEquals("民营企业", info.get("companyNatureName").getAsString());
        // The two certificate images are stored as two comma-separated entries.
        assertEquals(2, info.get("ccie").getAsString().split(",").length);
        assertNotNull(info.get("busiLicense"));
        // The stored photo is hex digits, a dash and a number, so it is checked by pattern and not
        // by exact value.
        assertTrue(info.get("photo").getAsString().matches("[0-9a-f]+-\\d+"));
    }

    /** The failed certification's info page. */
    private static Activity failedInfo() {
        // The retry account's head opens its certification info, which must show the failed state.
        Activity home = AppHost.home("retry", "123456");
        AppHost.click(home, R.id.iv_head);
        Activity info = AppHost.next();
        assertEquals(CertificateInfoActivity.class, info.getClass());
        AppHost.waitForText(info, "认证失败");
        return info;
    }

    @Test
    public void aFailedCertificationIsRedoneWithNewCertificatesAndALicence() {
        Activity info = failedInfo();
        AppHost.tapText(info.getWindow().getDecorView(), "修改");
        Activity form = AppHost.next();
        // The form opens already filled with the earlier submission.
        assertEquals("陈丽", AppHost.field(form, "真实姓名").getText().toString());

        AppHost.field(form, "认证类型").performClick();
        AppHost.tapInDialog("企业");
        AppHost.field(form, "公司名称").setText("南京丽达维修");
        AppHost.field(form, "公司税号").setText("91320102MA1XY00077");
        pickArea(form.findViewById(R.id.ll_company));
        AppHost.field(form, "公司地址").setText("中山路6号");
        // Uses the camera option, with the generated image handed back to the picker in the same
        // way.
        pickPhoto(form.findViewById(R.id.iv_add_real_head), "拍照", "camera");
        pickLicenceAndCertificatesAndSubmit(form);
        JsonObject sent = cusInfo("retry");
        assertEquals(2, sent.get("status").getAsInt());
        assertTrue(sent.get("photo").getAsString().matches("[0-9a-f]+-\\d+"));
        // The submission must carry a photo that differs from the one the account held before.
        assertNotEquals("r0head-10000011", sent.get("photo").getAsString());
        // The info screen still under the form updates to show the pending review and loses its
        // change link.
        AppHost.waitForText(info, "审核中");
        assertNull(AppHost.findText(info.getWindow().getDecorView(), "修改"));
        assertEquals(2, sent.get("ccie").getAsString().split(",").length);
        assertNotNull(sent.get("busiLicense"));
    }

    @Test
    public void aPhotoThatIsNoPictureIsRefusedWithItsReason() throws IOException {
        // A device decodes no bitmap from a file that is not a picture.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        AppHost.tapText(failedInfo().getWindow().getDecorView(), "修改");
        Activity form = AppHost.next();
        // A file with a png name but text content, written to the app's cache directory.
        File notes = new File(AppHost.app().getCacheDir(), "notes.png");
        Files.write(notes.toPath(), "不是图片".getBytes(StandardCharsets.UTF_8));
        form.findViewById(R.id.iv_add_real_head).performClick();
        AppHost.tapInDialog("从相册选择");
        AppHost.answerPicker(notes);
        AppHost.click(form, R.id.btn_certificate);
        // The refusal comes on submit with its reason, and the account's status on the server
        // stays 4.
        AppHost.waitForText(form, "图片无法读取");
        assertEquals(4, cusInfo("retry").get("status").getAsInt());
    }

    @Test
    public void confirmingServiceCategoriesWhenThereAreNoneLeavesTheRowEmpty() {
        // Takes the seed's enums with the service categories emptied, and resets the server with
        // that enums object.
        JsonObject enums = AppHost.serverState().getAsJsonObject("enums");
        enums.add("bis_cus_cer_service_cate", new JsonArray());
        AppHost.resetServer("{\"enums\": " + enums + "}");
        Activity home = AppHost.home("fresh", "123456");
        AppHost.click(home, R.id.tv_to_certificate);
        Activity form = AppHost.next();
        AppHost.field(form, "服务分类").performClick();
        // With no categories the dialog shows its empty-data text; confirming it must leave the
        // row blank.
        AppHost.waitFor(() -> AppHost.dialogTexts().contains("无可选数据"));
        AppHost.tapInDialog("确定");
        assertEquals("", AppHost.field(form, "服务分类").getText().toString());
    }

    @Test
    public void missingRowsAndPhotosAreRefused() {
        Activity home = AppHost.home("fresh", "123456");
        AppHost.click(home, R.id.tv_to_certificate);
        Activity form = AppHost.next();
        AppHost.click(form, R.id.btn_certificate);
        // A bare submit marks each of these six rows with an error, looked up inside ll_container.
        // It also asks first for the head photo.
        for (String label : new String[]{"真实姓名", "身份证号", "所在地区", "详细地址", "人员分类", "服务分类"}) {
            assertNotNull(label, AppHost.field(form.findViewById(R.id.ll_container), label).getError());
        }
        AppHost.waitForText(form, "请上传真人头像图片");

        // Only head and front are set before the next submit.
        pickPhoto(form, form.findViewById(R.id.iv_add_real_head), "head");
        pickPhoto(form, form.findViewById(R.id.iv_add_card_front), "front");
        AppHost.click(form, R.id.btn_certificate);
        // With head and front set, the ID back is the next missing photo named, and the account's
        // status stays 1.
        AppHost.waitForText(form, "请上传身份证反面图片");
        assertEquals(1, cusInfo("fresh").get("status").getAsInt());
    }
}
