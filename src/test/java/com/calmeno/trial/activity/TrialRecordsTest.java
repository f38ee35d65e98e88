package com.calmeno.trial.activity;

import static com.calmeno.testing.AppTesting.await;
import static com.calmeno.testing.AppTesting.awaitStarted;
import static com.calmeno.testing.AppTesting.id;
import static com.calmeno.testing.AppTesting.logIn;
import static com.calmeno.testing.AppTesting.picked;
import static com.calmeno.testing.AppTesting.row;
import static com.calmeno.testing.AppTesting.start;
import static com.calmeno.testing.AppTesting.tap;
import static com.calmeno.testing.AppTesting.where;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.testing.AppTesting;
import com.calmeno.trial.R;
import com.calmeno.trial.fragment.TrialGoodsCollectFragment;
import com.calmeno.trial.fragment.TrialReportCollectFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

/** The trial records: orders and logistics, reports, collects, addresses and searches, as the app opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TrialRecordsTest {

    @Before
    public void setUp() throws Exception {
        AppTesting.setUp();
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndIsConfirmedReceived() {
        JsonObject apply = wonTrial(logIn(), "1");
        TrialOrderActivity order = start(TrialOrderActivity.class, new Intent().putExtra(IntentKeys.orderId, id(apply)).putExtra(IntentKeys.index, "1"));
        await(() -> text(order, R.id.tv_orderno).equals(apply.get("order_sn").getAsString()));
        assertEquals("已发货", text(order, R.id.tv_state));
        assertEquals("猫粮试用装", text(order, R.id.tv_goods_name));

        tap(order.findViewById(R.id.tv_logistics));
        LogisticsInformationActivity logistics = start(LogisticsInformationActivity.class, awaitStarted(order, LogisticsInformationActivity.class.getName()));
        RecyclerView traces = logistics.findViewById(R.id.recyclerview);
        await(() -> shown(traces) == 2);
        assertEquals("SF100", text(logistics, R.id.tv_sn));
        assertEquals("快件已揽收", ((TextView) row(traces, 0).findViewById(R.id.tv_message)).getText().toString());

        tap(order.findViewById(R.id.tv_confirm));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        await(() -> order.findViewById(R.id.tv_wirte_report).getVisibility() == View.VISIBLE);
        assertEquals("2", apply.get("order_state").getAsString());
    }

    @Test
    public void aReportIsRefusedUntilCompleteThenWrittenWithPhotosAndListed() throws IOException {
        JsonObject user = logIn();
        JsonObject apply = wonTrial(user, "2");
        WriteReportActivity write = writeReport(apply);
        RecyclerView questions = write.findViewById(R.id.rv_report);

        tap(write.findViewById(R.id.ll_submit));
        assertEquals("体验过程及感受不得少于30个字符", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.et_content)).setText("猫咪第一天就很爱吃，连续喂了七天，便便正常，毛色也亮了一些，会继续买。");
        ((EditText) write.findViewById(R.id.et_title)).setText("猫粮试用装七天的真实记录");
        tap(write.findViewById(R.id.ll_submit));
        assertEquals("猫咪是否爱吃？内容不得少于1个字符", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 2; i++) {
            EditText answer = row(questions, i).findViewById(R.id.et_name);
            answer.requestFocus();
            answer.setText(i == 0 ? "爱吃" : "正常");
        }
        tap(write.findViewById(R.id.ll_submit));
        assertEquals("请上传体验照片/视频,最少上传两张", ShadowToast.getTextOfLatestToast());

        RecyclerView photos = write.findViewById(R.id.rv_vedio);
        openPicker(write, 0);
        picked(2);
        for (int i = 0; i < 2; i++) {
            int photo = i;
            await(() -> row(photos, photo).findViewById(R.id.arrow_download_button).getVisibility() == View.GONE);
        }
        tap(write.findViewById(R.id.ll_submit));
        await(write::isFinishing);

        JsonObject report = where("trial_reports", "userid", id(user)).get(0);
        assertEquals("猫粮试用装七天的真实记录", report.get("title").getAsString());
        assertEquals(2, JsonParser.parseString(report.get("video_data").getAsString()).getAsJsonArray().size());
        assertEquals("3", apply.get("order_state").getAsString());
        TrialReportActivity reports = start(TrialReportActivity.class, new Intent());
        EditText search = reports.findViewById(R.id.edit_search);
        search.setText("真实记录");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView rows = reports.findViewById(R.id.recyclerview);
        await(() -> shown(rows) == 1);
        assertEquals("猫粮试用装七天的真实记录", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void aReportWithAVideoSendsTheVideoToTheUploadServiceAndItsKeyWithTheReport() throws IOException {
        JsonObject user = logIn();
        WriteReportActivity write = writeReport(wonTrial(user, "2"));
        ((EditText) write.findViewById(R.id.et_content)).setText("猫咪第一天就很爱吃，连续喂了七天，便便正常，毛色也亮了一些，会继续买。");
        ((EditText) write.findViewById(R.id.et_title)).setText("猫粮试用装七天的视频记录");
        for (int i = 0; i < 2; i++) {
            EditText answer = row(write.findViewById(R.id.rv_report), i).findViewById(R.id.et_name);
            answer.requestFocus();
            answer.setText("正常");
        }
        openPicker(write, 0);
        picked(1);
        File video = new File(Environment.getExternalStorageDirectory(), "compress/cat.mp4"); // already compressed: sent as it is
        video.getParentFile().mkdirs();
        byte[] bytes = "a short cat video".getBytes(StandardCharsets.UTF_8);
        Files.write(video.toPath(), bytes);
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        LocalMedia clip = LocalMedia.create();
        clip.setPath(video.getPath());
        clip.setMimeType("video/mp4");
        openPicker(write, 1);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(new ArrayList<>(Collections.singletonList(clip)));
        RecyclerView media = write.findViewById(R.id.rv_vedio);
        for (int i = 0; i < 2; i++) {
            int item = i;
            await(() -> row(media, item).findViewById(R.id.arrow_download_button).getVisibility() == View.GONE);
            assertEquals(View.GONE, row(media, item).findViewById(R.id.ll_error).getVisibility());
        }
        tap(write.findViewById(R.id.ll_submit));
        await(write::isFinishing);

        JsonArray sent = JsonParser.parseString(where("trial_reports", "userid", id(user)).get(0).get("video_data").getAsString()).getAsJsonArray();
        JsonObject clipSent = sent.get(1).getAsJsonObject();
        assertEquals(2, clipSent.get("type").getAsInt());
        assertArrayEquals(bytes, BackendServer.store().file(clipSent.get("video").getAsString()));
        assertNotNull(BackendServer.store().file(clipSent.get("thumb").getAsString()));
    }

    @Test
    public void aRejectedReportIsCorrectedInPlace() {
        JsonObject user = logIn();
        JsonObject apply = wonTrial(user, "4");
        JsonObject report = new JsonObject();
        report.addProperty("userid", id(user));
        report.addProperty("productid", "1");
        report.addProperty("order_sn", apply.get("order_sn").getAsString());
        report.addProperty("title", "猫粮试用装七天的记录");
        report.addProperty("detail", "猫咪第一天就很爱吃，连续喂了七天，便便正常，毛色也亮了一些，会继续买。");
        report.addProperty("image", "");
        for (String score : new String[]{"satisfaction", "repurchase", "recommend"}) {
            report.addProperty(score, "8.0");
        }
        report.addProperty("reports", "{\"problem\":[\"猫咪是否爱吃？\",\"便便是否正常？\"],\"reply\":[\"爱吃\",\"正常\"]}");
        report.addProperty("video_data", "[{\"type\":0,\"thumb\":\"uploads/a.png\"},{\"type\":0,\"thumb\":\"uploads/b.png\"}]");
        BackendServer.store().add("trial_reports", report);
        apply.addProperty("reportid", id(report));
        TrialOrderActivity order = start(TrialOrderActivity.class, new Intent().putExtra(IntentKeys.orderId, id(apply)).putExtra(IntentKeys.index, "1"));
        await(() -> text(order, R.id.tv_explain).contains("点击去修改"));

        tap(order.findViewById(R.id.tv_explain));
        WriteReportActivity write = start(WriteReportActivity.class, awaitStarted(order, WriteReportActivity.class.getName()));
        await(() -> text(write, R.id.et_title).equals("猫粮试用装七天的记录"));
        assertEquals(80, ((android.widget.SeekBar) write.findViewById(R.id.seekbar1)).getProgress());
        RecyclerView questions = write.findViewById(R.id.rv_report);
        await(() -> shown(questions) == 2 && "正常".contentEquals(((EditText) row(questions, 1).findViewById(R.id.et_name)).getText()));
        ((EditText) write.findViewById(R.id.et_title)).setText("猫粮试用装七天的真实喂食记录");
        tap(write.findViewById(R.id.ll_submit));
        await(write::isFinishing);
        assertEquals(1, where("trial_reports", "userid", id(user)).size());
        assertEquals("猫粮试用装七天的真实喂食记录", report.get("title").getAsString());
        assertEquals("[{\"type\":0,\"thumb\":\"uploads/a.png\"},{\"type\":0,\"thumb\":\"uploads/b.png\"}]", report.get("video_data").getAsString());
        assertEquals("3", apply.get("order_state").getAsString());
    }

    @Test
    public void theReportsOfAProductAreListedFromItsDetail() {
        TrialDetailActivity detail = start(TrialDetailActivity.class, new Intent().putExtra(IntentKeys.productId, "2"));
        await(() -> "狗狗洁齿棒".contentEquals(detail.tv_title.getText()));
        tap(detail.findViewById(R.id.tv_scan_more));
        ShopReportActivity reports = start(ShopReportActivity.class, awaitStarted(detail, ShopReportActivity.class.getName()));
        RecyclerView rows = reports.findViewById(R.id.recyclerview);
        await(() -> shown(rows) == where("trial_reports", "productid", "2").size());
        assertEquals("洁齿棒使用一周的感受", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void theReportsOfAProductAreFilteredToThoseWithAVideoOrWithout() {
        JsonObject clip = new JsonObject();
        clip.addProperty("productid", "2");
        clip.addProperty("title", "洁齿棒的视频记录");
        clip.addProperty("video_data", "[{\"type\":0,\"thumb\":\"uploads/a.png\"},{\"type\":2,\"thumb\":\"uploads/b.png\",\"video\":\"uploads/b.mp4\"}]");
        BackendServer.store().add("trial_reports", clip);
        ShopReportActivity reports = start(ShopReportActivity.class, new Intent().putExtra(IntentKeys.productId, "2"));
        RecyclerView rows = reports.findViewById(R.id.recyclerview);
        await(() -> shown(rows) == 2);
        tap(reports.findViewById(R.id.rb_video));
        await(() -> shown(rows) == 1 && "洁齿棒的视频记录".contentEquals(((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText()));
        tap(reports.findViewById(R.id.rb_picture));
        await(() -> shown(rows) == 1 && "洁齿棒使用一周的感受".contentEquals(((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText()));
    }

    @Test
    public void collectedReportsAreListedAndRemoved() {
        JsonObject user = logIn();
        for (String type : new String[]{"0", "1"}) {
            JsonObject collect = new JsonObject();
            collect.addProperty("userid", id(user));
            collect.addProperty("type", type);
            collect.addProperty("sid", "2");
            BackendServer.store().add("trial_collections", collect);
        }
        TrialCollectActivity collects = start(TrialCollectActivity.class, new Intent());
        RecyclerView goods = page(collects, TrialGoodsCollectFragment.class);
        await(() -> shown(goods) == 1);
        assertEquals("本次试用由洁齿坊提供", ((TextView) row(goods, 0).findViewById(R.id.tv_provider)).getText().toString());
        ((androidx.viewpager.widget.ViewPager) collects.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView rows = page(collects, TrialReportCollectFragment.class);
        await(() -> shown(rows) == 1);
        assertEquals("洁齿棒使用一周的感受", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());

        tap(collects.findViewById(R.id.title_right_text));
        tap(row(rows, 0).findViewById(R.id.cb_check));
        tap(collects.findViewById(R.id.ll_delete));
        await(() -> where("trial_collections", "userid", id(user)).size() == 1 && shown(rows) == 0);
    }

    @Test
    public void anAddressIsEditedWithAContactFromThePhoneBook() {
        JsonObject user = logIn();
        JsonObject address = new JsonObject();
        address.addProperty("userid", id(user));
        address.addProperty("username", "张三");
        address.addProperty("phone", "13900000000");
        address.addProperty("address", "科技园1号");
        String[][] regions = {{"provinceid", "440000", "province", "广东省"}, {"cityid", "440300", "city", "深圳市"}, {"areaid", "440305", "area", "南山区"}};
        for (String[] region : regions) {
            address.addProperty(region[0], Integer.parseInt(region[1]));
            address.addProperty(region[2], region[3]);
        }
        address.addProperty("is_default", "0");
        BackendServer.store().add("addresses", address);
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new PhoneBook());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        MyAddressActivity list = start(MyAddressActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        await(() -> shown(rows) == 1);
        tap(row(rows, 0).findViewById(R.id.iv_edit));
        AddMyAddressActivity edit = start(AddMyAddressActivity.class, awaitStarted(list, AddMyAddressActivity.class.getName()));
        assertEquals("张三", text(edit, R.id.et_name));
        assertEquals("广东省深圳市南山区", text(edit, R.id.tv_area));

        tap(edit.findViewById(R.id.iv_phone_list));
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        ConnectActivity connect = start(ConnectActivity.class, awaitStarted(edit, ConnectActivity.class.getName()));
        RecyclerView people = connect.findViewById(R.id.recyclerView);
        await(() -> people.getAdapter() != null && shown(people) == 2);
        ((EditText) connect.findViewById(R.id.edt_search)).setText("李");
        assertEquals(1, shown(people));
        tap(row(people, 0));
        assertEquals("13911112222", text(edit, R.id.et_phone));

        tap(edit.findViewById(R.id.ll_request_inquity));
        await(edit::isFinishing);
        assertEquals("李四", address.get("username").getAsString());
        assertEquals("440305", address.get("areaid").getAsString());
        await(() -> "李四".contentEquals(((TextView) row(rows, 0).findViewById(R.id.tv_name)).getText()));
    }

    @Test
    public void goodsAreSearchedFromTheSearchScreenAndFilteredByState() {
        SearchGoodsActivity search = start(SearchGoodsActivity.class, new Intent());
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("试用装");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TrialSearchGoodsActivity goods = start(TrialSearchGoodsActivity.class, awaitStarted(search, TrialSearchGoodsActivity.class.getName()));
        RecyclerView rows = goods.findViewById(R.id.recyclerview);
        await(() -> shown(rows) == 2);

        tap(goods.findViewById(R.id.tv_type_select));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(((ViewGroup) menu.getContentView()).getChildAt(1));
        await(() -> shown(rows) == 1);
        assertEquals("猫砂试用装", ((TextView) row(rows, 0).findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void anEmptySearchStaysOnTheSearchScreenAndNoMatchOffersAWish() {
        SearchGoodsActivity search = start(SearchGoodsActivity.class, new Intent());
        EditText box = search.findViewById(R.id.edit_search);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.GONE, search.findViewById(R.id.ll_no_data).getVisibility());
        box.setText("猫爬架");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TrialSearchGoodsActivity goods = start(TrialSearchGoodsActivity.class, awaitStarted(search, TrialSearchGoodsActivity.class.getName()));
        await(() -> goods.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertTrue(text(goods, R.id.tv_no).endsWith("提交心愿单"));
    }

    /** The rows a list holds (an empty list shows one row: its empty view). */
    private static int shown(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The list of the collect screen's page of that type. */
    private static RecyclerView page(TrialCollectActivity screen, Class<?> type) {
        for (androidx.fragment.app.Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(page)) {
                return page.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The write screen of a won trial, reached from its order, with its questions shown. */
    private static WriteReportActivity writeReport(JsonObject apply) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TrialOrderActivity order = start(TrialOrderActivity.class, new Intent().putExtra(IntentKeys.orderId, id(apply)).putExtra(IntentKeys.index, "1"));
        await(() -> order.findViewById(R.id.tv_wirte_report).getVisibility() == View.VISIBLE);
        tap(order.findViewById(R.id.tv_wirte_report));
        WriteReportActivity write = start(WriteReportActivity.class, awaitStarted(order, WriteReportActivity.class.getName()));
        await(() -> shown(write.findViewById(R.id.rv_report)) == 2);
        return write;
    }

    /** Taps the photo/video grid's add tile at that row, which opens the picker. */
    private static void openPicker(WriteReportActivity write, int tile) {
        // the picker drops an open within 600 ms of its last one, a static that may hold a later time of the test before
        while (DoubleUtils.isFastDoubleClick()) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        tap(row(write.findViewById(R.id.rv_vedio), tile).findViewById(R.id.fl));
        awaitStarted(write, "com.luck.picture.lib.basic.PictureSelectorSupporterActivity");
    }

    /** The phone's contacts: two people. */
    private static class PhoneBook extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"李四", "139 1111 2222"});
            cursor.addRow(new Object[]{"王五", "139-3333-4444"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A won trial of product 1 for the user, shipped (order state 1) or in another order state, to a new address. */
    private static JsonObject wonTrial(JsonObject user, String orderState) {
        JsonObject address = new JsonObject();
        address.addProperty("userid", id(user));
        address.addProperty("username", "张三");
        address.addProperty("phone", "13900000000");
        address.addProperty("address", "科技园1号");
        BackendServer.store().add("addresses", address);
        JsonObject apply = new JsonObject();
        apply.addProperty("userid", id(user));
        apply.addProperty("productid", "1");
        apply.addProperty("reason", "想试试");
        apply.addProperty("address_id", id(address));
        apply.addProperty("state", "1");
        apply.addProperty("order_state", orderState);
        apply.addProperty("order_sn", "T" + id(user));
        apply.addProperty("shipping_code", "SF100");
        apply.addProperty("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        apply.addProperty("experience_time", String.valueOf(System.currentTimeMillis() / 1000 + 7 * 86400));
        JsonArray traces = new JsonArray();
        for (String station : new String[]{"快件已揽收", "快件已签收"}) {
            JsonObject trace = new JsonObject();
            trace.addProperty("AcceptTime", "2026-12-01 10:00");
            trace.addProperty("AcceptStation", station);
            traces.add(trace);
        }
        apply.add("traces", traces);
        return BackendServer.store().add("trial_applies", apply);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
